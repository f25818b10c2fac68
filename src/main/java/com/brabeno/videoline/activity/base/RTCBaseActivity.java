/*
 * Abstract base screen for a one-to-one video call. It binds the call layout, blocks screen
 * capture, starts the application's worker thread and the map view, then hands setup to the
 * subclass through initUIAndEvent. When url is set, initPlayer plays that video into the remote
 * texture view. Both the first rendered frame and playback completion click mRemoteView while the
 * local view is big. get_cz fetches the charge type and either starts a 120-second free countdown
 * or shows the VIP or offline dialog. The RTC engine, config and event handler all come from the
 * application's worker thread, and subclasses supply hang-up and teardown.
 */
package com.brabeno.videoline.activity.base;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.amap.api.maps2d.MapView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brabeno.agora.rtcwithfu.MyRtcEngineEventHandler;
import com.brabeno.live.EngineConfig;
import com.brabeno.live.WorkerThread;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.R;
import com.brabeno.videoline.bean.request.GetChargTypeRequest;
import com.brabeno.videoline.bean.request.GetZhuBoRequest;
import com.brabeno.videoline.bean.response.ChargeTypeResponse;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.dialog.BackDialog;
import com.brabeno.videoline.dialog.CallDialog;
import com.brabeno.videoline.dialog.ChargeVipDialog;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.enums.CallEndType;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.widget.CircleTextProgressbar;
import com.brabeno.videoline.widget.CornersRelativeLayout;
import com.brabeno.videoline.widget.GiftAnimationContentView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;

