/*
 * Keeps one TXUGCRecord as the owner of camera preview, recording and background music, and
 * mirrors its state in flags: mStarted once a clip file is opened, mRecording while a part runs,
 * and mDuration for the recorded length. Camera preview runs between onStart and onStop.
 * switchRecord and pauseRecord add parts, and deleteLastPart removes them. finishRecord asks the
 * recorder to stop, and onRecordComplete receives the joined file, clears the parts and opens the
 * preview screen. setBgm fills the mBgm fields and removeBgm clears them, while the crop panel
 * also changes the start and end.
 */
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.MusicSelectActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.request.RecommendMusicRequest;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.widget.video.DLSPMCPannel;
import com.brabeno.videoline.widget.video.DLSPMVPannel;
import com.tencent.qcloud.xiaoshipin.common.widget.BeautySettingPannel;
import com.tencent.qcloud.xiaoshipin.videoeditor.TCVideoEffectActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownState;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

import java.io.File;
import java.util.List;

/**
 * Records a short video in parts (each press of the record button starts or pauses one) with the
 * camera recorder: background music (given by the caller in the bgm_* extras, chosen in the music
 * panel or the music library, its start picked in the crop panel), speed, beauty, torch, front or
 * back camera, a count-down and deleting the last part. The next step makes the clip and takes it
 * to the preview screen.
 */
public class TCVideoRecordActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener {

    /**
     * Request code for the music library; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_MUSIC = 1;

    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.iv_next_step)
    ImageView mIvNextStep;
    @BindView(R.id.btn_torch)
    ImageView mIvTorch;
    @BindView(R.id.btn_beauty)
    ImageView mIvBeauty;
    @BindView(R.id.compose_record_btn)
    ComposeRecordBtn mComposeRecordBtn;
    @BindView(R.id.tv_music_select)
    TextView tv_music_select;
    @BindView(R.id.layout_file_shot)
    RelativeLayout layout_file_shot;
    @BindView(R.id.beauty_pannel)
    BeautySettingPannel mBeautyPannelView;
    @BindView(R.id.record_layout)
    RelativeLayout mRecordRelativeLayout;
    @BindView(R.id.mask)
    FrameLayout mMaskLayout;
    @BindView(R.id.record_progress_view)
    RecordProgressView mRecordProgressView;
    @BindView(R.id.rg_record_speed)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_slowest)
    RadioButton mRbSloweset;
    @BindView(R.id.rb_fast)
    RadioButton mRbFast;
    @BindView(R.id.rb_fastest)
    RadioButton mRbFastest;
    @BindView(R.id.rb_normal)
    RadioButton mRbNormal;
    @BindView(R.id.rb_slow)
    RadioButton mRbSlow;
    @BindView(R.id.record_right_panel)
    RelativeLayout mLayoutRightPanel;
    @BindView(R.id.record_left_panel)
    RelativeLayout mLayoutLeftPanel;
    @BindView(R.id.layout_right_utils)
    RelativeLayout mLayoutRightUtils;
    @BindView(R.id.tx_timer_number)
    TextView mTxTimerNumber;
    @BindView(R.id.layout_record_mode_selector)
    LinearLayout mLayoutRecordModeSelect;
    @BindView(R.id.text_take_photo)
    TextView mTextTakePhoto;
    @BindView(R.id.text_click_shot)
    TextView mTextClickStart;
    @BindView(R.id.text_touch_shot)
    TextView mTextTouchShot;
    @BindView(R.id.view_record_mode_instruction)
    View mViewRecordModeInstruction;
    @BindView(R.id.iv_snapshot_photo)
    ImageView mIvSnapshotPhoto;
    @BindView(R.id.record_tv_filter)
    TextView mTvFilter;
    @BindView(R.id.music_select_pannel)
    DLSPMVPannel music_select_pannel;
    @BindView(R.id.music_crop_pannel)
    DLSPMCPannel music_crop_pannel;

    /**
     * Its parts are deleted and it is released in onDestroy.
     */
    private TXUGCRecord mRecord;
    /** The camera is recording a part now. */
    private boolean mRecording;
    /** The clip was started; later parts resume it. */
    private boolean mStarted;
    private boolean mFront = true;
    private boolean mTorch;
    /**
     * Stored so that onStart can apply the speed again after the preview restarts.
     */
    private int mSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    /** Length recorded, all parts, ms. */
    private int mDuration;
    private CountDownTimer mCountDownTimer;
    /**
     * Set on the first successful recommend response, so the list is requested at most once after
     * it loads.
     */
    private boolean mRecommendLoaded;

