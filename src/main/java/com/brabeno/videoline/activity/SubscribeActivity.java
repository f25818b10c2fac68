/*
 * Shows the two reservation lists as tabs. A FragAdapter holds the SubscribeFragment instances for
 * actions 1 and 2 in that order, and the pager drives the QMUI tab strip.
 */
package com.brabeno.videoline.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.SubscribeFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.Arrays;

/**
 * 预约消息 (MsgFragment's row): the reservations the user made (SubscribeFragment action 1, "拨打") and those
 * made for the user (action 2, "回拨"), one tab each.
 */
public class SubscribeActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_live_table_new;
    }

    @Override
    public void initView() {
        setTitle("预约消息");
        ViewPager pager = findViewById(R.id.view_page);
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(SubscribeFragment.getInstance(1), SubscribeFragment.getInstance(2)));
        // Titles pair with the fragments by position, so both lists must keep the same length and
        // order.
        adapter.setTitleList(Arrays.asList("我的预约", "预约我的"));
        pager.setAdapter(adapter);
        ((QMUITabSegment) findViewById(R.id.qmui_tab)).setupWithViewPager(pager, true, false);
    }
}
