/*
 * Shows a start screen with two entries: tapping the live entry opens LiveReadyActivity and
 * tapping the video entry opens TCVideoRecordActivity. Clicks are routed by annotation, so the
 * fragment keeps no view fields and initData loads nothing.
 */
package com.brabeno.videoline.activity.fragment;

import android.view.View;

import butterknife.OnClick;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.LiveReadyActivity;
import com.brabeno.videoline.activity.base.BaseFragment;

public class LiveAndVideoFragment extends BaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_start_live_and_video;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.ll_start_video, R.id.ll_start_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_live:
                startActivity(LiveReadyActivity.class);
                break;
            case R.id.ll_start_video:
                startActivity(TCVideoRecordActivity.class);
                break;
        }
    }
}
