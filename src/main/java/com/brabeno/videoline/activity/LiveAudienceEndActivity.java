/*
 * Shows the viewer's end-of-broadcast screen. initView reads the host's avatar URL, name, view
 * count and id from the launching intent into the bound views. One button opens the host's user
 * page and the other just closes this screen. The host id is kept in a field so the click handler
 * can still use it after setup.
 */
package com.brabeno.videoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.utils.glide.GlideImageLoader;

/**
 * 直播结束页(观众端)
 */
public class LiveAudienceEndActivity extends BaseActivity {

    @BindView(R.id.live_end_circleimage)
    ImageView liveEndCircleimage;
    @BindView(R.id.host_name)
    TextView hostName;
    @BindView(R.id.look_num)
    TextView lookNum;
    @BindView(R.id.look_mainpage)
    TextView lookMainpage;
    @BindView(R.id.back_home_page)
    TextView backHomePage;

    private String headurl;
    private String num;
    private String hostid;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_audience_live_end;
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        setFullScreen();
    }

    @Override
    public void initView() {
        // Each extra is read as a String, so the launcher must put these keys as strings. A
        // missing looknum shows as the word null before the 人看过 suffix.
        headurl = getIntent().getStringExtra("headurl");
        num = getIntent().getStringExtra("looknum");
        hostid = getIntent().getStringExtra("hostid");
        hostName.setText(getIntent().getStringExtra("name"));
        GlideImageLoader.ImageCircleLoader(getContext(), headurl, liveEndCircleimage);
        lookNum.setText(num + "人看过");
    }

    @OnClick({R.id.look_mainpage, R.id.back_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_mainpage:
                // Finishing after opening the user page keeps this end screen out of the back
                // stack.
                startUserPageActivity(getContext(), hostid);
                finish();
                break;
            case R.id.back_home_page:
                finish();
                break;
            default:
                break;
        }
    }
}
