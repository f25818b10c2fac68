/*
 * Drives a TXUGCRecord recorder with a single button. onStart opens the camera preview with the
 * minimum and maximum lengths, the button toggles startRecord and stopRecord, and the recorder's
 * callbacks report progress and the finished file. mRecording and mDuration are the shared state.
 * onRecordProgress updates mDuration and stops at the maximum, stopRecord refuses below the
 * minimum, and onRecordComplete resets both before opening PushShortVideoActivity. Leaving the
 * screen while recording throws the clip away.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.common.Constants;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

/**
 * Plain recorder: one press of the record button starts, the next ends the clip (not before the
 * shortest length), which then goes to the publish screen. The camera can be switched.
 */
public class VideoRecordActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener {

    @BindView(R.id.btn_record)
    Button mBtnRecord;
    @BindView(R.id.pg_bar)
    QMUIProgressBar mRecordProgress;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    /**
     * Obtained with the application context in initView and released in onDestroy; every other
     * method assumes it is set.
     */
    private TXUGCRecord mRecord;
    private boolean mRecording;
    private boolean mFront = true;
    /**
     * The last reported clip length in milliseconds. It is compared against the Constants.Video
     * limits, which the progress bar also uses as its scale.
     */
    private int mDuration;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_record_video;
    }

    @Override
    public void initView() {
        mRecord = TXUGCRecord.getInstance(getApplicationContext());
        mRecord.setVideoRecordListener(this);
        mRecordProgress.setMaxValue(Constants.Video.RECORD_DURATION_MAX);
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        // The preview is rebuilt on every onStart from mFront, so a camera switch made before
        // leaving is kept on return.
        config.isFront = mFront;
        config.minDuration = Constants.Video.RECORD_DURATION_MIN;
        config.maxDuration = Constants.Video.RECORD_DURATION_MAX;
        mRecord.startCameraSimplePreview(config, mVideoView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A recording cut off by leaving the screen is paused and its parts deleted, not finished,
        // so no partial clip reaches the publish screen. The state is reset so the button starts
        // fresh.
        if (mRecording) {
            mRecord.pauseRecord();
            mRecord.getPartsManager().deleteAllParts();
            mRecording = false;
            mDuration = 0;
            mRecordProgress.setProgress(0);
            mBtnRecord.setText("录制");
        }
        mRecord.stopCameraPreview();
    }

    @Override
    protected void onDestroy() {
        mRecord.release();
        super.onDestroy();
    }

    private void startRecord() {
        // One timestamp names both outputs, such as TXVideo_<millis>.mp4 and TXVideo_<millis>.png
        // in the record folder. The recorded parts go to VIDEO_PART_PATH.
        String name = "TXVideo_" + System.currentTimeMillis();
        int result = mRecord.startRecord(new File(Constants.Path.VIDEO_RECORD_PATH, name + ".mp4").getPath(),
                Constants.Path.VIDEO_PART_PATH, new File(Constants.Path.VIDEO_RECORD_PATH, name + ".png").getPath());
        // On failure mRecording stays false, so the next press tries to start again.
        if (result != TXRecordCommon.START_RECORD_OK) {
            showToast("录制失败");
            return;
        }
        mRecording = true;
        mBtnRecord.setText("完成");
    }

    private void stopRecord() {
        if (mDuration < Constants.Video.RECORD_DURATION_MIN) {
            // The minimum is in milliseconds and shown in whole seconds, so a minimum of 5000
            // reads "5秒".
            showToast("至少要录到" + Constants.Video.RECORD_DURATION_MIN / 1000 + "秒");
            return;
        }
        // The state is cleared before stopRecord because the result comes later in
        // onRecordComplete, which also hides this loading dialog.
        mRecording = false;
        mBtnRecord.setText("录制");
        showLoadingDialog("视频生成中...");
        mRecord.stopRecord();
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        mDuration = (int) milliSecond;
        mRecordProgress.setProgress(mDuration);
        // Reaching the maximum stops the clip without a button press.
        if (mDuration >= Constants.Video.RECORD_DURATION_MAX) {
            stopRecord();
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        hideLoadingDialog();
        // Parts are deleted and the length reset on success and on failure alike, so the next clip
        // starts from zero.
        mRecord.getPartsManager().deleteAllParts();
        mDuration = 0;
        mRecordProgress.setProgress(0);
        // A negative retCode is a failure: its descMsg is shown and the publish screen is not
        // opened.
        if (result.retCode < 0) {
            showToast(result.descMsg);
            return;
        }
        Intent intent = new Intent(this, PushShortVideoActivity.class);
        intent.putExtra("video_path", result.videoPath);
        intent.putExtra("cover_path", result.coverPath);
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_switch_camera})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch_camera:
                // The flag is flipped first so that switchCamera and the next onStart preview
                // agree on the camera.
                mFront = !mFront;
                mRecord.switchCamera(mFront);
                break;
            default:
                break;
        }
    }
}