    private String mBgmPath;
    private String mBgmId = "";
    private String mBgmName;
    private String mBgmCover;
    /**
     * Track length as returned by setBGM; it is 0 when no track is set, which keeps the crop panel
     * from opening.
     */
    private int mBgmDuration;
    /**
     * Together with mBgmEnd, this is the play range handed to playBGMFromTime. setBgm resets it to
     * the clamped start and the full length, and the crop panel can narrow it.
     */
    private int mBgmStart;
    private int mBgmEnd;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_record;
    }

    @Override
    public void initView() {
        mRecord = TXUGCRecord.getInstance(getApplicationContext());
        mRecord.setVideoRecordListener(this);
        // These are the same constants passed in the recorder config in onStart, so the marks on
        // the bar match that config.
        mRecordProgressView.setMaxDuration(Constants.Video.RECORD_DURATION_MAX);
        mRecordProgressView.setMinDuration(Constants.Video.RECORD_DURATION_MIN);
        // Hidden until at least the minimum length is recorded; setRecordingUi shows it again.
        mIvNextStep.setVisibility(View.GONE);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_slowest) {
                    mSpeed = TXRecordCommon.RECORD_SPEED_SLOWEST;
                } else if (checkedId == R.id.rb_slow) {
                    mSpeed = TXRecordCommon.RECORD_SPEED_SLOW;
                } else if (checkedId == R.id.rb_fast) {
                    mSpeed = TXRecordCommon.RECORD_SPEED_FAST;
                } else if (checkedId == R.id.rb_fastest) {
                    mSpeed = TXRecordCommon.RECORD_SPEED_FASTEST;
                } else {
                    mSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
                }
                // The speed applies at once, and onStart applies the stored value again after the
                // preview restarts.
                mRecord.setRecordSpeed(mSpeed);
            }
        });
        mComposeRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchRecord();
            }
        });
        mMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePannels();
            }
        });
        mBeautyPannelView.setBeautyParamsChangeListener(new BeautySettingPannel.OnBeautyParamsChangeListener() {
            @Override
            public void onBeautyParamsChange(int beautyLevel, int whiteningLevel) {
                // Only the smoothing and whitening levels change; the first and last arguments
                // stay at 0.
                mRecord.setBeautyDepth(0, beautyLevel, whiteningLevel, 0);
            }
        });
        music_select_pannel.setOnMusicSelectVolumeListener(new DLSPMVPannel.MusicSelectVolumeListener() {
            @Override
            public void onClickCorp() {
                // Cropping needs a loaded track with a known length.
                if (mBgmPath == null || mBgmDuration <= 0) {
                    return;
                }
                music_select_pannel.setVisibility(View.GONE);
                music_crop_pannel.setVisibility(View.VISIBLE);
                music_crop_pannel.startMove(mBgmDuration);
            }

            @Override
            public void onBGMBean(MusicListInfo bean) {
                // A bean marked as playing is loaded as the track, and one not marked clears the
                // track.
                if (bean.isPlay()) {
                    downloadBgm(bean);
                } else {
                    removeBgm();
                }
            }

            @Override
            public void onMicVolumeChanged(float volume) {
                mRecord.setMicVolume(volume);
            }

            @Override
            public void onBGMVolumeChanged(float volume) {
                mRecord.setBGMVolume(volume);
            }

            @Override
            public void onClickMusicLibrary() {
                startActivityForResult(new Intent(TCVideoRecordActivity.this, MusicSelectActivity.class), REQUEST_MUSIC);
            }
        });
        music_crop_pannel.setOnMusicCropListener(new DLSPMCPannel.MusicCropListener() {
            @Override
            public void onClickSureCorp(int startTime, int endTime) {
                mBgmStart = startTime;
                mBgmEnd = endTime;
                hidePannels();
            }

            @Override
            public void onTruckMusicStart(int startTime) {
                // Plays from the chosen start to the full track length.
                mRecord.playBGMFromTime(startTime, mBgmDuration);
            }

            @Override
            public void onTruckMusicChange(int startTime, int endTime) {
                mRecord.playBGMFromTime(startTime, endTime);
            }

            @Override
            public void onTruckMusicEnd() {
            }
        });

        Intent intent = getIntent();
        // A track passed in by the caller is applied during initView, so onStart already finds
        // mBgmPath set and plays it.
        String bgmPath = intent.getStringExtra("bgm_path");
        if (!TextUtils.isEmpty(bgmPath)) {
            setBgm(bgmPath, intent.getStringExtra("bgm_id"), intent.getStringExtra("bgm_name"),
                    intent.getStringExtra("bgm_cover"), intent.getIntExtra("bgm_start_time", 0));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.isFront = mFront;
        config.minDuration = Constants.Video.RECORD_DURATION_MIN;
        config.maxDuration = Constants.Video.RECORD_DURATION_MAX;
        mRecord.startCameraSimplePreview(config, mVideoView);
        mRecord.setRecordSpeed(mSpeed);
        // Music plays with the preview only before a clip starts; after that, switchRecord and
        // pauseRecord drive it through resumeBGM and pauseBGM.
        if (mBgmPath != null && !mStarted) {
            mRecord.playBGMFromTime(mBgmStart, mBgmEnd);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelCountDown();
        // A running part is closed before the camera stops, so its length is stored and marked on
        // the progress bar.
        if (mRecording) {
            pauseRecord();
        }
        music_crop_pannel.release();
        // Once a clip has started, pauseRecord has already paused the music, so it is left paused
        // here for resumeBGM to continue later.
        if (!mStarted) {
            mRecord.stopBGM();
        }
        mRecord.stopCameraPreview();
    }

    @Override
    protected void onDestroy() {
        // Parts left by an unfinished clip are deleted before the recorder is released.
        mRecord.getPartsManager().deleteAllParts();
        mRecord.release();
        super.onDestroy();
    }

    @OnClick({R.id.back_ll, R.id.iv_next_step, R.id.btn_torch, R.id.btn_beauty, R.id.tv_music_select,
            R.id.layout_file_shot, R.id.btn_switch_camera, R.id.rl_quick_slow, R.id.btn_delete_last_part,
            R.id.iv_beauty, R.id.iv_timer_count_down})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.iv_next_step:
                finishRecord();
                break;
            case R.id.btn_torch:
                toggleTorch(!mTorch);
                break;
            case R.id.btn_switch_camera:
                // Switching to the front camera also turns the torch off, since toggleTorch
                // refuses to turn the torch on with the front camera.
                mFront = !mFront;
                mRecord.switchCamera(mFront);
                if (mFront) {
                    toggleTorch(false);
                }
                break;
            case R.id.btn_beauty:
            case R.id.iv_beauty:
                mMaskLayout.setVisibility(View.VISIBLE);
                mBeautyPannelView.setVisibility(View.VISIBLE);
                mRecordRelativeLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_quick_slow:
                // Toggles the speed choices; setRecordingUi hides them while a part is recording.
                mRadioGroup.setVisibility(mRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_delete_last_part:
                deleteLastPart();
                break;
            case R.id.iv_timer_count_down:
                startCountDown();
                break;
            case R.id.tv_music_select:
                showMusicPannel();
                break;
            default:
                break;
        }
    }

    private void toggleTorch(boolean on) {
        // Turning the torch on is refused with the front camera, but turning it off is always
        // allowed.
        if (on && mFront) {
            showToast("前置摄像头不能打开闪光灯");
            return;
        }
        mTorch = on;
        mRecord.toggleTorch(mTorch);
        mIvTorch.setImageResource(mTorch ? R.mipmap.record_torch_on : R.mipmap.record_torch_off);
    }

    private void switchRecord() {
        // One tap starts or resumes a part, and the next tap pauses it.
        if (mRecording) {
            pauseRecord();
            return;
        }
        // No new part starts once the maximum is reached; mDuration is kept current by the
        // progress callback and by the parts manager.
        if (mDuration >= Constants.Video.RECORD_DURATION_MAX) {
            showToast("已达到最长录制时间");
            return;
        }
        int result;
        // The first part opens the output video, the part folder and the cover image under one
        // timestamped name; later parts resume the same clip.
        if (mStarted) {
            result = mRecord.resumeRecord();
        } else {
            String name = "TXVideo_" + System.currentTimeMillis();
            result = mRecord.startRecord(new File(Constants.Path.VIDEO_RECORD_PATH, name + ".mp4").getPath(),
                    Constants.Path.VIDEO_PART_PATH, new File(Constants.Path.VIDEO_RECORD_PATH, name + ".png").getPath());
        }
        // On failure mStarted and mRecording stay unchanged, so the next tap tries the same path
        // again.
        if (result != TXRecordCommon.START_RECORD_OK) {
            showToast("录制失败");
            return;
        }
        if (mBgmPath != null) {
            // For later parts the music continues from where pauseRecord left it; the first part
            // starts it from the crop start.
            if (mStarted) {
                mRecord.resumeBGM();
            } else {
                mRecord.playBGMFromTime(mBgmStart, mBgmEnd);
            }
        }
        mStarted = true;
        mRecording = true;
        mComposeRecordBtn.startRecord();
        setRecordingUi(true);
    }

    private void pauseRecord() {
        mRecord.pauseRecord();
        if (mBgmPath != null) {
            mRecord.pauseBGM();
        }
        mRecording = false;
        mComposeRecordBtn.pauseRecord();
        // The parts manager's total is read after pausing and set as progress first, because
        // clipComplete marks the part's end at the current progress.
        mDuration = mRecord.getPartsManager().getDuration();
        mRecordProgressView.setProgress(mDuration);
        mRecordProgressView.clipComplete();
        setRecordingUi(false);
    }

    /**
     * While a part is recorded only the record button and the progress stay.
     */
    private void setRecordingUi(boolean recording) {
        int visibility = recording ? View.GONE : View.VISIBLE;
        mLayoutRightUtils.setVisibility(visibility);
        mLayoutLeftPanel.setVisibility(visibility);
        mLayoutRecordModeSelect.setVisibility(visibility);
        backLL.setVisibility(visibility);
        tv_music_select.setEnabled(!recording);
        // Next is shown only when idle and at least the minimum length is recorded; below the
        // minimum it stays hidden.
        mIvNextStep.setVisibility(!recording && mDuration >= Constants.Video.RECORD_DURATION_MIN ? View.VISIBLE : View.GONE);
        if (recording) {
            mRadioGroup.setVisibility(View.GONE);
        }
    }

    private void finishRecord() {
        // A running part is closed first so that mDuration includes it before the minimum check.
        if (mRecording) {
            pauseRecord();
        }
        if (mDuration < Constants.Video.RECORD_DURATION_MIN) {
            showToast("至少要录到" + Constants.Video.RECORD_DURATION_MIN / 1000 + "秒");
            return;
        }
        showLoadingDialog("视频生成中...");
        // The dialog is hidden in onRecordComplete, which receives the result of stopRecord.
        mRecord.stopRecord();
    }

    private void deleteLastPart() {
        if (mRecording) {
            return;
        }
        TXUGCPartsManager partsManager = mRecord.getPartsManager();
        partsManager.deleteLastPart();
        mDuration = partsManager.getDuration();
        // The bar drops its last mark and falls back to the one before, then is set to the
        // manager's total; setRecordingUi hides Next again if the total falls below the minimum.
        mRecordProgressView.deleteLast();
        mRecordProgressView.setProgress(mDuration);
        setRecordingUi(false);
    }

    private void startCountDown() {
        // Only one count-down runs at a time, and none starts while a part is recording.
        if (mRecording || mCountDownTimer != null) {
            return;
        }
        mTxTimerNumber.setVisibility(View.VISIBLE);
        mTxTimerNumber.setText("3");
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds: 2400 ms left shows 3, and 1400 ms
                // shows 2.
                mTxTimerNumber.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Cleared before switchRecord so that a later count-down can start.
                mCountDownTimer = null;
                mTxTimerNumber.setVisibility(View.GONE);
                switchRecord();
            }
        };
        mCountDownTimer.start();
    }

    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mTxTimerNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // The reported value replaces mDuration, and reaching the maximum finishes the clip the
        // same way the Next button does.
        mDuration = (int) milliSecond;
        mRecordProgressView.setProgress(mDuration);
        if (mDuration >= Constants.Video.RECORD_DURATION_MAX) {
            finishRecord();
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        hideLoadingDialog();
        // mStarted is cleared even on failure, so the next tap starts a new file.
        mStarted = false;
        if (result.retCode < 0) {
            showToast(result.descMsg);
            return;
        }
        Intent intent = new Intent(this, TCVideoEffectActivity.class);
        intent.putExtra("video_path", result.videoPath);
        intent.putExtra("cover_path", result.coverPath);
        // mDuration is passed before it is reset below; the preview screen uses it as the loop
        // end.
        intent.putExtra("video_duration", mDuration);
        intent.putExtra("bgm_id", mBgmId);
        TXUGCPartsManager partsManager = mRecord.getPartsManager();
        // One deleteLast per recorded part, counted before deleteAllParts clears the list, so the
        // bar's marks and progress return to 0.
        for (int i = partsManager.getPartsPathList().size(); i > 0; i--) {
            mRecordProgressView.deleteLast();
        }
        partsManager.deleteAllParts();
        mDuration = 0;
        mRecordProgressView.setProgress(mDuration);
        setRecordingUi(false);
        startActivity(intent);
    }

    private void showMusicPannel() {
        mMaskLayout.setVisibility(View.VISIBLE);
        music_select_pannel.setVisibility(View.VISIBLE);
        mRecordRelativeLayout.setVisibility(View.GONE);
        // The panel's seek bar is hidden while no track is set.
        music_select_pannel.setHideSeekBar(mBgmPath == null);
        // The recommend list is requested on each open until one response arrives, so an error
        // lets a later open try again.
        if (mRecommendLoaded) {
            return;
        }
        RecommendMusicRequest request = new RecommendMusicRequest();
        request.setPage(1);
        request.setMethod("RecommendMusic");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object data, String method) {
                mRecommendLoaded = true;
                music_select_pannel.setRecommendMusic(TCVideoRecordActivity.this, (List<MusicListInfo>) data);
                if (mBgmPath != null) {
                    // Marks the current track in the list that has just loaded.
                    music_select_pannel.setChoiceMusic(currentBgm());
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                showToast(e.getDisplayMessage());
            }
        }).sendHttp(this, request);
    }

    private void hidePannels() {
        mMaskLayout.setVisibility(View.GONE);
        mBeautyPannelView.setVisibility(View.GONE);
        music_select_pannel.setVisibility(View.GONE);
        music_crop_pannel.release();
        mRecordRelativeLayout.setVisibility(View.VISIBLE);
        // Restarts preview music over the chosen range if no clip has started, which also applies
        // a crop that was just confirmed.
        if (mBgmPath != null && !mStarted) {
            mRecord.playBGMFromTime(mBgmStart, mBgmEnd);
        }
    }

    private MusicListInfo currentBgm() {
        MusicListInfo info = new MusicListInfo();
        // Builds a selected item from the stored track fields so that setChoiceMusic can mark it.
        info.setId(StringUtils.toInt(mBgmId));
        info.setMusic_name(mBgmName);
        info.setCover(mBgmCover);
        info.setPlay(true);
        return info;
    }

    /**
     * Uses the track's file under the music folder (the same one the music picker fills),
     * downloading it first when it is not there yet.
     */
    private void downloadBgm(final MusicListInfo bean) {
        // Tracks are cached by id, so a track downloaded once is reused without a new request.
        final File musicFile = new File(Constants.Path.MUSIC_PATH, String.valueOf(bean.getId()));
        if (musicFile.exists()) {
            setBgm(musicFile.getPath(), bean.getId() + "", bean.getMusic_name(), bean.getCover(), bean.getStart_time());
            return;
        }
        if (TextUtils.isEmpty(bean.getMusic_url())) {
            showToast("歌曲无法下载,请换首歌试试");
            return;
        }
        showLoadingDialog("下载中...");
        DownInfo downInfo = new DownInfo();
        downInfo.setId(bean.getId());
        downInfo.setUrl(bean.getMusic_url());
        downInfo.setState(DownState.START);
        downInfo.setSavePath(musicFile.getAbsolutePath());
        downInfo.setListener(new HttpDownOnNextListener() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
                setBgm(musicFile.getPath(), bean.getId() + "", bean.getMusic_name(), bean.getCover(), bean.getStart_time());
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                showToast("下载失败");
                music_select_pannel.updateView(null);
            }
        });
        HttpDownManager.getInstance().startDown(downInfo);
    }

    private void setBgm(String path, String id, String name, String cover, int startTime) {
        // setBGM returns the track length, or a negative value when the file cannot be played; in
        // that case no field is changed.
        int duration = mRecord.setBGM(path);
        if (duration < 0) {
            showToast("音乐无法播放");
            return;
        }
        mBgmPath = path;
        mBgmId = id == null ? "" : id;
        mBgmName = name;
        mBgmCover = cover;
        mBgmDuration = duration;
        // The start is clamped into the track: a start of 40000 for a 30000 track becomes 30000,
        // and a negative start becomes 0.
        mBgmStart = Math.max(0, Math.min(startTime, duration));
        mBgmEnd = duration;
        mRecord.playBGMFromTime(mBgmStart, mBgmEnd);
        tv_music_select.setText(name);
        music_select_pannel.setHideSeekBar(false);
    }

    private void removeBgm() {
        // Start and end keep their old values; setBgm resets both before they are used again.
        mRecord.stopBGM();
        mBgmPath = null;
        mBgmId = "";
        mBgmName = null;
        mBgmCover = null;
        mBgmDuration = 0;
        tv_music_select.setText(R.string.record_select_music);
        music_select_pannel.setHideSeekBar(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MUSIC || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker gives no start time, so play begins at 0, and setBgm rejects a file that
        // cannot be played.
        setBgm(data.getStringExtra("bgm_path"), data.getStringExtra("bgm_id"), data.getStringExtra("bgm_name"),
                data.getStringExtra("bgm_cover"), 0);
        // The choice is marked in the panel only once the recommend list exists.
        if (mBgmPath != null && mRecommendLoaded) {
            music_select_pannel.setChoiceMusic(currentBgm());
        }
    }
}