public abstract class RTCBaseActivity extends BaseActivity {
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    public static final String USER_DATA = "USER_DATA";
    @BindView(R.id.effect_panel_container)
    public LinearLayout mEffectPanel;
    @BindView(R.id.remote_video_view)
    public AgoraTextureView mRemoteView;
    @BindView(R.id.video_chat_big)
    public FrameLayout mLocalViewContainer;
    @BindView(R.id.over_rl)
    public FrameLayout mOverRl;
    @BindView(R.id.bottom_view)
    public View bottom_view;
    @BindView(R.id.ll_gift_content)
    public GiftAnimationContentView mGiftAnimationContentView;
    @BindView(R.id.videochat_timer)
    public Chronometer videoChatTimer;
    @BindView(R.id.head_iv)
    public ImageView headImage;// 对方头像
    @BindView(R.id.this_player_number)
    public TextView thisPlayerNumber;// 对方id
    @BindView(R.id.this_player_name)
    public TextView nickName;// 对方nickname
    @BindView(R.id.this_player_loveme)
    public TextView tv_follow;
    @BindView(R.id.call_price)
    public TextView mCallPrice;
    @BindView(R.id.reward_price)
    public TextView mRewardPrice;
    @BindView(R.id.map_in_rl)
    public RelativeLayout mMapInRl;
    @BindView(R.id.map_view_rl)
    public CornersRelativeLayout map_view_rl;
    @BindView(R.id.address)
    public TextView address;// 城市、名称
    @BindView(R.id.msg_list_view)
    public RecyclerView mGiftMsgListView;
    @BindView(R.id.progress_bar_time)
    public CircleTextProgressbar progress_bar_time;
    @BindView(R.id.ll_progress_bar)
    public LinearLayout ll_progress_bar;
    @BindView(R.id.charging)
    public ImageView charging;// 按钮
    @BindView(R.id.layout_bottom_bar)
    public View bottom_pale_include;// 底部按钮区域
    @BindView(R.id.map_view)
    public MapView mMapView;
    @BindView(R.id.address_all)
    public TextView address_all;// 城市、名称
    @BindView(R.id.target_money)
    public TextView target_money;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.robot_tips)
    public LinearLayout robot_tips;

    /**
     * Created only by initPlayer when url is non-empty, so it can stay null. The texture callbacks
     * and onDestroy check for null before using it, and onDestroy stops and releases it.
     */
    public AliPlayer mAliPlayer;
    /**
     * True while the local view is the big one. The player callbacks and get_cz simulate a click
     * on mRemoteView only in this state, so whatever click handler mRemoteView has decides what
     * happens next.
     */
    public boolean mLocalViewIsBig = true;
    ChargeVipDialog chargeVipDialog;

    /**
     * Video address read by initPlayer; while it is empty, initPlayer returns without creating a
     * player.
     */
    public String url = "";
    /**
     * Last charge-type reply from get_cz; a failed request leaves the previous value in place.
     */
    public ChargeTypeResponse mChargeTypeResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        robot_tips.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ((MyApplication) getApplication()).initWorkerThread();
        mMapView.onCreate(savedInstanceState);
        initUIAndEvent();
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        setFullScreen();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_line;
    }

    protected abstract void initUIAndEvent();


    BackDialog backDialog;

    /**
     * A second call while the dialog is still showing does nothing, so repeated triggers give one
     * dialog. Cancelling ends the call through hangUpVideo with NORMAL_CALL_END.
     */
    private void showOfflineDialog() {
        if ((backDialog != null && backDialog.isShowing()))
            return;
        backDialog = new BackDialog(this, "该主播已下线!");
        backDialog.setTitle("非常抱歉");
        backDialog.setCancelColor(getResources().getColor(R.color.color_blue_0888ff));
        backDialog.setOnCancelClickListener(new BackDialog.OnCancelClickListener() {
            @Override
            public void cancel(BackDialog dialog) {
                dialog.dismiss();
                hangUpVideo(true, true, CallEndType.NORMAL_CALL_END);
            }
        });
        backDialog.show();
    }

    private void initTextureView() {
        // Wraps the texture in a Surface for the player when it becomes available, and detaches
        // the player on destroy. Returning true lets the TextureView release the SurfaceTexture
        // itself. If no player exists when a callback arrives, nothing is attached or redrawn.
        mRemoteView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                Surface surface = new Surface(surfaceTexture);
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(surface);
                    mAliPlayer.redraw();
                    LogUtils.d("SurfaceTexture==>设置视图");
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mAliPlayer != null) {
                    mAliPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(null);
                    LogUtils.d("SurfaceTexture==>销毁视图");
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    /**
     * Builds a player for url with these settings: auto-play on and loop off; a disk cache of up
     * to 120 s and 200 MB in VIDEO_CACHE_PATH; 500 ms of buffer before playback starts;
     * aspect-fill scaling. Because auto-play is on, playback begins once prepare finishes, with no
     * explicit start call.
     */
    public void initPlayer() {
        if (StringUtils.isEmpty(url))
            return;
        initTextureView();
        mAliPlayer = AliPlayerFactory.createAliPlayer(this);
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.setLoop(false);
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 120;
        cacheConfig.mDir = Constants.Path.VIDEO_CACHE_PATH;
        cacheConfig.mMaxSizeMB = 200;
        mAliPlayer.setCacheConfig(cacheConfig);
        PlayerConfig config = mAliPlayer.getConfig();
        config.mClearFrameWhenStop = true;
        config.mStartBufferDuration = 500;
        mAliPlayer.setConfig(config);
        UrlSource us = new UrlSource();
        us.setUri(url);
        mAliPlayer.setDataSource(us);
        mAliPlayer.prepare();
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // On the first rendered frame, the click handler of mRemoteView runs only if the local
        // view is still big. After that the flag is expected to change, so later frames do not
        // click again.
        mAliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (mLocalViewIsBig)
                    mRemoteView.performClick();
            }
        });
        // At the end of the video the same conditional click runs, then the player stops. Since
        // mClearFrameWhenStop is set, the last frame is cleared from the surface.
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mLocalViewIsBig)
                    mRemoteView.performClick();
                mAliPlayer.stop();
            }
        });
    }

    PayPopWindow payPopWindow;

    /**
     * Shown at most once at a time. Cancel ends the call. OK dismisses the dialog and opens the
     * VIP payment popup, unless that popup is already showing.
     */
    private void showVipChargeDialog() {
        if (chargeVipDialog != null && chargeVipDialog.isShowing())
            return;
        chargeVipDialog = new ChargeVipDialog(getContext(), "该主播仅愿与vip会员互动，请先购买会员！");
        chargeVipDialog.setOnClickListener(new ChargeVipDialog.OnClickListener() {
            @Override
            public void cancel(ChargeVipDialog dialog) {
                dialog.dismiss();
                hangUpVideo(true, true, CallEndType.NORMAL_CALL_END);
            }

            @Override
            public void ok(ChargeVipDialog dialog) {
                dialog.dismiss();
                if (payPopWindow != null && payPopWindow.isShowing())
                    return;
                payPopWindow = new PayPopWindow(RTCBaseActivity.this);
                payPopWindow.showPopWindowByVip();
            }
        });
        chargeVipDialog.show();
    }

    /**
     * Cancel ends the call with NORMAL_CALL_END, while OK only dismisses the dialog and finishes
     * the activity.
     */
    private void showZhuboDialog() {
        CallDialog callDialog = new CallDialog(this, "该用户已下线，系统自动为您匹配到一个在线主播，点击拨打前往与她视频聊天!", "名字");
        callDialog.setHeadUrl("");
        callDialog.setOnClickListener(new CallDialog.OnClickListener() {
            @Override
            public void cancel(CallDialog dialog) {
                dialog.dismiss();
                hangUpVideo(true, true, CallEndType.NORMAL_CALL_END);
            }

            @Override
            public void ok(CallDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Any successful response, whatever it contains, runs showZhuboDialog and then
     * showOfflineDialog. Errors and the progress callbacks are ignored, so a failed request leaves
     * the screen unchanged.
     */
    public void get_zb() {
        GetZhuBoRequest request = new GetZhuBoRequest();
        new P(new VListener() {
            @Override
            public void onResponse(Object response, String tag) {
                showZhuboDialog();
                showOfflineDialog();
            }

            @Override
            public void dismissProg(String tag) {

            }

            @Override
            public void showProg(String tag) {

            }

            @Override
            public void onError(ApiException e, String tag) {

            }
        }).sendHttp(this, request);
    }

    //获取收费类型
    public void get_cz() {
        GetChargTypeRequest getChargTypeRequest = new GetChargTypeRequest();
        getChargTypeRequest.setMethod("get_cz");
        new P(new VListener() {
            @Override
            public void onResponse(Object response, String tag) {
                // The cast assumes the presenter returns a ChargeTypeResponse for this request.
                mChargeTypeResponse = (ChargeTypeResponse) response;
                // When charge is 0, robot_tips appears and the 120-second countdown starts. Any
                // other value hides robot_tips and gives charging a non-null tag, which stops the
                // countdown from hanging up. Then charge_vip 0 shows the VIP dialog, and any other
                // value stops playback and shows the offline dialog.
                if (mChargeTypeResponse.getCharge() == 0) {// 免费用，限时倒计时
                    robot_tips.setVisibility(View.VISIBLE);
                    progress_bar_time();
                } else {//充值用
                    robot_tips.setVisibility(View.GONE);
                    charging.setTag("2121");
                    if (mChargeTypeResponse.getCharge_vip() == 0) {// vip用
                        showVipChargeDialog();
                    } else {
                        if (mLocalViewIsBig)
                            mRemoteView.performClick();
                        mAliPlayer.stop();
                        showOfflineDialog();
                    }
                }
            }

            // On error mChargeTypeResponse keeps its previous value and only the server's message
            // is shown.
            @Override
            public void onError(ApiException e, String tag) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void showProg(String tag) {

            }

            @Override
            public void dismissProg(String tag) {

            }
        }).sendHttp(this, getChargTypeRequest);
    }

    /**
     * Counts down 120 × 1000 = 120000 ms, with the remaining seconds printed through the format
     * string. Once the listener reports what at or below 1, the bar is hidden. If charging has no
     * tag at that point, the call is hung up; in this class only the paid branch of get_cz sets
     * that tag.
     */
    private void progress_bar_time() {
        progress_bar_time.setTimeMillis(120 * 1000L);
        progress_bar_time.setModelString("%S 秒");
        progress_bar_time.setCountdownProgressListener(new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(double what, double total, int progresss) {
                if (what <= 1) {
                    ll_progress_bar.setVisibility(View.GONE);
                    if (charging.getTag() == null) {
                        hangUpVideo(true, true, CallEndType.NORMAL_CALL_END);
                    }
                }
            }
        });
        ll_progress_bar.setVisibility(View.VISIBLE);
        progress_bar_time.start();
    }

    @Override
    public void doLogout() {
        super.doLogout();
        deInitUIAndEvent();
    }

    protected abstract void deInitUIAndEvent();

    protected abstract void showLiveLineEnd();

    protected abstract void onChangedToBroadcaster(boolean isBroadcaster);

    protected abstract void onCameraChangeRequested();


    /**
     * This getter and the three below all read from the worker thread set up in onCreate, so they
     * depend on initWorkerThread having run first.
     */
    protected RtcEngine getRtcEngine() {
        return ((MyApplication) getApplication()).getWorkerThread().getRtcEngine();
    }

    protected abstract void onViewSwitchRequested();

    protected final WorkerThread getWorker() {
        return ((MyApplication) getApplication()).getWorkerThread();
    }

    protected final EngineConfig getConfig() {
        return ((MyApplication) getApplication()).getWorkerThread().getEngineConfig();
    }

    protected final MyRtcEngineEventHandler getEventHandler() {
        return ((MyApplication) getApplication()).getWorkerThread().eventHandler();
    }

    /**
     * Every dialog cancel and the countdown expiry in this class call it with true, true and
     * NORMAL_CALL_END.
     */
    protected abstract void hangUpVideo(boolean isBack, boolean isApi, CallEndType callEndType);

    protected abstract void logoutChat();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deInitUIAndEvent();
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.release();

        }
    }


}
