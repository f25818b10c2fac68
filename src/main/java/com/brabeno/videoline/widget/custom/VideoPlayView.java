/*
 * Wraps an Aliyun AliPlayer in a full-screen frame that holds a TextureView for video, a cover
 * ImageView and a play icon, and sizes both video and cover to the screen's real aspect ratio.
 * Callers hand it a VideoPlayWrap and a VideoPlayAdapter, then call play with a VideoInfo. The
 * player prepares without autoplay, and onPrepared lays out the texture and calls onResume.
 * onResume starts playback only if the wrap is visible, the adapter is not in background and the
 * keyguard is not showing. The flags isPausePlay, isResume, isStopPlay and isPrepared are shared
 * by the pause, resume, stop and tap paths and decide which of them act. The player is built in
 * onFinishInflate, so the view must come from XML inflation before any playback call, and destroy
 * releases it.
 */
package com.brabeno.videoline.widget.custom;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.brabeno.videoline.R;
import com.brabeno.videoline.adapter.VideoPlayAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.widget.ScreenLoveLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * <p>
 * 阿里云播放器
 */
public class VideoPlayView extends FrameLayout {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private TextureView mTextureView;
    /**
     * Cover image kept up while no video frame is shown: stop shows it, and the first rendered
     * frame or a resuming tap hides it.
     */
    private ImageView iv_thumb;
    /**
     * Play icon revealed with mAnimator when a tap pauses; play, onResume, onPause and stop all
     * hide it.
     */
    private ImageView mPlayBtn;
    /**
     * Receives taps over the video: a single tap toggles pause through clickPausePlay, and a
     * double tap is forwarded to the wrap.
     */
    private ScreenLoveLayout rl_love_pause;
    private Context mContext;

    /**
     * Read only by onResume through getAdapter, which needs it non-null once the wrap is visible.
     */
    private VideoPlayAdapter adapter;
    /**
     * Receives loading, progress, music-animation and marquee focus updates; each use here is
     * null-checked.
     */
    private VideoPlayWrap mPlayWrap;
    /**
     * Created once in initPlayer and released in doDestroy; nothing here creates it again.
     */
    private AliPlayer mAliPlayer;
    /**
     * Set once by doDestroy; after that play, onResume and onPause leave the player alone.
     */
    private boolean mDestoryed;
    /**
     * True while playback was started by onResume or a tap; onResume skips starting again while it
     * is true, and stop and both pause paths clear it.
     */
    private boolean isResume;
    /**
     * Starts true, so the first tap in clickPausePlay starts playback rather than pausing, and
     * onPause does nothing before anything has played.
     */
    private boolean isPausePlay = true;
    /**
     * Set by stop so that a later onPause returns early; cleared by play, prepare and a successful
     * onResume.
     */
    private boolean isStopPlay = false;
    private boolean canStopPlay = true;
    /**
     * Set when the player reports prepared; cleared by stop or by a loading timeout on a hidden
     * wrap.
     */
    private boolean isPrepared=false;

