/*
 * Builds a screen of swipeable tabs whose pages come from a server-supplied list of live
 * categories. initData sends a type-1 request through the presenter made in createPListener.
 * onResponse treats the result as a list of LiveTypeInfo and builds one LiveSquareFragment per
 * entry, keyed by its id, plus a matching title. It then wires the ViewPager and the tab strip to
 * those lists. The fragment and title lists are shared state that is refilled in the same loop, so
 * entry i of each describes the same tab.
 */
package com.brabeno.videoline.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.LiveSquareFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.info.LiveTypeInfo;
import com.brabeno.videoline.bean.request.LiveTypeRequest;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class LiveSquareActivity extends BaseActivity implements VListener{

    @BindView(R.id.view_page)
    ViewPager view_page;
    @BindView(R.id.qmui_tab)
    QMUITabSegment qmuiTabSegment;

    private FragAdapter mFragAdapter;
    private List fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_live_table_new;
    }

    private void initViewPage() {
        // Keeps every category page alive off screen, so switching tabs does not rebuild
        // fragments; with 5 categories the limit is 5.
        view_page.setOffscreenPageLimit(fragmentList.size());
        mFragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        mFragAdapter.setTitleList(titleList);
        view_page.setAdapter(mFragAdapter);
        //设置tab指示器与其关联的viewpager建立关系
        qmuiTabSegment.setTabTextSize(ConvertUtils.dp2px(15));
        qmuiTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        qmuiTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_tip));
        qmuiTabSegment.setTabGravity(Gravity.LEFT);
        qmuiTabSegment.setIndicator(true, ContextCompat.getColor(getContext(), R.color.login_btn_bg));
        qmuiTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        qmuiTabSegment.setViewMargin(ConvertUtils.dp2px(10));
        qmuiTabSegment.setupWithViewPager(view_page,true,false);
        qmuiTabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // A tapped tab index maps straight to a pager page because titles and fragments
                // were added in the same order.
                view_page.setCurrentItem(index);
            }
        });
    }

    @Override
    public void showProg(String msg) {

    }

    @Override
    public void dismissProg(String msg) {

    }

    @Override
    public void initData() {
        LiveTypeRequest request = new LiveTypeRequest();
        request.setType(1);
        // The reply arrives in onResponse, which ignores the tag, so any successful response is
        // handled as the category list.
        pListener.sendHttp(this,request);
    }


    private LiveSquareFragment getLiveTableFragment(String type){
        LiveSquareFragment fragment = new LiveSquareFragment();
        Bundle bundle = new Bundle();
        // The category id is passed as a string argument under LiveSquareFragment.TYPE, so the
        // fragment can read which category to load.
        bundle.putString(LiveSquareFragment.TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResponse(Object object, String tag) {
        List<LiveTypeInfo> typeInfoList = (List<LiveTypeInfo>) object;
        // Both lists are cleared first so a repeated response replaces the tabs instead of
        // appending duplicates.
        fragmentList.clear();
        titleList.clear();
        for (int i=0;i<typeInfoList.size();i++){
            fragmentList.add(getLiveTableFragment(typeInfoList.get(i).getId()));
            titleList.add(typeInfoList.get(i).getTitle());
        }
        initViewPage();
    }

    @Override
    public void onError(ApiException pE, String tag) {

    }
}
