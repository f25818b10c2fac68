/*
 * Loads the clip path and duration from the launching intent into a TXVideoEditer bound to a frame
 * layout, then drives preview playback from the activity lifecycle and a play button. The editer's
 * progress callback updates the time label, and its finish callback restarts from zero, which
 * makes the preview loop. mStarted separates the first start in onResume from later resumes, and
 * mPlaying mirrors the playback state for the button icon through setPlaying.
 */
package com.tencent.qcloud.xiaoshipin.videoeditor;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.PushShortVideoActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.Locale;

/**
 * Plays the recorded clip over and over in the editor's preview, showing the time, with a
 * play/pause button. Done takes the clip (video_path, cover_path, bgm_id) to the publish screen.
 */
public class TCVideoEffectActivity extends BaseActivity {

    @BindView(R.id.editer_fl_video)
    FrameLayout mVideoPlayerLayout;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;

    private TXVideoEditer mEditer;
    private String mVideoPath;
    private String mCoverPath;
    private String mBgmId;
    /**
     * Loop end passed to startPlayFromTime; it is 0 when the caller sent no video_duration extra.
     */
    private int mDuration;
    private boolean mStarted;
    private boolean mPlaying;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_effect;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("video_path");
        mCoverPath = intent.getStringExtra("cover_path");
        mBgmId = intent.getStringExtra("bgm_id");
        mDuration = intent.getIntExtra("video_duration", 0);
        mTvCurrent.setText(formatTime(0));

        mEditer = new TXVideoEditer(this);
        // A negative return from setVideoPath means the file could not be used, so the activity
        // finishes before any preview is set up.
        if (mEditer.setVideoPath(mVideoPath) < 0) {
            showToast("视频文件不存在");
            finish();
            return;
        }
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        mEditer.initWithPreview(param);
        mEditer.setTXVideoPreviewListener(new TXVideoEditer.TXVideoPreviewListener() {
            @Override
            public void onPreviewProgress(int time) {
                mTvCurrent.setText(formatTime(time));
            }

            @Override
            public void onPreviewFinished() {
                // Runs when playback reaches the end; starting again from 0 to mDuration is what
                // makes the preview loop.
                mEditer.startPlayFromTime(0, mDuration);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView may already have finished the activity for a missing file, and returning here
        // keeps playback from starting on an editer that has no preview.
        if (isFinishing()) {
            return;
        }
        // The first resume starts from the beginning; later ones, after onPause, continue from the
        // paused position.
        if (mStarted) {
            mEditer.resumePlay();
        } else {
            mStarted = true;
            mEditer.startPlayFromTime(0, mDuration);
        }
        setPlaying(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEditer.pausePlay();
        setPlaying(false);
    }

    @Override
    protected void onDestroy() {
        mEditer.release();
        super.onDestroy();
    }

    @OnClick({R.id.iv_play, R.id.editer_back_ll, R.id.editer_tv_done})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                if (mPlaying) {
                    mEditer.pausePlay();
                } else {
                    mEditer.resumePlay();
                }
                // The flag is flipped after the call, so the branch above reads the state as it
                // was before the tap.
                setPlaying(!mPlaying);
                break;
            case R.id.editer_back_ll:
                finish();
                break;
            case R.id.editer_tv_done:
                // Playback is paused before the publish screen opens so it does not keep running
                // behind it; onResume resumes it on return.
                mEditer.pausePlay();
                setPlaying(false);
                Intent intent = new Intent(this, PushShortVideoActivity.class);
                intent.putExtra("video_path", mVideoPath);
                intent.putExtra("cover_path", mCoverPath);
                intent.putExtra("bgm_id", mBgmId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        mIvPlay.setImageResource(playing ? R.mipmap.icon_zt : R.mipmap.icon_pf);
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Minutes and seconds, truncated: 75500 ms gives 75 s and shows as 01:15. Minutes do not
        // wrap into hours.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