    private ObjectAnimator mAnimator;
    /**
     * Real display size read once in the constructor; every size computed in computeView and
     * computeCover derives from it.
     */
    private int mScreenWidth, mScreenHeight;
    private Point outPoint = new Point();
    /**
     * Fetched lazily by isScreenOff on first use.
     */
    KeyguardManager manager = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    public VideoPlayView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // getRealSize reports the whole display including system bars, so on a 1080 by 2340 panel
        // mScreenWidth is 1080 and mScreenHeight 2340. The window manager comes from the
        // application object rather than this view's context.
        WindowManager wm = (WindowManager) RxRetrofitApp.getApplication().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(outPoint);
        mScreenWidth = outPoint.x;
        mScreenHeight = outPoint.y;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // one child of this frame. onFinishInflate runs only for XML inflation, so a VideoPlayView
        // built in code gets no child views and no player.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_player_view, this, false);
        addView(inflate);
        mTextureView = inflate.findViewById(R.id.textureView);
        mPlayBtn = inflate.findViewById(R.id.pause_icon);
        rl_love_pause = inflate.findViewById(R.id.rl_love_pause);
        iv_thumb = inflate.findViewById(R.id.iv_thumb);
        rl_love_pause.setDoubleClickListener(new ScreenLoveLayout.DoubleClickListener() {
            @Override
            public void onClick() {
                clickPausePlay();
            }

            @Override
            public void doubleClick() {
                if (mPlayWrap != null) {
                    mPlayWrap.doubleClick();
                }
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Wraps the new texture in a Surface kept in mSurface so the destroy callback can
                // release it; redraw makes the player paint its current frame onto the fresh
                // surface.
                Surface surface1 = new Surface(surface);
                mSurface = surface1;
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(surface1);
                    mAliPlayer.redraw();
                    LogUtils.d("SurfaceTexture==>设置视图");
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mAliPlayer != null) {
                    // Repaints after a size change, such as the one computeView causes when it
                    // replaces the texture view's layout params.
                    mAliPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mAliPlayer != null) {
                    // Detaches the player before the Surface is released, so it stops drawing into
                    // it first.
                    mAliPlayer.setSurface(null);
                    LogUtils.d("SurfaceTexture==>销毁视图");
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself; a new one
                // arrives through onSurfaceTextureAvailable when the view is shown again.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        initPlayer();
    }

    private void initPlayer() {
        mAliPlayer = AliPlayerFactory.createAliPlayer(mContext);
        // With autoplay off, prepare only loads the stream, and playback begins when onPrepared
        // calls onResume and its checks pass. Looping is on, so a finished video restarts without
        // another prepare.
        mAliPlayer.setAutoPlay(false);
        mAliPlayer.setLoop(true);
        // Caches played streams in the app's video cache directory, bounded by the 120 second
        // duration limit and the 200 MB size limit set here.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 120;
        cacheConfig.mDir = Constants.Path.VIDEO_CACHE_PATH;
        cacheConfig.mMaxSizeMB = 200;
        mAliPlayer.setCacheConfig(cacheConfig);
        // Decoding runs in software.
        mAliPlayer.enableHardwareDecoder(false);
        PlayerConfig config = mAliPlayer.getConfig();
        // mClearFrameWhenStop blanks the last frame on stop, which is why stop shows the cover
        // image again.
        config.mClearFrameWhenStop = true;
        config.mStartBufferDuration=500;
        mAliPlayer.setConfig(config);

        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                int videoWidth = mAliPlayer.getVideoWidth();
                int videoHeight = mAliPlayer.getVideoHeight();
                // Lays out the texture from the real stream size before playback starts; a zero
                // width or height leaves the layout as it was.
                computeView(videoWidth, videoHeight);
                isPrepared=true;
                // onResume starts the stream only if isResume is false and its visibility checks
                // hold; otherwise the prepared stream waits for a later onResume or tap.
                onResume();
            }
        });

        mAliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (mPlayWrap != null) {
                    // The cover stays up from stop or play until this first frame and is hidden
                    // here; without a wrap nothing changes.
                    hideBg();
                    LogUtils.d("Rendering==>第一帧数据"+mPlayWrap.getVideoBean().getId());
                }
            }
        });
        mAliPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // CacheSuccess is ignored and CacheError only logged; LowMemory shows a toast with
                // the player's message.
                if (infoBean.getCode() == InfoCode.CacheSuccess) {
                } else if (infoBean.getCode() == InfoCode.CacheError) {
                    LogUtils.d("InfoBean==>" + JSON.toJSONString(infoBean));
                } else if (infoBean.getCode() == InfoCode.LowMemory) {
                    ToastUtils.showLong("内存不足==》" + infoBean.getExtraMsg());
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    // CurrentPosition carries the playback position in getExtraValue, which is
                    // passed to the wrap along with the total duration to update its progress.
                    LogUtils.d("getExtraValue==>" + infoBean.getExtraValue());
                    if (mPlayWrap != null) {
                        mPlayWrap.setProgress(mAliPlayer.getDuration(), infoBean.getExtraValue());
                    }
                }
            }
        });
        mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mPlayWrap != null) {
                    mPlayWrap.startLoading();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                if (mPlayWrap != null) {
                    mPlayWrap.stopLoading();
                }
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // A loading timeout on a visible item retries: if the progress bar has moved past
                // zero, reload retries the same source, otherwise stop and a fresh prepare restart
                // it, and the loading indicator is shown again. This prepare bypasses the prepare
                // method, so isStopPlay stays true until onResume starts playback. A hidden item
                // is just stopped and marked unprepared.
                if (errorInfo.getCode()==ErrorCode.ERROR_LOADING_TIMEOUT){
                    if (mPlayWrap != null&&mPlayWrap.isVisible()) {
                        if (mPlayWrap.getmPbProgress().getProgress() > 0) {
                            mAliPlayer.reload();
                        } else {
                            stop();
                            mAliPlayer.prepare();
                        }
                        mPlayWrap.startLoading();
                    }else {
                        stop();
                        isPrepared=false;
                    }
                } else if (errorInfo.getCode()==ErrorCode.ERROR_SERVER_VOD_UNKNOWN) {
                    // These server-side errors only show a toast; any other code is ignored.
                    ToastUtils.showLong("视频无法播放");
                } else if (errorInfo.getCode()==ErrorCode.ERROR_SERVER_VOD_INVALIDVIDEO_NOTFOUND) {
                    ToastUtils.showLong("视频不存在");
                } else if (errorInfo.getCode()==ErrorCode.ERROR_SERVER_VOD_FORBIDDEN_ILLEGALSTATUS) {
                    ToastUtils.showLong("视频状态无效");
                } else if (errorInfo.getCode()==ErrorCode.ERROR_SERVER_VOD_INVALIDVIDEO_NOSTREAM) {
                    ToastUtils.showLong("视频找不到转码流");
                }
            }
        });

        //播放按钮显示与隐藏动画
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(mPlayBtn,
                PropertyValuesHolder.ofFloat("scaleX", 3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 3f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        // Over 120 ms the icon shrinks from triple size to normal while fading in; clickPausePlay
        // starts it on both pause and resume.
        mAnimator.setDuration(120);
        mAnimator.setInterpolator(new AccelerateInterpolator());
    }

    //显示背景视图
    public void showBg() {
        if (iv_thumb.getVisibility() != VISIBLE) {
            iv_thumb.setVisibility(VISIBLE);
        }
    }

    //隐藏背景视图
    public void hideBg() {
        if (iv_thumb.getVisibility() == VISIBLE) {
            iv_thumb.setVisibility(GONE);
        }
    }

    //计算视频布局
    private void computeView(int videoWidth, int videoHeight) {
        // A zero size would break the ratios below, so the texture keeps its previous layout.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // The three branches compare the screen ratio with 9:16, which is 0.5625: above it,
        // between 0.55 and 0.5625 since larger values already took the first branch, and 0.55 or
        // below, which covers tall panels such as 1080 by 2340 at about 0.46.
        float aspectScreen = (float) mScreenWidth / (float) mScreenHeight;
        float aspectRatio = (float) videoWidth / (float) videoHeight;
        LayoutParams layoutParams;
        //1.屏幕宽高比>9:16
        if (aspectScreen > 9 / 16f) {
            //视频宽高比=铺满
            if (aspectRatio == aspectScreen || (aspectRatio < 0.572 && aspectRatio > 0.55F)) {
                layoutParams = new LayoutParams(mScreenWidth, mScreenHeight);
                mTextureView.setLayoutParams(layoutParams);
                mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
            } else {
                //视频大比列
                if (aspectRatio > aspectScreen) {
                    // A video wider than the screen takes full width with a scaled height,
                    // centred, using integer math: on a 1200 by 1920 screen a 1920 by 1080 video
                    // gets 1080 * 1200 / 1920 = 675.
                    int aspectHeight = videoHeight * mScreenWidth / videoWidth;
                    layoutParams = new LayoutParams(mScreenWidth, aspectHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    mTextureView.setLayoutParams(layoutParams);
                    mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                    //视频小比列
                } else {
                    // A video narrower than the screen takes full height with a scaled width: a
                    // 480 by 1080 video on a 1200 by 1920 screen gets 480 * 1920 / 1080 = 853
                    // after truncation.
                    int aspectWidth = videoWidth * mScreenHeight / videoHeight;
                    layoutParams = new LayoutParams(aspectWidth, mScreenHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    mTextureView.setLayoutParams(layoutParams);
                    mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                }
            }
            //2.小比例
        } else if (aspectScreen < 0.572&&aspectScreen > 0.55F) {
            // Layout is applied here only when the helper reports a navigation menu height above
            // zero; otherwise the texture keeps its previous params and scale mode.
            if (QMUIDisplayHelper.getNavMenuHeight(mContext) > 0) {
                //视频宽高比<9:16，左右填充，上下铺满
                if (aspectRatio < 9 / 16f) {
                    int width = videoWidth * mScreenHeight / videoHeight;
                    // -1 is MATCH_PARENT, so the height follows this frame while the width is
                    // scaled from the raw screen height: a 360 by 720 video on a 1080 by 1920
                    // screen gets 360 * 1920 / 720 = 960 wide.
                    layoutParams = new LayoutParams(width, -1);
                    layoutParams.gravity = Gravity.CENTER;
                    mTextureView.setLayoutParams(layoutParams);
                    mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                    //小比例，铺满屏幕
                } else if (aspectRatio < 0.572&&aspectRatio > 0.55F) {
                    // Near 9:16 the texture fills the frame and ASPECT_FILL crops the small
                    // difference.
                    layoutParams = new LayoutParams(-1, -1);
                    mTextureView.setLayoutParams(layoutParams);
                    mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

                } else {
                    //上下填充
                    int height = videoHeight * mScreenWidth / videoWidth;
                    // Wider videos span the width with a scaled height: a 1920 by 1080 video on a
                    // 1080 by 1920 screen gets 1080 * 1080 / 1920 = 607 after truncation.
                    layoutParams = new LayoutParams(-1, height);
                    layoutParams.gravity = Gravity.CENTER;
                    mTextureView.setLayoutParams(layoutParams);
                    mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                }
            }
            //3.标准比列
        } else {
           // At 9:16 or narrower the texture fills the frame below a top margin equal to the
           // status bar height and crops with ASPECT_FILL; a 720 by 1280 video at 0.5625 takes
           // this path on a 1080 by 2340 screen.
           if (aspectRatio <=9 / 16f) {
                layoutParams = new LayoutParams(-1, -1);
                layoutParams.topMargin= QMUIDisplayHelper.getStatusBarHeight(mContext);
                mTextureView.setLayoutParams(layoutParams);
                mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
           } else {
                // Wider videos take full width with a scaled height: a 1080 by 1080 video on a
                // 1080 wide screen gets 1080 * 1080 / 1080 = 1080, centred.
                int height = videoHeight * mScreenWidth / videoWidth;
                layoutParams = new LayoutParams(mScreenWidth, height);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
                mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }
        }
    }

    public void play(VideoInfo bean) {
        // The play icon is hidden first, even when the source check below returns early.
        if (mPlayBtn != null && mPlayBtn.getVisibility() == VISIBLE) {
            mPlayBtn.setVisibility(GONE);
        }
        if (!mDestoryed && mAliPlayer != null) {
            // An empty URI shows a toast and returns before the cover loads, so the item keeps
            // whatever cover it already shows.
            if (TextUtils.isEmpty(bean.getUrlSource().getUri())) {
                ToastUtils.showLong("该视频不存在");
                return;
            }
            mAliPlayer.setDataSource(bean.getUrlSource());
            // prepare only loads; the stream starts from onPrepared through onResume because
            // autoplay is off.
            mAliPlayer.prepare();
            isStopPlay = false;
        }
        // The cover loads through Glide even when the view is destroyed or has no player.
        loadVideoImg(bean);
    }

    private void loadVideoImg(VideoInfo bean) {
        // Black shows while the cover loads and a transparent drawable on failure; ALL keeps both
        // the source and the transformed image in the disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(android.R.color.black)
                .error(new ColorDrawable(Color.TRANSPARENT));
        Glide.with(mContext)
                .asBitmap()
                .load(bean.getImg())
                .thumbnail(1f)
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The layout is sized from the bitmap's own dimensions before the image is
                        // set, so the cover's frame follows the cover's ratio rather than the
                        // stream's.
                        computeCover(resource.getWidth(), resource.getHeight());
                        iv_thumb.setImageBitmap(resource);
                    }
                });
    }

    //计算封面视图
    public void computeCover( int videoWidth, int videoHeight) {
        // Mirrors computeView on the cover's size, with ImageView scale types in place of player
        // scale modes; a zero size leaves the layout unchanged.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float aspectScreen = (float) mScreenWidth / (float) mScreenHeight;
        LogUtils.d("aspectScreen==>" + aspectScreen + "==mScreenWidth==" + mScreenWidth+"==mScreenHeight=="+mScreenHeight);
        float aspectRatio = (float) videoWidth / (float) videoHeight;
        LayoutParams layoutParams;
        //1.屏幕宽高比>9:16
        if (aspectScreen > 9 / 16f) {
            //视频宽高比=铺满
            if (aspectRatio == aspectScreen || (aspectRatio < 0.572 && aspectRatio > 0.55F)) {
                layoutParams = new LayoutParams(mScreenWidth, mScreenHeight);
                iv_thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_thumb.setLayoutParams(layoutParams);
            } else {
                //视频大比列
                if (aspectRatio > aspectScreen) {
                    // These two sized cases set no scale type, so the ImageView keeps whichever
                    // type an earlier call or the layout gave it.
                    int height = videoHeight * mScreenWidth / videoWidth;
                    layoutParams = new LayoutParams(mScreenWidth, height);
                    layoutParams.gravity = Gravity.CENTER;
                    iv_thumb.setLayoutParams(layoutParams);
                    //视频小比列
                } else {
                    int width = videoWidth * mScreenHeight / videoHeight;
                    layoutParams = new LayoutParams(width, mScreenHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    iv_thumb.setLayoutParams(layoutParams);
                }
            }
            //2.小比例
        } else if (aspectScreen < 0.572&&aspectScreen > 0.55F) {
            // Without a navigation menu height the cover keeps its previous params, as the texture
            // does in computeView.
            if (QMUIDisplayHelper.getNavMenuHeight(mContext) > 0) {
                //视频宽高比<9:16，左右填充，上下铺满
                if (aspectRatio < 9 / 16f) {
                    int width = videoWidth * mScreenHeight / videoHeight;
                    layoutParams = new LayoutParams(width, -1);
                    layoutParams.gravity = Gravity.CENTER;
                    iv_thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv_thumb.setLayoutParams(layoutParams);
                    //小比例，铺满屏幕
                } else if (aspectRatio < 0.572&&aspectRatio > 0.55F) {
                    layoutParams = new LayoutParams(-1, -1);
                    iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv_thumb.setLayoutParams(layoutParams);

                } else {
                    //上下填充
                    int height = videoHeight * mScreenWidth / videoWidth;
                    layoutParams = new LayoutParams(-1, height);
                    layoutParams.gravity = Gravity.CENTER;
                    iv_thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv_thumb.setLayoutParams(layoutParams);
                }
            }
            //3.标准比列
        } else {
            if (aspectRatio <=9 / 16f) {
                layoutParams = new LayoutParams(-1, -1);
                iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams.topMargin= QMUIDisplayHelper.getStatusBarHeight(mContext);
                iv_thumb.setLayoutParams(layoutParams);
                LogUtils.d("aspectRatio===>标准比列==videoWidth=="+videoWidth+"==videoHeight=="+videoHeight);
            } else {
                int height = videoHeight * mScreenWidth / videoWidth;
                layoutParams = new LayoutParams(mScreenWidth, height);
                iv_thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                layoutParams.gravity = Gravity.CENTER;
                iv_thumb.setLayoutParams(layoutParams);
                LogUtils.d("aspectRatio===>大比列==videoWidth=="+videoWidth+"==videoHeight=="+videoHeight);
            }
        }
    }

    /**
     * Loads the current data source again and clears isStopPlay so a later onPause can pause;
     * playback still waits for onPrepared and onResume.
     */
    public void prepare(){
        isStopPlay=false;
        mAliPlayer.prepare();
    }

    public void setCanClickPlay(boolean canClickPlay) {
        this.canStopPlay = canClickPlay;
    }

    /**
     * Must be set before play for the prepared, rendering, loading and progress callbacks to reach
     * this wrap.
     */
    public void setPlayWrap(VideoPlayWrap wrap) {
        this.mPlayWrap = wrap;
        LogUtils.d("setPlayWrap------->"+wrap.hashCode());
    }

    /**
     * Scrolling away stops rather than pauses, so the cover returns and the stream must be
     * prepared again before it plays.
     */
    public void scrollPausePlay() {
        stop();
    }

    public void clickPausePlay() {
        // Toggles on isPausePlay: pausing shows the icon with its grow-and-fade animation, and
        // resuming hides the icon and the cover. Unlike onResume, the resume path here checks
        // neither visibility, background state nor the lock screen.
        if (!isPausePlay) {
            if (mPlayBtn != null) {
                mPlayBtn.setVisibility(VISIBLE);
                mAnimator.start();
            }
            isPausePlay = true;
            isResume = false;
            mAliPlayer.pause();
            if (mPlayWrap != null) {
                mPlayWrap.pauseMusicAnim();
            }
        } else {
            mAliPlayer.start();
            isPausePlay = false;
            isResume = true;
            if (mPlayBtn != null) {
                mPlayBtn.setVisibility(GONE);
                mAnimator.start();
            }
            if (mPlayWrap != null) {
                mPlayWrap.startMusicAnim();
                hideBg();
            }
        }
    }

    public VideoPlayAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(VideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * inKeyguardRestrictedInputMode is true while the keyguard is shown, so a locked screen counts
     * as off and keeps onResume from starting playback.
     */
    public boolean isScreenOff(){
        if (manager==null){
            manager = (KeyguardManager) mContext.getSystemService(mContext.KEYGUARD_SERVICE);
        }
        return manager.inKeyguardRestrictedInputMode();
    }

    //恢复
    public void onResume() {
        // Starts only when not already resumed and every check holds: not destroyed, wrap present
        // and visible, adapter not in background, screen not locked. Starting also clears the
        // pause and stop flags, stops the loading indicator and gives the marquee focus if it
        // lacks it.
        if (!isResume) {
            if (!mDestoryed && mPlayWrap != null && mPlayWrap.isVisible() && !getAdapter().isBackGround() &&!isScreenOff()) {
                isPausePlay = false;
                isResume = true;
                isStopPlay = false;
                mAliPlayer.start();
                if (mPlayWrap != null) {
                    mPlayWrap.startMusicAnim();
                    mPlayWrap.stopLoading();
                    if(!mPlayWrap.getMarqueeView().isFocused()) {
                        mPlayWrap.getMarqueeView().setFocusable(true);
                        mPlayWrap.getMarqueeView().setFocusableInTouchMode(true);
                        mPlayWrap.getMarqueeView().requestFocus();
                    }
                }
            }
        }
        // The icon is hidden whether or not playback started.
        if (mPlayBtn != null && mPlayBtn.getVisibility() == VISIBLE) {
            mPlayBtn.setVisibility(GONE);
        }
    }

    //暂停
    public void onPause() {
        //若是点击了停止播放，则不要再暂停了
        if(isStopPlay){
            // After stop the player is already idle, so the flags and marquee state that stop set
            // are left as they are.
            return;
        }

        // Already paused or destroyed: nothing is paused, and only the icon is hidden below.
        if (isPausePlay || mDestoryed) {
        } else {
            isPausePlay = true;
            isResume = false;
            mAliPlayer.pause();
            if (mPlayWrap != null) {
                mPlayWrap.pauseMusicAnim();
                if(mPlayWrap.getMarqueeView().isFocused()) {
                    mPlayWrap.getMarqueeView().setFocusable(false);
                    mPlayWrap.getMarqueeView().setFocusableInTouchMode(false);
                    mPlayWrap.getMarqueeView().clearFocus();
                }
            }
        }
        if (mPlayBtn != null && mPlayBtn.getVisibility() == VISIBLE) {
            mPlayBtn.setVisibility(GONE);
        }
    }

    public boolean isStopPlay() {
        return isStopPlay;
    }

    public AliPlayer getAliPlayer(){
        return mAliPlayer;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Clears isPrepared and isResume so the next prepare can start playback through onPrepared and
     * onResume, and sets isStopPlay so onPause leaves the stopped state alone. The player stops
     * before showBg, so the cover covers the frame that mClearFrameWhenStop blanks.
     */
    public void stop(){
        if (mPlayWrap != null) {
            mPlayWrap.stopLoading();
        }
        isPrepared=false;
        isResume=false;
        isStopPlay=true;
        LogUtils.d("resetVideo==>"+ JSON.toJSONString(mAliPlayer.getConfig()));
        mAliPlayer.stop();
        showBg();
        if (mPlayWrap != null) {
            mPlayWrap.pauseMusicAnim();
            if(mPlayWrap.getMarqueeView().isFocused()) {
                mPlayWrap.getMarqueeView().setFocusable(false);
                mPlayWrap.getMarqueeView().setFocusableInTouchMode(false);
                mPlayWrap.getMarqueeView().clearFocus();
            }
        }
        if (mPlayBtn != null && mPlayBtn.getVisibility() == VISIBLE) {
            mPlayBtn.setVisibility(GONE);
        }
    }



    /**
     * Drops the cover bitmap only; the player and its surface are left as they are.
     */
    public void destroyView() {
        if (iv_thumb != null) {
            iv_thumb.setImageDrawable(null);
        }
    }

    public void destroy() {
        // Guarded by mDestoryed, so the player is stopped and released once and repeated calls do
        // nothing.
        if (!mDestoryed) {
            doDestroy();
        }
    }

    private void doDestroy() {
        // Set before the release so play, onResume and onPause stop using the player from here on.
        mDestoryed = true;

        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.release();
        }
    }

}
