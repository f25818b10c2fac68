/*
 * Runs one side of a paid one-to-one video call: it joins an RTC channel, passes each captured
 * camera frame through a face-beauty renderer before it is sent, and shows the local and remote
 * pictures as one full-screen view plus a quarter-size corner view that the user can swap. When
 * the call data carries a video URL, audio is disabled, a player is started and billing is
 * skipped. Server calls go through a presenter whose replies come back to onResponse and onError
 * keyed by method name, and a GetLiveFree reply arms the free-time countdown in
 * VideoLineTimeBusiness, which later calls back to start per-tick charging. Gift, end and
 * force-close events arrive through EventBus, and the ending paths that call hangUpVideo run its
 * teardown at most once, guarded by isHangUp.
 */
package com.brabeno.videoline.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.FURenderer;
import com.superluo.textbannerlibrary.utils.DisplayUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.brabeno.agora.rtcwithfu.RtcEngineEventHandler;
import com.brabeno.agora.rtcwithfu.view.control.BeautyControlView;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.RTCBaseActivity;
import com.brabeno.videoline.adapter.GiftInfoAdapter;
import com.brabeno.videoline.bean.chat.GiftMessage;
import com.brabeno.videoline.bean.chat.LiveForceCloseMessage;
import com.brabeno.videoline.bean.chat.VideoCallEnd;
import com.brabeno.videoline.bean.info.SendInfo;
import com.brabeno.videoline.bean.request.AcceptGiftRequest;
import com.brabeno.videoline.bean.request.CallChargingRequest;
import com.brabeno.videoline.bean.request.EndVideoCallRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.RefuseGiftRequest;
import com.brabeno.videoline.bean.request.TimeIncomeRequest;
import com.brabeno.videoline.bean.request.VideoLineFirstFreeRequest;
import com.brabeno.videoline.bean.request.VideoLineUserInfoRequest;
import com.brabeno.videoline.bean.response.GreetCallBackResponse;
import com.brabeno.videoline.bean.response.LiveFreeResponse;
import com.brabeno.videoline.bean.response.TargetUserDataResponse;
import com.brabeno.videoline.bean.response.VideoEndResponse;
import com.brabeno.videoline.business.VideoLineTimeBusiness;
import com.brabeno.videoline.dialog.ChargingPopWindow;
import com.brabeno.videoline.dialog.GiftBottomDialog;
import com.brabeno.videoline.dialog.LiveAlertDialog;
import com.brabeno.videoline.dialog.MyPopWindow;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.enums.CallEndType;
import com.brabeno.videoline.event.VideoCallWait;
import com.brabeno.videoline.modle.GiftAnimationModel;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.modle.UserChatData;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.TimedTaskManager;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.brabeno.videoline.widget.CircleTextProgressbar;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import io.agora.kit.media.VideoManager;
import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoLineActivity extends RTCBaseActivity implements RtcEngineEventHandler, VListener, GiftBottomDialog.DoSendGiftListen, VideoLineTimeBusiness.VideoLineTimeBusinessCallback {
    /**
     * Points at the most recently created instance; it is assigned in onCreate.
     */
    public static VideoLineActivity mInstance;
    private UserChatData chatData;
    /**
     * Quarter of the screen size, computed in initUIAndEvent and used for whichever view sits in
     * the top-right corner; a 1080x1920 screen gives 270x480.
     */
    private int mSmallWidth;
    private int mSmallHeight;
    /**
     * Latch set by the first hangUpVideo call and never cleared, so later end events (remote
     * offline, user close, billing error) do nothing.
     */
    private boolean isHangUp;

    private ChargingPopWindow chargingPopWindow;
    private PayPopWindow payPopWindow;
    private GiftBottomDialog giftBottomDialog;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest incoming gift whose mid is above zero; replyGiftMeet edits and resends this same
     * object after the user accepts or refuses it.
     */
    private GiftMessage mGiftMessage;

    /**
     * Created lazily in pushGiftMsg together with linearLayoutManager, so both are null until the
     * first gift is shown, which is why the gift dialog's dismiss listener checks it first.
     */
    private GiftInfoAdapter mGiftMsgAdapter;
    /**
     * Set only by the GetLiveFree reply in onResponse; beginCharging and onFreeTime dereference
     * it, so they must only run after that reply has arrived.
     */
    private LiveFreeResponse liveFreeResponse;
    /**
     * Constructed with this activity as its callback, so its timers report back through
     * onFreeTime, onFreeTimeEnd and doTimeCharging.
     */
    private VideoLineTimeBusiness videoLineTimeBusiness = new VideoLineTimeBusiness(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new VideoCallWait());
        // Published after super.onCreate has run.
        mInstance = this;
    }

    @Override
    protected void initUIAndEvent() {
        mSmallHeight = ScreenUtils.getScreenHeight() / 4;
        mSmallWidth = ScreenUtils.getScreenWidth() / 4;

        // The renderer is driven from mEffectHandler for every captured frame, and its
        // onSurfaceCreated is run on the local surface's GL thread by bindSurfaceViewEvent, so it
        // is built here before either can fire.
        mFURenderer = new FURenderer
                .Builder(this)
                .maxFaces(4)
                .createEGLContext(false)
                .setNeedFaceBeauty(true)
                .setOnFUDebugListener(new FURenderer.OnFUDebugListener() {
                    @Override
                    public void onFpsChange(double fps, double renderTime) {
                        LogUtils.d(getClass().getName(), "FURenderer.onFpsChange, fps: " + fps + ", renderTime: " + renderTime);
                    }
                })
                .inputTextureType(1)
                .build();

        // The attach listener is bound before the surface is added to its container, so the first
        // attach, which happens after addView, already queues the renderer setup.
        mGLSurfaceViewLocal = new GLSurfaceView(this);
        bindSurfaceViewEvent();

        // Clears any earlier child so the container holds exactly one local surface, added at
        // MATCH_PARENT size (-1, -1).
        if (mLocalViewContainer.getChildCount() > 0) {
            mLocalViewContainer.removeAllViews();
        }
        mLocalViewContainer.addView(mGLSurfaceViewLocal, -1, -1);

        // Capture is sized to the full screen at 15 fps; the render view, effect handler and
        // engine link are all set up before startCapture so frames only flow once the pipeline is
        // complete.
        mVideoManager = VideoManager.createInstance(this);
        mVideoManager.allocate(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), 15, 0);
        mVideoManager.setRenderView(mGLSurfaceViewLocal);
        mVideoManager.connectEffectHandler(mEffectHandler);
        mVideoManager.attachToRTCEngine(getWorker().getRtcEngine());
        mVideoManager.startCapture();

        // The remote view starts as the small top-right corner view with a 16dp right and 26dp top
        // margin, the same geometry onViewSwitchRequested uses for the small side.
        RelativeLayout.LayoutParams localParams = (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
        localParams.height = mSmallHeight;
        localParams.width = mSmallWidth;
        localParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        localParams.rightMargin = DisplayUtil.dip2px(getContext(), 16);
        localParams.topMargin = DisplayUtil.dip2px(getContext(), 26);
        mRemoteView.setLayoutParams(localParams);
        // Registers for RTC callbacks such as onFirstRemoteVideoDecoded and onUserOffline;
        // deInitUIAndEvent removes this registration.
        getEventHandler().addEventHandler(this);

        joinChannel();
        // In URL mode the engine is switched to channel profile 0 and audio is disabled before the
        // player is started, so only the played video is heard.
        if (!StringUtils.isNull(url)) {
            if (getRtcEngine() != null) {
                getRtcEngine().setChannelProfile(0);
                getRtcEngine().disableAudio();
            }
            initPlayer();
        }
    }

    private VideoManager mVideoManager;
    /**
     * Hands each captured frame (image bytes, texture id, width and height) to the beauty renderer
     * and returns the renderer's result to the capture pipeline.
     */
    private SinkConnector<VideoCaptureFrame> mEffectHandler = new SinkConnector<VideoCaptureFrame>() {
        @Override
        public int onDataAvailable(VideoCaptureFrame entry) {
            return mFURenderer.onDrawFrame(entry.mImage, entry.mTextureId,
                    entry.mFormat.getWidth(), entry.mFormat.getHeight());
        }
    };
    private GLSurfaceView mGLSurfaceViewLocal;
    /**
     * Volatile because it is set on the GL thread inside the queued setup task and reset on the
     * main thread in onDestroy.
     */
    private volatile boolean mFUInit;
    private FURenderer mFURenderer;

    @Override
    protected void deInitUIAndEvent() {
        // Unregisters this handler before leaving the channel and shutting down the worker thread,
        // so no callbacks land here during teardown.
        getEventHandler().removeEventHandler(this);
        getWorker().leaveChannel(getConfig().mChannel);
        ((MyApplication) getApplication()).deInitWorkerThread();
    }

    /**
     * The renderer needs a live GL context, so its setup is queued onto the surface's GL thread
     * when the view attaches; mFUInit keeps a re-attach from initialising it twice.
     */
    private void bindSurfaceViewEvent() {
        mGLSurfaceViewLocal.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mGLSurfaceViewLocal.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (!mFUInit) {
                            mFUInit = true;
                            mFURenderer.onSurfaceCreated();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void createPListener() {
        super.createPListener();
        // The presenter delivers every reply of pListener.sendHttp back to this activity's
        // showProg, dismissProg, onResponse and onError.
        pListener = new P(this);
    }

    /**
     * End of call signalled over the bus: passing isRefresh false skips the server end request and
     * IM end message, and the end screen is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoCallEnd(VideoCallEnd callEnd) {
        hangUpVideo(false, false, CallEndType.NORMAL_CALL_END);
    }

    /**
     * A non-cancelable dialog shows the server's text, or the built-in warning when the text is
     * empty, and is dismissed by a 5000 ms delayed task; the dismissal hangs up without notifying
     * the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveForceCloseMessage(LiveForceCloseMessage message) {
        String title = "系统检测到非法直播内容，将在5秒后自动关闭，如有疑问请联系客服解决！";
        if (!StringUtils.isNull(message.getMsg_content())) {
            title = message.getMsg_content();
        }
        LiveAlertDialog dialog = new LiveAlertDialog(getContext());
        dialog.setCancelable(false);
        dialog.setMessage(title);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hangUpVideo(false, false, CallEndType.NORMAL_CALL_END);
            }
        });
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 5000);
    }

    /**
     * Fires requestTimeIncome every 60000 ms; started in joinChannel and stopped in hangUpVideo
     * and onDestroy.
     */
    private TimedTaskManager refreshTimeTask = new TimedTaskManager();

    @Override
    public void initView() {
        super.initView();

        // The call data must be in the "USER_DATA" extra, since it is dereferenced right away and
        // by nearly every method here.
        chatData = (UserChatData) getIntent().getSerializableExtra("USER_DATA");
        // A non-empty url switches the whole screen into player mode: no remote video binding, no
        // billing, no overlay toggling, and closing finishes the activity directly.
        url = chatData.getAi_video_url();

        //设置礼物消息显示尺寸
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 2, DisplayUtils.dip2px(getContext(), 250));
        // Gift messages take half the screen width and a fixed 250dp height.
        mGiftMsgListView.setLayoutParams(layoutParams);

        String tips = ConfigUtils.getConfig(getContext()).getVideo_call_msg_alert();
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.showLong(tips);
        }
        initCallView();

        // Started here and in onResume, stopped in onStop, so gift animations only run while the
        // screen is visible.
        mGiftAnimationContentView.startHandel();
        //充值闪烁动画
        startAnimation();
        initMap();
    }

    @Override
    public void initData() {
        super.initData();
        // requestUserData always runs; of the two free-time queries, requestFirstFree only runs
        // for a live call that needs charging and requestFirstFreeRobot only in URL mode, so at
        // most one of them sends.
        requestUserData();
        requestFirstFree();
        requestFirstFreeRobot();
    }

    private void initMap() {
        // Without coordinates both the map entry button and the map panel are hidden and the map
        // is never set up.
        if (StringUtils.isNull(chatData.getGps())) {
            mMapInRl.setVisibility(View.GONE);
            map_view_rl.setVisibility(View.GONE);
            return;
        } else {
            mMapInRl.setVisibility(View.VISIBLE);
        }

        // The map panel fills the bottom half of the screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        map_view_rl.setLayoutParams(layoutParams);
        address.setText(chatData.getAddress());
        address_all.setText(chatData.getAddress());

        // The gps string is read as "longitude,latitude": "116.39,39.90" yields LatLng(39.90,
        // 116.39); fewer than two parts show a debug toast and leave the map without a marker, and
        // a non-numeric part makes Double.valueOf throw NumberFormatException.
        String[] ss = chatData.getGps().split(",");
        if (ss.length < 2) {
            showDebugToast("经纬度有问题");
            return;
        }
        AMap aMap = mMapView.getMap();
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(Double.valueOf(ss[1]), Double.valueOf(ss[0])))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.poi_marker_1)))
                .draggable(true)).showInfoWindow();
        // Centres the camera on the same point at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(ss[1]), Double.valueOf(ss[0])), 16));
    }

    private void initCallView() {
        // The call-income label is shown only when this call needs no charging; the gift-income
        // label is shown either way.
        if (!chatData.isNeedCharging()) {
            mCallPrice.setVisibility(View.VISIBLE);
            mRewardPrice.setVisibility(View.VISIBLE);
        } else {
            mCallPrice.setVisibility(View.GONE);
            mRewardPrice.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.videochat_gift,
            R.id.video_chat_big, R.id.remote_video_view,
            R.id.charging,
            R.id.more_btn, R.id.map_in_rl, R.id.map_cancel, R.id.close_video_chat, R.id.this_player_loveme})
    @Override
    public void onClick(View v) {
        // Besides the ids bound by the annotation, this also receives taps from the popup's
        // camera, mic, beauty and fallback buttons, which showMorePopWindow registers by hand.
        switch (v.getId()) {
            case R.id.videochat_gift://礼物
                clickOpenGiftDialog();
                break;
            case R.id.charging: //充值
                charging.setTag("www");
                showChargingDialog();
                break;
            // Tapping the local view: when it is the small one the views swap; when it is
            // full-screen each tap does one thing in order, closing the map panel, then the beauty
            // panel, then (live mode only) toggling the overlay together with the small remote
            // view.
            case R.id.video_chat_big:
                if (!mLocalViewIsBig) {
                    onViewSwitchRequested();
                } else {
                    if (map_view_rl.getVisibility() == View.VISIBLE) {
                        map_view_rl.setVisibility(View.GONE);
                        return;
                    }
                    if (mEffectPanel.getVisibility() == View.VISIBLE) {
                        mEffectPanel.setVisibility(View.GONE);
                        bottom_pale_include.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (StringUtils.isNull(url)) {
                        if (mOverRl.getVisibility() == View.VISIBLE) {
                            mOverRl.setVisibility(View.GONE);
                            mRemoteView.setVisibility(View.GONE);
                        } else {
                            mOverRl.setVisibility(View.VISIBLE);
                            mRemoteView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Mirror of the local-view case: when the remote view is small a tap swaps, otherwise
            // taps close the map, then the beauty panel, then toggle the overlay with the small
            // local view.
            case R.id.remote_video_view:
                if (mLocalViewIsBig) {
                    onViewSwitchRequested();
                } else {
                    if (map_view_rl.getVisibility() == View.VISIBLE) {
                        map_view_rl.setVisibility(View.GONE);
                        return;
                    }
                    if (mEffectPanel.getVisibility() == View.VISIBLE) {
                        mEffectPanel.setVisibility(View.GONE);
                        bottom_pale_include.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (StringUtils.isNull(url)) {
                        if (mOverRl.getVisibility() == View.VISIBLE) {
                            mOverRl.setVisibility(View.GONE);
                            mLocalViewContainer.setVisibility(View.GONE);
                        } else {
                            mOverRl.setVisibility(View.VISIBLE);
                            mLocalViewContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Selected means the camera is on; the icon flips and enableLocalVideo follows the new
            // selected state.
            case R.id.camera_btn:
                if (camera_iv.isSelected()) {
                    camera_iv.setSelected(false);
                    camera_iv.setImageResource(R.mipmap.icon_gb_sxt);
                } else {
                    camera_iv.setSelected(true);
                    camera_iv.setImageResource(R.mipmap.icon_sxt);
                }
                getRtcEngine().enableLocalVideo(camera_iv.isSelected());
                break;
            // Selected means the microphone is live, so the mute flag passed to the engine is the
            // negation of the selected state.
            case R.id.mic_btn:
                if (mic_iv.isSelected()) {
                    mic_iv.setSelected(false);
                    mic_iv.setImageResource(R.mipmap.icon_gb_mkf);
                } else {
                    mic_iv.setSelected(true);
                    mic_iv.setImageResource(R.mipmap.icon_mkf);
                }
                getRtcEngine().muteLocalAudioStream(!mic_iv.isSelected());
                break;
            // The panel is inflated only on the first tap; later taps just show it again and hide
            // the bottom bar.
            case R.id.beauty_btn:
                mEffectPanel.setVisibility(View.VISIBLE);
                bottom_pale_include.setVisibility(View.GONE);
                mMoreWindow.dismiss();
                if (mEffectPanel.getChildCount() > 0)
                    return;
                //inflate view
                View panelView = LayoutInflater.from(this).inflate(R.layout.layout_fu_beauty, null);
                // Added at MATCH_PARENT width (-1) and WRAP_CONTENT height (-2); the control view
                // is given mFURenderer as its listener so its settings reach the renderer used on
                // every frame.
                mEffectPanel.addView(panelView, -1, -2);
                BeautyControlView mFaceunityControlView = panelView.findViewById(R.id.fu_beauty_control);

                mFaceunityControlView.setOnFUControlListener(mFURenderer);
                mFaceunityControlView.setOnDescriptionShowListener(new BeautyControlView.OnDescriptionShowListener() {
                    @Override
                    public void onDescriptionShowListener(int type) {

                    }
                });
                mFaceunityControlView.onResume();

                break;
            case R.id.fallback_btn:
                onCameraChangeRequested();
                mMoreWindow.dismiss();
                break;
            case R.id.more_btn://更多
                showMorePopWindow();
                break;
            case R.id.map_in_rl://显示地址
                showMapView();
                break;
            case R.id.map_cancel://隐藏地址
                hideMapView();
                break;
            case R.id.close_video_chat:
                logoutChat();
                break;
            case R.id.this_player_loveme: //关注
                doLoveHer();
                break;
        }
    }

    /**
     * Back closes the map panel when it is open and otherwise asks to hang up; super is skipped
     * for the back key, so the default back handling never closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (map_view_rl.getVisibility() == View.GONE) {
                logoutChat();
            } else {
                hideMapView();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void hideMapView() {
        if (map_view_rl.getVisibility() == View.VISIBLE) {
            map_view_rl.setVisibility(View.GONE);
        }
    }

    private void showMapView() {
        if (map_view_rl.getVisibility() == View.GONE) {
            map_view_rl.setVisibility(View.VISIBLE);
        }
    }

    MyPopWindow mMoreWindow;

    /**
     * The popup is built once and reused; a second tap while it is showing does nothing.
     */
    private void showMorePopWindow() {
        if (mMoreWindow != null) {
            if (mMoreWindow.isShowing())
                return;
            mMoreWindow.showAsDropDown(bottom_view, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            return;
        }
        View moreView = getLayoutInflater().inflate(R.layout.layout_more_view, null);
        LinearLayout beautyBtnLayout = moreView.findViewById(R.id.beauty_btn);
        LinearLayout cameraBtnLayout = moreView.findViewById(R.id.camera_btn);
        LinearLayout micBtnLayout = moreView.findViewById(R.id.mic_btn);
        LinearLayout fallbackBtnLayout = moreView.findViewById(R.id.fallback_btn);

        // Both icons start selected, matching a camera that is on and a microphone that is unmuted
        // when the call begins.
        camera_iv = moreView.findViewById(R.id.camera_iv);
        camera_iv.setSelected(true);
        mic_iv = moreView.findViewById(R.id.mic_iv);
        mic_iv.setSelected(true);

        beautyBtnLayout.setOnClickListener(this);
        cameraBtnLayout.setOnClickListener(this);
        micBtnLayout.setOnClickListener(this);
        fallbackBtnLayout.setOnClickListener(this);

        // The popup is 100dp wide and anchored below bottom_view.
        int w = DisplayUtil.dip2px(getContext(), 100);
        mMoreWindow = new MyPopWindow(this, w, moreView);
        mMoreWindow.showAsDropDown(bottom_view, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    ImageView mic_iv;
    ImageView camera_iv;


    private void joinChannel() {
        // Video is encoded at 640x480, 15 fps, bitrate 1000, locked to portrait, before joining
        // the channel named in the call data with the configured uid.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                1000, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        getWorker().configEngine(1, configuration);
        getWorker().joinChannel(chatData.getChannelId(), getConfig().mUid);
        // The call timer starts at join time, and showLiveLineEnd later reads its text as the call
        // duration.
        videoChatTimer.start();

        // startRunnable(false) is the form used here for the periodic income refresh.
        refreshTimeTask.setTime(1000 * 60).setTimeTaskRunnable(new TimedTaskManager.TimeTaskRunnable() {
            @Override
            public void onRunTask() {
                requestTimeIncome();
            }
        }).startRunnable(false);
    }

    @Override
    protected void onChangedToBroadcaster(boolean mIsBroadcaster) {

    }

    @Override
    protected void onCameraChangeRequested() {
        mVideoManager.switchCamera();
    }

    /**
     * Swaps which container is full-screen and which sits in the top-right corner, bringing the
     * small one to the front so it is drawn over the big one.
     */
    @Override
    protected void onViewSwitchRequested() {
        if (mLocalViewIsBig) {
            RelativeLayout.LayoutParams localParams = (RelativeLayout.LayoutParams) mLocalViewContainer.getLayoutParams();
            localParams.height = mSmallHeight;
            localParams.width = mSmallWidth;
            localParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            localParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            localParams.rightMargin = DisplayUtil.dip2px(getContext(), 16);
            localParams.topMargin = DisplayUtil.dip2px(getContext(), 26);
            mLocalViewContainer.setLayoutParams(localParams);
            mLocalViewContainer.bringToFront();

            RelativeLayout.LayoutParams remoteParams = (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
            remoteParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            remoteParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            // -1 is MATCH_PARENT, so the remote view fills the parent once its corner rules and
            // margins are cleared.
            remoteParams.height = -1;
            remoteParams.width = -1;
            remoteParams.rightMargin = 0;
            remoteParams.topMargin = 0;
            mRemoteView.setLayoutParams(remoteParams);
            mRemoteView.getParent().requestLayout();
        } else {
            RelativeLayout.LayoutParams localParams = (RelativeLayout.LayoutParams) mLocalViewContainer.getLayoutParams();
            localParams.height = -1;
            localParams.width = -1;
            localParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            localParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            localParams.rightMargin = 0;
            localParams.topMargin = 0;
            mLocalViewContainer.setLayoutParams(localParams);

            RelativeLayout.LayoutParams remoteParams = (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
            remoteParams.height = mSmallHeight;
            remoteParams.width = mSmallWidth;
            remoteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            remoteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            remoteParams.rightMargin = DisplayUtil.dip2px(getContext(), 16);
            remoteParams.topMargin = DisplayUtil.dip2px(getContext(), 26);

            mRemoteView.setLayoutParams(remoteParams);
            mRemoteView.getParent().requestLayout();
            mRemoteView.bringToFront();
        }
        // The overlay is raised last in both branches so the controls stay above whichever video
        // view was just brought forward, and the flag flips only after the layout change.
        mOverRl.bringToFront();
        mLocalViewIsBig = !mLocalViewIsBig;
    }

    /**
     * Double-checked latch: the outer check skips the lock once hung up, and the inner one stops a
     * second caller that was waiting on the lock from repeating the teardown.
     */
    @Override
    public void hangUpVideo(boolean finishDirectly, boolean isRefresh, CallEndType type) {
        if (!isHangUp) {
            synchronized (this) {
                if (!isHangUp) {
                    isHangUp = true;
                    // Both timers stop first so no further charging or income requests are sent
                    // after the call is ending.
                    if (videoLineTimeBusiness != null) {
                        videoLineTimeBusiness.stop();
                    }
                    if (refreshTimeTask != null) {
                        refreshTimeTask.stopRunnable();
                    }
                    // With isRefresh the bus receives the call data, the server gets EndVideoCall
                    // and the peer gets an IM end message carrying the end type; without it only
                    // local teardown happens.
                    if (isRefresh) {
                        EventBus.getDefault().post(chatData);
                        doEndVideoCall();
                        IMHelp.sendEndVideoCallMsg(type, chatData.getUserModel().getId(), null);
                    }
                    // finishDirectly closes the screen at once; otherwise the end screen is opened
                    // over this one.
                    if (finishDirectly) {
                        videoChatTimer.stop();
                        finish();
                    } else {
                        showLiveLineEnd();
                    }
                }
            }
        }
    }

    /**
     * The timer is stopped before its text is read, so the end screen receives the final duration
     * together with the call data.
     */
    @Override
    public void showLiveLineEnd() {
        mOverRl.setVisibility(View.VISIBLE);
        videoChatTimer.stop();
        Intent intent = new Intent(this, VideoLineEndActivity.class);
        intent.putExtra("USER_DATA", chatData);
        intent.putExtra("LIVE_LINE_TIME", videoChatTimer.getText().toString());
        startActivity(intent);
    }

    /**
     * The gift dialog is built once per screen; the dismiss listener is set again on every open
     * and scrolls the gift list to its last entry when it holds more than 5 items.
     */
    private void clickOpenGiftDialog() {
        if (isFinishing()) {
            return;
        }
        if (giftBottomDialog == null) {
            giftBottomDialog = new GiftBottomDialog(this, chatData.getUserModel().getId(), 1);
            giftBottomDialog.setChanelId(chatData.getChannelId());
            giftBottomDialog.setDoSendGiftListen(this);
        }
        giftBottomDialog.show();
        giftBottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mGiftMsgAdapter == null) {
                    return;
                }
                if (mGiftMsgAdapter.getItemCount() > 5) {
                    linearLayoutManager.scrollToPositionWithOffset(mGiftMsgAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
            }
        });
    }

    /**
     * Asks whether to accept the greeting gift identified by mid; either choice sends a request
     * whose reply reaches replyGiftMeet through onResponse.
     */
    private void showGiftDialog(final int mid) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                acceptGiftRequest(mid);
            }
        };
        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                refuseGiftRequest(mid);
            }
        };
        DialogHelp.getGiftDialog(this, "是否接受见面礼？", onClickListener, cancelOnClickListener).show();
    }

    /**
     * Reuses mGiftMessage, which is set before this accept/refuse dialog can appear, filling in
     * the server's reply texts, gift type 4, the greet flag and the current user as sender before
     * sending it as a custom IM message.
     */
    private void replyGiftMeet(GreetCallBackResponse response) {
        mGiftMessage.setFrom_msg(response.getFrom_msg());
        mGiftMessage.setTo_msg(response.getTo_msg());
        mGiftMessage.setGiftType(4);
        mGiftMessage.setIsgreet(true);
        mGiftMessage.setSender(ConfigUtils.getUserData());
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(mGiftMessage), "见面礼消息");
        C2CChatManagerKit.getInstance().sendMessage(msg, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.i("一对一视频礼物消息发送SUCCESS");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.i("一对一视频礼物消息发送失败");
            }
        });
    }

    /**
     * isSender picks the text: the sender sees from_msg and the receiver to_msg, so a from_msg of
     * "Hi" becomes the list line "系统消息:Hi" and the animation text "Hi".
     */
    private void pushGiftMsg(GiftMessage giftMessage, boolean isSender) {
        //礼物区域添加礼物
        GiftAnimationModel model = new GiftAnimationModel();
        model.setUserAvatar(giftMessage.getSender().getAvatar());
        model.setUserNickname(giftMessage.getSender().getNick());
        model.setGiftIcon(giftMessage.getProp_icon());
        String content;
        if (isSender) {
            content = "系统消息:" + giftMessage.getFrom_msg();
            model.setMsg(giftMessage.getFrom_msg());
        } else {
            content = "系统消息:" + giftMessage.getTo_msg();
            model.setMsg(giftMessage.getTo_msg());
        }
        mGiftAnimationContentView.addGift(model);
        // The list stacks from the end so new entries appear at the bottom.
        if (mGiftMsgAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setStackFromEnd(true);
            mGiftMsgListView.setLayoutManager(linearLayoutManager);
            mGiftMsgAdapter = new GiftInfoAdapter(this);
            mGiftMsgListView.setAdapter(mGiftMsgAdapter);
        }
        mGiftMsgAdapter.setData(content);
        linearLayoutManager.scrollToPositionWithOffset(mGiftMsgAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * After confirmation both modes notify the server; a live call then shows the end screen while
     * URL mode finishes the activity directly.
     */
    @Override
    public void logoutChat() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (StringUtils.isNull(url)) {
                    hangUpVideo(false, true, CallEndType.NORMAL_CALL_END);
                } else {
                    hangUpVideo(true, true, CallEndType.NORMAL_CALL_END);
                }
            }
        };
        DialogHelp.getConfirmDialog(this, getString(R.string.is_huang_call), onClickListener).show();
    }

    /**
     * Incoming gift from the other side: the gift dialog's balance is refreshed, the message is
     * shown and income is re-queried in both branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateGiftEvent(GiftMessage giftMessage) {
        LogUtils.d("GiftMessage===>" + JSON.toJSONString(giftMessage));
        if (giftBottomDialog != null) {
            giftBottomDialog.getGiftBalance();
        }
        // A mid above zero marks a greeting gift; one already flagged as greet shows its text in a
        // notice, otherwise the user is asked to accept or refuse it.
        if (giftMessage.getMid() > 0) {
            //回
            mGiftMessage = giftMessage;
            pushGiftMsg(giftMessage, false);
            requestTimeIncome();
            if (giftMessage.isIsgreet()) {
                DialogHelp.getNoticeDialog(getContext(), giftMessage.getTo_msg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                showGiftDialog(giftMessage.getMid());
            }
        } else {
            pushGiftMsg(giftMessage, false);
            requestTimeIncome();
        }
    }

    /**
     * Called after this user's gift is sent; the gift is wrapped with the current user as sender
     * and is only added to the local display once the IM send succeeds.
     */
    @Override
    public void onSuccess(SendInfo result) {
        LogUtils.d("SendInfo===>赠送礼物");
        //发送消息
        final GiftMessage giftMessage = new GiftMessage();
        giftMessage.setData(result);
        giftMessage.setSender(ConfigUtils.getUserData());
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(giftMessage));
        C2CChatManagerKit.getInstance().sendMessage(msg, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //礼物区域添加礼物
                pushGiftMsg(giftMessage, true);
                LogUtils.i("一对一视频礼物消息发送SUCCESS");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.i("一对一视频礼物消息发送失败");
            }
        });
    }

    /**
     * Only code 10002, logged as BALANCE_NOT_ENOUGH, is handled, by offering a recharge; other
     * failure codes are ignored here.
     */
    @Override
    public void onFailed(int code, String msg) {
        switch (code) {
            case 10002:
                LogUtils.d("BALANCE_NOT_ENOUGH===>" + msg);
                showConfirmDialog(msg);
                break;
        }
    }

    /**
     * No charging when the fee is zero or below, or in URL mode; otherwise the time business
     * starts its charging ticks.
     */
    private void beginCharging() {
        if (liveFreeResponse.getLive_fee() <= 0) {
            return;
        }
        if (StringUtils.isNull(url)) {
            videoLineTimeBusiness.charging();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGiftAnimationContentView != null) {
            mGiftAnimationContentView.startHandel();
        }
        // In URL mode get_cz is also called each time the screen resumes.
        if (!StringUtils.isNull(url)) {
            get_cz();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mGiftAnimationContentView != null) {
            mGiftAnimationContentView.stopHandel();
        }
    }

    /**
     * Stops both timers, releases capture, and queues the renderer teardown onto the surface's GL
     * thread through a local copy of the renderer reference, then resets the init flag and stops
     * the pulsing recharge button.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoLineTimeBusiness != null) {
            videoLineTimeBusiness.stop();
        }
        if (refreshTimeTask != null) {
            refreshTimeTask.stopRunnable();
        }
        if (mVideoManager != null) {
            mVideoManager.stopCapture();
            mVideoManager.deallocate();
        }
        if (mFURenderer != null && mGLSurfaceViewLocal != null) {
            final FURenderer renderer = mFURenderer;
            mGLSurfaceViewLocal.queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.onSurfaceDestroyed();
                }
            });
        }
        mFUInit = false;
        cancelAnimation();
    }

    /**
     * Engine callbacks arrive off the main thread, so view work is posted to the UI thread; only a
     * live call binds the remote stream.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNull(url)) {
                    setupRemoteVideo(uid);
                    // performClick runs the remote_video_view branch of onClick, which swaps the
                    // layouts when the local view is the big one.
                    mRemoteView.performClick();
                }
            }
        });
    }

    /**
     * The remote stream is delivered as I420 byte arrays straight into mRemoteView.
     */
    private void setupRemoteVideo(int uid) {
        mRemoteView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        mRemoteView.setPixelFormat(MediaIO.PixelFormat.I420);
        getRtcEngine().setRemoteRenderMode(uid, 2);
        getRtcEngine().setRemoteVideoRenderer(uid, mRemoteView);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The engine's offline reason picks the end type: 0 is a normal end, 1 is reported
                // as RTC_CALL_END and any other value as an exception; all three notify the
                // server.
                if (reason == 0) {
                    hangUpVideo(false, true, CallEndType.NORMAL_CALL_END);
                } else if (reason == 1) {
                    hangUpVideo(false, true, CallEndType.RTC_CALL_END);
                } else {
                    hangUpVideo(false, true, CallEndType.EXCEPTION_CALL_END);
                }
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }



    /**
     * Shows the fee notice once the tick value equals free_time minus fee_notice_time; with
     * free_time 60 and fee_notice_time 10 it fires when time is 50, and never when the notice text
     * is empty.
     */
    @Override
    public void onFreeTime(long time) {
        if (StringUtils.isNull(liveFreeResponse.getNotice())) {
            return;
        }
        if (liveFreeResponse.getFree_time() - time != liveFreeResponse.getFee_notice_time()) {
            return;
        }
        showConfirmDialog(liveFreeResponse.getNotice());
    }

    /**
     * One pay-confirm dialog is kept and reused so repeated warnings update its text instead of
     * stacking dialogs.
     */
    private AlertDialog dialog;

    /**
     * An empty message falls back to the built-in insufficient-balance text; confirming closes the
     * gift dialog too and opens the recharge popup.
     */
    private void showConfirmDialog(String msg) {
        if (StringUtils.isNull(msg)) {
            msg = "余额不足，请充值";
        }
        if (dialog == null) {
            dialog = DialogHelp.getPayConfirmDialog(getContext(), msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (giftBottomDialog != null) {
                                giftBottomDialog.dismiss();
                            }
                            showChargingDialog();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (dialog.isShowing()) {
            dialog.setMessage(msg);
        } else {
            dialog.setMessage(msg);
            dialog.show();
        }
    }


    /**
     * Pulses the recharge button between full and 85% size around its centre, 500 ms each way,
     * reversing forever; the flag stops a second start.
     */
    private void startAnimation() {
        if (isStartAnimation) {
            return;
        }
        isStartAnimation = true;
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        charging.startAnimation(animation);
    }

    private boolean isStartAnimation = false;

    private void cancelAnimation() {
        isStartAnimation = false;
        charging.clearAnimation();
    }

    /**
     * Picking an option closes the recharge popup and opens the pay popup, and closing the pay
     * popup reopens the recharge popup, so the user returns to the option list after each payment
     * attempt.
     */
    private void showChargingDialog() {
        if (chargingPopWindow == null) {
            chargingPopWindow = new ChargingPopWindow(this);
        }
        if (payPopWindow == null) {
            payPopWindow = new PayPopWindow(this);
        }
        chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
            @Override
            public void choiceItem(RechargeRuleModel info, List<PayMenuModel> list) {
                chargingPopWindow.dismiss();
                payPopWindow.showPopupWindow(info, list);
            }
        });
        payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
                    @Override
                    public void choiceItem(RechargeRuleModel info, List<PayMenuModel> list) {
                        chargingPopWindow.dismiss();
                        payPopWindow.showPopupWindow(info, list);
                    }
                });
            }
        });
    }

    /**
     * Free time is over; charging only starts if the screen is not already finishing.
     */
    @Override
    public void onFreeTimeEnd() {
        if (!isFinishing()) {
            beginCharging();
        }
    }

    /**
     * Each billing tick from the time business sends one charging request, whose errors onError
     * turns into hang-up, warning or finish.
     */
    @Override
    public void doTimeCharging() {
        requestCharging();
    }

    /**
     * 接受见面礼
     */
    private void acceptGiftRequest(int id) {
        AcceptGiftRequest request = new AcceptGiftRequest();
        request.setId(id);
        request.setMethod("AcceptGift");
        // The reply comes back to onResponse as "AcceptGift" and is forwarded to replyGiftMeet.
        pListener.sendHttp(this, request);
    }

    /**
     * 拒绝见面礼
     */
    private void refuseGiftRequest(int id) {
        RefuseGiftRequest request = new RefuseGiftRequest();
        request.setId(id);
        request.setMethod("RefuseGift");
        // The reply comes back to onResponse as "RefuseGift" and is handled the same way as an
        // accepted gift.
        pListener.sendHttp(this, request);
    }

    /**
     * 扣费请求
     */
    private void requestCharging() {
        CallChargingRequest request = new CallChargingRequest();
        request.setChannelId(chatData.getChannelId());
        request.setMethod("charging");
        // A success is only logged; the billing outcome that matters is handled by the error codes
        // in onError.
        pListener.sendHttp(this, request);
    }

    /**
     * 查询是否是首次免费视频 (机器人主播)
     */
    private void requestFirstFreeRobot() {
        // Runs only in URL mode; it uses its own presenter and listener, so the reply only fills
        // the price label and never reaches onResponse, leaving the free-time countdown and
        // charging unarmed.
        if (StringUtils.isNull(url)) {
            return;
        }
        VideoLineFirstFreeRequest request = new VideoLineFirstFreeRequest();
        request.setToUid(chatData.getUserModel().getId());
        request.setType(1);
        request.setChannelId(chatData.getChannelId());
        request.setMethod("GetLiveFree");
        new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {

            }

            @Override
            public void onResponse(Object response, String method) {
                LiveFreeResponse response1 = (LiveFreeResponse) response;
                price.setText(String.format("（该主播收费为%s钻石/分钟）", response1.getLive_fee()));
            }

            @Override
            public void onError(ApiException e, String method) {

            }
        }).sendHttp(this, request);
    }

    /**
     * 查询是否是首次免费视频
     */
    private void requestFirstFree() {
        // Runs only for a live call that needs charging; a failure of this request ends the call
        // as LIVER_INFO_NO_GET_CALL_END.
        if (!StringUtils.isNull(url)) {
            return;
        }
        if (!chatData.isNeedCharging()) {
            return;
        }
        VideoLineFirstFreeRequest request = new VideoLineFirstFreeRequest();
        request.setToUid(chatData.getUserModel().getId());
        request.setType(1);
        request.setChannelId(chatData.getChannelId());
        request.setMethod("GetLiveFree");
        pListener.sendHttp(this, request);
    }

    /**
     * 获取用户信息
     */
    private void requestUserData() {
        VideoLineUserInfoRequest request = new VideoLineUserInfoRequest();
        request.setUserId(chatData.getUserModel().getId());
        request.setMethod("UserData");
        // Its reply fills the header and then triggers the first income query.
        pListener.sendHttp(this, request);
    }


    /**
     * 计时
     */
    private void requestTimeIncome() {
        TimeIncomeRequest request = new TimeIncomeRequest();
        request.setChannelId(chatData.getChannelId());
        request.setMethod("TimeIncome");
        // Called at join time through the periodic task, after user data arrives and on every
        // incoming gift; the reply refreshes the income labels.
        pListener.sendHttp(this, request);
    }

    private void doEndVideoCall() {
        EndVideoCallRequest endVideoCallRequest = new EndVideoCallRequest();
        endVideoCallRequest.setToUid(chatData.getUserModel().getId());
        endVideoCallRequest.setMethod("EndVideoCall");
        // This send passes no activity, and its "EndVideoCall" method name is the one showProg
        // answers with a hang-up loading dialog.
        pListener.sendHttp(endVideoCallRequest);
    }

    //主播主页 点击关注按钮
    private void doLoveHer() {
        FocusUserRequest request = new FocusUserRequest();
        request.setId(String.valueOf(chatData.getUserModel().getId()));
        request.setMethod("focusUser");
        // On success the follow button is hidden and the local video record for this user is
        // marked as followed.
        pListener.sendHttp(this, request);
    }

    @Override
    public void showProg(String method) {
        // Only the hang-up request shows a loading dialog, while dismissProg hides it after any
        // request.
        if ("EndVideoCall".equals(method)) {
            showLoadingDialog("正在挂断...");
        }
    }

    @Override
    public void dismissProg(String method) {
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object obj, String method) {
        if ("GetLiveFree".equals(method)) {
            //获取首次免费视频成功
            liveFreeResponse = (LiveFreeResponse) obj;
            // free_time is in seconds; 30 becomes 30000 ms for both the time business and the
            // on-screen countdown.
            videoLineTimeBusiness.setTimeMillis(liveFreeResponse.getFree_time() * 1000);

            // With no free time the countdown is hidden and charging begins at once; otherwise the
            // countdown runs and hides itself when its value drops to 1 or below.
            if (liveFreeResponse.getFree_time() == 0) {
                ll_progress_bar.setVisibility(View.GONE);
                beginCharging();
            } else {
                progress_bar_time.setTimeMillis(liveFreeResponse.getFree_time() * 1000);
                progress_bar_time.setModelString("%S 秒");
                progress_bar_time.setCountdownProgressListener(new CircleTextProgressbar.OnCountdownProgressListener() {
                    @Override
                    public void onProgress(double what, double total, int progress) {
                        if (what <= 1) {
                            ll_progress_bar.setVisibility(View.GONE);
                        }
                    }
                });
                ll_progress_bar.setVisibility(View.VISIBLE);
                progress_bar_time.start();
            }
        } else if ("UserData".equals(method)) {
            //请求主播数据
            TargetUserDataResponse response = (TargetUserDataResponse) obj;
            GlideImageLoader.ImageCircleLoader(this, response.getAvatar(), headImage);
            nickName.setText(response.getUser_nickname());
            thisPlayerNumber.setText(String.format(Locale.CHINA, "关注：%s", response.getAttention_all()));
            // An attention value of 0 means the user is not yet followed, so the follow button is
            // shown.
            int focusVideo = StringUtils.toInt(response.getAttention());
            tv_follow.setVisibility((focusVideo == 0) ? View.VISIBLE : View.GONE);
            requestTimeIncome();
        } else if ("TimeIncome".equals(method)) {
            VideoEndResponse videoEndResponse = (VideoEndResponse) obj;
            mCallPrice.setText("通话收益:" + videoEndResponse.getVideoCallTotalCoin());
            mRewardPrice.setText("礼物收益:" + videoEndResponse.getGiftTotalCoin());
            // The other side's balance is shown only when the server includes it.
            if (!StringUtils.isNull(videoEndResponse.getOppositeCoin())) {
                target_money.setVisibility(View.VISIBLE);
                target_money.setText("对方余额:" + videoEndResponse.getOppositeCoin());
            } else {
                target_money.setVisibility(View.GONE);
            }
        } else if ("focusUser".equals(method)) {
            tv_follow.setVisibility(View.GONE);
            //关注视频用户成功
            showToast("关注成功!");
            VideoUtils.updateVideoByUid(chatData.getUserModel().getId(), 1);
        } else if ("charging".equals(method)) {
            LogUtils.d("charging==>扣费成功");
        } else if ("AcceptGift".equals(method) ||
                "RefuseGift".equals(method)) {
            replyGiftMeet((GreetCallBackResponse) obj);
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Only GetLiveFree and charging errors are handled; failures of other requests are
        // ignored.
        if ("GetLiveFree".equals(method)) {
            hangUpVideo(false, true, CallEndType.LIVER_INFO_NO_GET_CALL_END);
        } else if ("charging".equals(method)) {
            // Charging error codes: 10002 ends the call for lack of funds, 10013 keeps the call
            // and offers a recharge, 10012 shows the message and closes the screen without
            // hangUpVideo, and any other code ends the call as an exception.
            switch (e.getCode()) {
                case 10002:
                    //挂断视频通话
                    hangUpVideo(false, true, CallEndType.MONEY_NO_CALL_END);
                    ToastUtils.showShort(R.string.money_insufficient);
                    break;
                case 10013:
                    showConfirmDialog(e.getDisplayMessage());
                    break;
                case 10012:
                    ToastUtils.showShort(e.getDisplayMessage());
                    finish();
                    break;
                default:
                    showToast(e.getDisplayMessage());
                    hangUpVideo(false, true, CallEndType.EXCEPTION_CALL_END);
                    break;
            }
        }
    }
}
