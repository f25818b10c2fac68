/*
 * Runs a viewer's side of a live video room. It reads the room from the intent, joins the Agora
 * channel as an audience member to show the host's stream, and joins the room's IM group for chat,
 * gifts and enter and leave notices. HTTP requests go out through P and come back to onResponse or
 * onError, keyed by the method string each request sets. Billing is chained: the GetLiveFree reply
 * builds a LiveTimer, whose callbacks drive the trial countdown, the charge prompt and the
 * recurring Charging requests. Every exit path ends in quitRoom, whose reply or error leaves the
 * IM group and finishes, and onDestroy then releases IM, RTC and the timer.
 */
package com.brabeno.videoline.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;
import com.brabeno.live.adapter.DanmuAdapter;
import com.brabeno.live.adapter.live.LiveAudienceAdapter;
import com.brabeno.live.bean.CustomLiveGiftMsg;
import com.brabeno.live.bean.CustomLiveMsg;
import com.brabeno.live.bean.DanmuEntity;
import com.brabeno.live.fragment.GiftDialogFragment;
import com.brabeno.live.fragment.UserInfoDialogFragment;
import com.brabeno.live.heart.HeartLayout;
import com.brabeno.live.im.IMMessage;
import com.brabeno.live.view.LiveUserListDialog;
import com.brabeno.live.view.RoomContentView;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.LiveAudInfo;
import com.brabeno.videoline.bean.request.FirstFreeRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.LiveChargingRequest;
import com.brabeno.videoline.bean.request.LiveUserInfoRequest;
import com.brabeno.videoline.bean.request.LiveUserListRequest;
import com.brabeno.videoline.bean.request.UserExistLiveRequest;
import com.brabeno.videoline.bean.response.LiveFreeResponse;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.response.LiveUpdateResponse;
import com.brabeno.videoline.bean.response.LiveUserInfoResponse;
import com.brabeno.videoline.bean.response.LiveUserListResponse;
import com.brabeno.videoline.business.LiveTimer;
import com.brabeno.videoline.dialog.ChargingPopWindow;
import com.brabeno.videoline.dialog.MyAlertDialog;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.event.BalanceLessEvent;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three callback roles: VListener receives the HTTP results, IMMessageListener receives room
 * messages, and LiveTimerCallback receives the trial ticks, the trial end and the per-charge
 * ticks.
 */
public class LiveAudienceActivity extends BaseActivity implements VListener, IMMessage.IMMessageListener, LiveTimer.LiveTimerCallback {

    @BindView(R.id.live_root_layout)
    RelativeLayout rootView;
    @BindView(R.id.live_left_top_layout)
    RelativeLayout liveLeftTopLayout;
    @BindView(R.id.head_iv)
    CircleImageView thisPlayerImg;
    @BindView(R.id.this_player_name)
    TextView thisPlayerName;
    @BindView(R.id.this_player_number)
    TextView thisPlayerNumber;
    @BindView(R.id.live_top_recyclerview)
    RecyclerView liveAudienceRecyclerview;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.charm_num)
    TextView charmNum;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.room_content_view)
    RoomContentView roomContentView;
    @BindView(R.id.charging)
    ImageView charging;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.input_checkbox)
    CheckBox inputCheckbox;
    @BindView(R.id.tv_bar_time)
    TextView mtvtime;
    @BindView(R.id.ll_progress_bar)
    LinearLayout ll_progress_bar;
    @BindView(R.id.phone_time)
    Chronometer mchtime;
    @BindView(R.id.iv_send)
    TextView ivSend;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    @BindView(R.id.live_message)
    TextView liveMessage;
    @BindView(R.id.live_shut_down)
    ImageView liveShutDown;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.bottom_input)
    RelativeLayout bottomInput;
    /**
     * Despite its name, this holds the SurfaceView that initAgoraEngineAndJoinChannel binds to the
     * host's uid, so it shows the remote host and not the local camera.
     */
    @BindView(R.id.video_chat_small)
    FrameLayout localVideoView;
    @BindView(R.id.danmuView)
    DanmuContainerView danmuView;
    @BindView(R.id.ll_label_center_info)
    LinearLayout llLabelCenterInfo;
    @BindView(R.id.rl_user_top)
    RelativeLayout rlUserTop;
    @BindView(R.id.live_heart)
    ImageView liveHeart;
    /**
     * Read from the intent in initView without a null check, so the starting intent must carry a
     * "liveRoomInfo" extra; almost every request and exit path reads the room id, host id or group
     * id from it.
     */
    private LiveRoomInfoResponse liveRoomInfo;
    private IMMessage imMessage;
    private LiveAudienceAdapter liveAudienceAdapter;
    /**
     * The adapter holds this same list instance, so the LiveUserList reply clears and refills it
     * in place; assigning a new list here would leave the adapter showing stale data.
     */
    private List<LiveAudInfo> audienceList = new ArrayList<>();
    private GiftDialogFragment dialogFragment;
    private LiveUserListDialog liveUserListDialog;
    /**
     * One third of the screen height, used as the height change that counts as the soft keyboard
     * opening or closing.
     */
    private int keyHeight = 0;
    private int screenHeight = 0;
    /**
     * Incremented and decremented by enter and leave messages, overwritten by each Charging
     * reply's watch_number, and passed to the end screen when the host stops.
     */
    private int personNum = 0;//观看人数
    private String giftcoinnum;//魅力值

    private String headurl;//头像
    private String hostname;
    private String hostid;
    /**
     * Set on the first heart tap, so liveLight is called at most once per activity instance while
     * the heart animation still plays on every tap.
     */
    private boolean isLlght=false;//点赞

    private ChargingPopWindow chargingPopWindow;
    private PayPopWindow payPopWindow;
    /**
     * Stays null until the GetLiveFree reply arrives, so every use checks for null first.
     */
    private LiveTimer liveTimeBusiness;
    /**
     * A fee of 0 builds the LiveTimer with charging off and makes chargConfirm show nothing.
     */
    private int live_fee;//收费费用
    private int free_time;//免费时长
    /**
     * A value of 2 from the server means no trial: the GetLiveFree handler prompts for payment at
     * once.
     */
    private int is_free_type;//是否免费
    /**
     * Starts true, so the charge countdown begins billing unless the user presses exit in the
     * prompt.
     */
    private boolean isChargeToLive = true;//是否继续收费观看

    /**
     * Kept as a field so that both the dialog buttons and the countdown's onFinish can dismiss the
     * same dialog.
     */
    private AlertDialog chargeConfirmDialog;
    /**
     * This is the shared target for getUserInfo. Each click source sets it before the request;
     * the uid actually requested is kept in userInfoUid until the reply or error arrives.
     */
    private String toUid;
    /**
     * A non-null value means a UserInfo request is in flight. getUserInfo refuses new requests
     * until the reply or the error clears it.
     */
    private String userInfoUid;

    /**
     * P is built with this activity as its listener, which is how every sendHttp result reaches
     * onResponse and onError.
     */
    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }
    private RtcEngine mRtcEngine;
    /**
     * All three callbacks are empty. The host's video is bound ahead of time by setupRemoteVideo
     * rather than on first decode, so nothing here has to react.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {

        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {

        }

    };

    /**
     * startAnimation uses the bound charging view, so it is called only after super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAnimation();
    }

    /**
     * Runs before the superclass sets up the window; it removes system-window fitting and the
     * toolbar from this screen.
     */
    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        delFitsSystemWindows();
        deleteToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_live_audience_room;
    }

    @Override
    public void initView() {
        // The cast assumes the extra is a LiveRoomInfoResponse; any other type throws
        // ClassCastException here.
        liveRoomInfo = (LiveRoomInfoResponse) getIntent().getSerializableExtra("liveRoomInfo");
        screenHeight = ScreenUtils.getScreenHeight();
        // For example, a 1920-pixel screen gives a threshold of 640 pixels.
        keyHeight = screenHeight / 3;
        headurl = liveRoomInfo.getHead_image();
        hostname = liveRoomInfo.getNick();
        hostid = String.valueOf(liveRoomInfo.getUserId());
        //加载主播头像
        GlideImageLoader.ImageLoader(getContext(), headurl, thisPlayerImg);
        //主播昵称显示
        thisPlayerName.setText(hostname);
        initTopAudience();
        initDanmuView();
        // Type 9 marks the locally added hint line, whose text comes from the config's live-in
        // alert.
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(ConfigUtils.getConfig().getLive_in_alert());//提示语
        customLiveMsg.setType(9);
        roomContentView.addCustomMsg(customLiveMsg);
        roomContentView.setItemClickHelp(new RoomContentView.ItemClickHelp() {
            @Override
            public void onItemClick(String uid, int type) {
                // Type 9 entries are the local hint and have no sender to look up, so clicks on
                // them are ignored.
                if (type != 9) {
                    toUid = uid;
                    getUserInfo();
                }
            }
        });
        //检测键盘打开\关闭
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // The opening case is deliberately empty; only the closing case changes the UI.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    bottomInput.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 顶部观众列表
     */
    private void initTopAudience() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveAudienceAdapter = new LiveAudienceAdapter(getContext(), audienceList);
        liveAudienceRecyclerview.setLayoutManager(linearLayoutManager);
        liveAudienceRecyclerview.setAdapter(liveAudienceAdapter);
        liveAudienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.live_top_circle_imageview) {
                    showLiveUserListDialog();
                }
            }
        });
    }

    /**
     * 弹幕view设置
     */
    private void initDanmuView() {
        DanmuAdapter danmuAdapter = new DanmuAdapter(this);
        danmuView.setAdapter(danmuAdapter);
        danmuView.setSpeed(1);
        danmuView.setGravity(7);
        danmuView.setOnItemClickListener(new DanmuContainerView.OnItemClickListener() {
            @Override
            public void onItemClick(Model model) {
                DanmuEntity danmuEntity = (DanmuEntity) model;
                toUid = danmuEntity.getUid();
                getUserInfo();
            }
        });
    }

    /**
     * Builds the dialog once and reuses it afterwards. A row tap passes its string id to
     * getUserInfo, and the int uid argument is not used.
     */
    private void showLiveUserListDialog() {
        if (liveUserListDialog != null) {
            liveUserListDialog.show();
            return;
        }
        liveUserListDialog = new LiveUserListDialog(this, liveRoomInfo.getLid(), new LiveUserListDialog.LiveUserListDialogListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.user_list_shut_down) {
                    liveUserListDialog.dismiss();
                }
            }

            @Override
            public void adaptClick(int uid, String id) {
                LiveAudienceActivity.this.toUid = id;
                getUserInfo();
            }
        });
        liveUserListDialog.setCanceledOnTouchOutside(true);
        liveUserListDialog.show();
    }

    /**
     * Order matters: IM and RTC are joined first, then three independent HTTP requests go out.
     * Billing cannot start until the GetLiveFree reply creates the LiveTimer.
     */
    @Override
    public void initData() {
        mchtime.start();
        initIM();
        initAgoraEngineAndJoinChannel();
        getLiveFree(liveRoomInfo.getUserId());
        getHostInfo(liveRoomInfo.getUserId());
        getUserList(liveRoomInfo.getLid(), 1);
    }

    /**
     * formatElapsedTime takes seconds; for example, 75 shows as "01:15".
     */
    @Override
    public void onFreeTime(long aLong) {
        mtvtime.setText(DateUtils.formatElapsedTime(aLong));
    }

    @Override
    public void onFreeTimeEnd() {
        // Skips the prompt if the activity is already finishing, so no dialog is shown on a window
        // that is closing.
        if (!isFinishing()) {
            //弹框提示
            ll_progress_bar.setVisibility(View.GONE);
            chargConfirm(true);
        }
    }

    @Override
    public void doTimeCharging() {
        charging();
    }

    /**
     * isFree only picks the wording, trial ended versus charged from the start. With live_fee 0
     * nothing is shown and billing never starts. Otherwise the prompt is shown and a 6-second
     * countdown begins. "Continue" only dismisses the prompt and keeps isChargeToLive true, so
     * billing starts when the countdown ends. "Exit" quits the room and clears the flag, so
     * onFinish skips billing.
     */
    private void chargConfirm(boolean isFree) {
        String content = "";
        if (isFree) {
            content = "免费试看结束，是否进行付费观看(每分钟" + live_fee + ConfigUtils.getConfig().getCurrency_name() + ")，5秒后自动开始计费。";
        } else {
            content = "观看直播每分钟需要支付" + live_fee + ConfigUtils.getConfig().getCurrency_name() + "，是否进行付费，5秒后自动开始计费。";
        }
        if (live_fee > 0) {
            chargeConfirmDialog = getChargeConfirmDialog(LiveAudienceActivity.this, content, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    chargeConfirmDialog.dismiss();
                    isChargeToLive = true;
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    quitRoom(liveRoomInfo.getLid());
                    isChargeToLive = false;
                }
            }).show();
            // Counts down 6000 ms with 1000 ms ticks and no tick work. Only onFinish acts, and it
            // dismisses the prompt whether or not a button already closed it.
            new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (liveTimeBusiness != null && isChargeToLive) {
                        liveTimeBusiness.charging();
                    }
                    chargeConfirmDialog.dismiss();
                }
            }.start();
        }
    }

    /**
     * 确认弹窗
     */
    public AlertDialog.Builder getChargeConfirmDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickCancelListener) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("继续", onClickListener);
        alertDialog.setNegativeButton("退出", onClickCancelListener);
        return alertDialog;
    }

    /**
     * The listener is set before jionGroup, so messages arriving right after joining still reach
     * this activity.
     */
    private void initIM() {
        imMessage = new IMMessage(this);
        imMessage.initialize();
        imMessage.setGroupID(liveRoomInfo.getGroup_id());
        imMessage.setIMMessageListener(this);
        imMessage.jionGroup(null);
    }

    private void doCutCamera() {
        mRtcEngine.switchCamera();
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * The room's lid is used as the channel name and the second argument is passed as the local
     * uid; the token is null.
     */
    private void joinChannel(String channelid, int lid) {//房间号



        Log.d("lyjoin","roomid:"+channelid+"uid:"+lid);
        mRtcEngine.joinChannel(null, channelid, null, lid);
    }

    /**
     * Agora channel profile 1 is live broadcasting and client role 2 is audience, so this client
     * only receives streams. The remote canvas is bound to the host's uid, parsed with
     * Integer.valueOf, before joining, so the host's stream renders as soon as it arrives. A host
     * id that is not numeric throws NumberFormatException here.
     */
    private void initAgoraEngineAndJoinChannel() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), ConfigUtils.getConfig().getApp_qgorq_key(), mRtcEventHandler);
        } catch (Exception e) {
            // An engine creation failure is rethrown unchecked, which ends the activity instead of
            // running without video.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        mRtcEngine.setChannelProfile(1);
        mRtcEngine.setClientRole(2);

        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);

        mRtcEngine.setVideoEncoderConfiguration(configuration);

        mRtcEngine.enableWebSdkInteroperability(true);

        mRtcEngine.enableVideo();
        mRtcEngine.enableAudio();

        mRtcEngine.setVideoProfile(40, false);
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        localVideoView.addView(surfaceView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.valueOf(liveRoomInfo.getUserId())));
        joinChannel(liveRoomInfo.getLid(), StringUtils.toInt(getUserId_2()));
        Log.d("lyzhbo","lid"+liveRoomInfo.getLid()+"uid:"+liveRoomInfo.getUserId());
    }

    /**
     * One handler serves all the bound buttons, dispatching on view id. Message shows the input
     * bar and keyboard, send posts the IM message, gift opens the gift sheet, the head image opens
     * the host's profile, and follow sends FocusUser.
     */
    @OnClick({R.id.follow_btn, R.id.iv_send, R.id.live_gift, R.id.live_message, R.id.live_shut_down, R.id.charging, R.id.head_iv, R.id.live_heart, 2131297533})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_btn:
                doLoveHost(String.valueOf(liveRoomInfo.getUserId()));
                break;
            case R.id.iv_send:
                sendMessage(inputCheckbox.isChecked());
                break;

            case R.id.charging://充值
                showChargingDialog();
                break;
            case R.id.live_gift:
                LogUtils.d("lygift","lid:"+liveRoomInfo.getLid()+"uid:"+liveRoomInfo.getUserId()+"uid:"+getUserId_2()+"utoken:"+getToken());
                dialogFragment = new GiftDialogFragment(LiveAudienceActivity.this, liveRoomInfo.getLid(), liveRoomInfo.getUserId());
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.live_message:
                bottomLayout.setVisibility(View.GONE);
                bottomInput.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(etInput);
                break;
            case R.id.live_shut_down:
                closeLive();
                break;
            case R.id.head_iv:
                toUid = liveRoomInfo.getUserId() + "";
                getUserInfo();
                break;
            case R.id.live_heart:
                heartLayout.addFavor();
                if(!isLlght){
                    isLlght = true;
                    liveLight(String.valueOf(liveRoomInfo.getLid()));
                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void balanceLessEvent(BalanceLessEvent event) {
        showConfirmDialog(event.msg);
    }

    /**
     * A null or empty message falls back to the default low-balance text. Confirming also closes
     * any open gift sheet before opening the recharge popup.
     */
    private void showConfirmDialog(String msg) {
        DialogHelp.getPayConfirmDialog(getContext(), StringUtils.isNull(msg) ? "余额不足，请充值" : msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                showChargingDialog();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Checks run in order: empty text, more than 30 characters, then the sensitive-word filter. A
     * checked box sends type 2, which receivers also show as a danmu, and otherwise type 0. The
     * input is cleared only in onSuccess, so failed text stays for a retry.
     */
    private void sendMessage(boolean isHighlight) {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShort("发送内容不能为空!");
            return;
        }
        if (etInput.getText().length() > 30) {
            ToastUtils.showShort("发送内容长度不能超过30!");
            return;
        }
        if (!StringUtils.dirtyWordFilter(etInput.getText().toString())) { // joined: utils.Utils is StringUtils
            ToastUtils.showShort("发送内容包含敏感词汇!");
            return;
        }
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(etInput.getText().toString());
        if (isHighlight) {//是否高亮
            customLiveMsg.setType(2);
        } else {
            customLiveMsg.setType(0);
        }
        String str = JSON.toJSONString(customLiveMsg);
        imMessage.sendGroupCustomMessage(str, new IMMessage.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + errInfo + " code:" + code);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
                etInput.setText("");
                KeyboardUtils.hideSoftInput(LiveAudienceActivity.this);
            }
        });
    }

    /**
     * Logging out also leaves the channel and destroys the shared engine.
     */
    @Override
    public void doLogout() {
        super.doLogout();
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    @Override
    public void onBackPressed() {
        closeLive();
    }

    /**
     * Confirming only sends the exit request; the activity finishes later, when UserExistLive
     * replies or fails.
     */
    private void closeLive() {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("提示");
        dialog.setOkStr("确认");
        dialog.setCancelStr("取消");
        dialog.setMessage("是否退出直播？");
        dialog.setOnOkListener(new MyAlertDialog.OnOkListener() {
            @Override
            public void ok(MyAlertDialog dialog) {
                dialog.dismiss();
                quitRoom(liveRoomInfo.getLid());
            }
        });
        dialog.setOnCancelListener(new MyAlertDialog.OnCancelListener() {
            @Override
            public void cancel(MyAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * RtcEngine.destroy is static and releases the engine even if leaveChannel had nothing to
     * leave. The timer is stopped so no Charging request fires after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (imMessage != null) {
            imMessage.unInitialize();
        }
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
        imMessage = null;
        if (liveTimeBusiness != null) {
            liveTimeBusiness.stop();
        }
        cancelAnimation();
        LogUtils.d("onDestroy===>销毁");
    }

    @Override
    public void onDebugLog(String s) {
        LogUtils.d("TXLogListener==>" + s);
    }

    /**
     * 直播间文字消息
     *
     * @param customLiveMsg
     */
    @Override
    public void onLiveTextMessage(final CustomLiveMsg customLiveMsg) {
        // The body updates views, so it is posted to the UI thread. Type 5 is a viewer entering, 6
        // a viewer leaving, 7 the host ending the live, 0 plain chat, 2 highlighted chat and 8 a
        // follow notice; any other type is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (customLiveMsg.getType() == 5) {//观众进入
                    roomContentView.addEnterMsg(customLiveMsg);
                    roomContentView.addCustomMsg(customLiveMsg);
                    // The audience strip is reloaded from page 1 and the count is bumped locally;
                    // the next Charging reply replaces the count with the server's number.
                    getUserList(liveRoomInfo.getLid(), 1);
                    personNum++;
                    thisPlayerNumber.setText(personNum + "");
                } else if (customLiveMsg.getType() == 6) {//观众退出
                    // Another viewer left.
                    if (!customLiveMsg.getSender().getId().equals(getUserId_2())) {
                        getUserList(liveRoomInfo.getLid(), 1);
                        personNum--;
                        thisPlayerNumber.setText(personNum + "");
                    }
                } else if (customLiveMsg.getType() == 7) {//主播退出-结束直播
                    //跳转到直播结束
                    Intent intent = new Intent(LiveAudienceActivity.this, LiveAudienceEndActivity.class);
                    intent.putExtra("hostid", hostid);
                    intent.putExtra("headurl", headurl);
                    intent.putExtra("name", hostname);
                    intent.putExtra("looknum", personNum + "");
                    startActivity(intent);
                    imMessage.quitGroup(liveRoomInfo.getGroup_id(), null);
                    finish();
                } else if (customLiveMsg.getType() == 0) {
                    roomContentView.addCustomMsg(customLiveMsg);
                } else if (customLiveMsg.getType() == 2) {
                    roomContentView.addCustomMsg(customLiveMsg);
                    addDanMu(customLiveMsg);
                } else if (customLiveMsg.getType() == 8) {//关注
                    roomContentView.addCustomMsg(customLiveMsg);
                }
            }
        });
    }

    /**
     * Only this DanmuEntity is added; its uid is the sender's id as a string, so danmu clicks can
     * open that sender's profile.
     */
    private void addDanMu(CustomLiveMsg customLiveMsg) {
        List<DanmuEntity> dataList = new ArrayList<>();
        DanmuEntity danmuEntity = new DanmuEntity();
        danmuEntity.setContent(customLiveMsg.getMsg());
        danmuEntity.setImg(customLiveMsg.getSender().getAvatar());
        danmuEntity.setName(customLiveMsg.getSender().getNick());
        danmuEntity.setUid(customLiveMsg.getSender().getId() + "");
        danmuEntity.setType(0);
        danmuView.addDanmu(danmuEntity);

    }

    @Override
    public void onPusherChanged() {

    }

    @Override
    public void onGroupTextMessage(String groupId, String userId, String nickname, String photoUrl, String text) {

    }

    @Override
    public void onGroupCustomMessage(String groupId, String userId, String customMessage) {

    }

    @Override
    public void onC2CCustomMessage(String groupId, String userId, String customMessage) {

    }

    @Override
    public void onGroupDestroyed(String groupId) {

    }

    /**
     * 直播间礼物消息
     *
     * @param customLiveGiftMsg
     */
    @Override
    public void onLiveGiftMessage(CustomLiveGiftMsg customLiveGiftMsg) {
        // Unlike text messages, this runs on the caller's thread; it plays the gift effect and
        // also adds a chat line.
        customLiveGiftMsg.getInfo().getCoin();
        roomContentView.addGift(customLiveGiftMsg);
        roomContentView.addCustomMsg(customLiveGiftMsg);
    }

    /**
     * 关注主播
     */
    private void doLoveHost(String touid) {
        FocusUserRequest request = new FocusUserRequest();
        request.setId(touid);
        request.setMethod("FocusUser");
        pListener.sendHttp(this, request);
    }

    /**
     * This is reached from the LiveTimer callback, once a minute while charging.
     */
    private void charging() {
        // Only the host uid is sent; the reply carries fresh viewer and charm counts.
        LiveChargingRequest request = new LiveChargingRequest();
        request.setToUid(liveRoomInfo.getUserId());
        request.setMethod("Charging");
        pListener.sendHttp(this, request);
    }

    /**
     * 退出房间操作
     */
    private void quitRoom(String lid) {
        if (liveTimeBusiness != null) {
            liveTimeBusiness.stop();
        }
        UserExistLiveRequest request = new UserExistLiveRequest();
        request.setLid(lid);
        request.setMethod("UserExistLive");
        pListener.sendHttp(this, request);
    }

    /**
     * 获取直播用户列表
     */
    private void getUserList(String lid, int page) {
        LiveUserListRequest request = new LiveUserListRequest();
        request.setLid(lid);
        request.setPage(page);
        request.setMethod("LiveUserList");
        pListener.sendHttp(this, request);
    }

    /**
     * 获取直播间主播信息
     */
    private void getHostInfo(String toUid) {
        LiveUserInfoRequest request = new LiveUserInfoRequest();
        request.setToUid(toUid);
        request.setMethod("HostInfo");
        pListener.sendHttp(this, request);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        if (userInfoUid != null) {
            return;
        }
        userInfoUid = toUid;
        LiveUserInfoRequest request = new LiveUserInfoRequest();
        request.setToUid(userInfoUid);
        request.setMethod("UserInfo");
        pListener.sendHttp(this, request);
    }

    /**
     * Type 2 is the fixed value this screen sends when asking for the host's live pricing.
     */
    private void getLiveFree(String toUid) {
        FirstFreeRequest request = new FirstFreeRequest();
        request.setToUid(toUid);
        request.setType(2);
        request.setMethod("GetLiveFree");
        pListener.sendHttp(this, request);
    }

    @Override
    public void showProg(String tag) {
        // Only the exit request shows a loading dialog, but dismissProg hides it after any
        // request.
        if ("UserExistLive".equals(tag)) {
            showLoadingDialog("正在退出...");
        }
    }

    @Override
    public void dismissProg(String tag) {
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object objResponse, String method) {
        // With fee 10 and free time 60, the timer runs a 60-second trial and then calls
        // onFreeTimeEnd. With free time 0 or free type 2, the trial bar is hidden and the charge
        // prompt appears at once. With fee 0, the timer is built with charging off.
        if ("GetLiveFree".equals(method)) {
            LiveFreeResponse response = (LiveFreeResponse) objResponse;
            live_fee = response.getLive_fee();
            is_free_type = response.getFree();
            free_time = response.getFree_time();//试用时长
            liveTimeBusiness = new LiveTimer(live_fee > 0 ? true : false, free_time, this);//是否要计费，试看时长
            if (is_free_type == 2 || free_time == 0) {// 直接收费
                ll_progress_bar.setVisibility(View.GONE);//隐藏试用进度条
                chargConfirm(false);//不能免费
            }
        } else if ("HostInfo".equals(method)) {
            LiveUserInfoResponse response = (LiveUserInfoResponse) objResponse;
            if (response.getIsFollow() == 1) {//已经关注
                followBtn.setVisibility(View.GONE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
            }
        } else if ("UserInfo".equals(method)) {
            LiveUserInfoResponse response = (LiveUserInfoResponse) objResponse;
            // The uid is passed to the fragment before userInfoUid is cleared, since clearing it
            // re-enables getUserInfo.
            UserInfoDialogFragment fragment = new UserInfoDialogFragment(userInfoUid, response);
            userInfoUid = null;
            fragment.show(getSupportFragmentManager(), "");
        } else if ("LiveUserList".equals(method)) {
            LiveUserListResponse response = (LiveUserListResponse) objResponse;
            audienceList.clear();
            audienceList.addAll(response.getData());
            liveAudienceAdapter.notifyDataSetChanged();
        } else if ("UserExistLive".equals(method)) {// 退出直播间
            imMessage.quitGroup(liveRoomInfo.getGroup_id(), null);
            finish();
        } else if ("Charging".equals(method)) {
            LiveUpdateResponse response = (LiveUpdateResponse) objResponse;
            //观众数
            personNum = response.getWatch_number();
            thisPlayerNumber.setText(personNum + "");
            //魅力值
            giftcoinnum = response.getVote_number();
            charmNum.setText("魅力值  " + response.getVote_number());
        } else if ("FocusUser".equals(method)) {
            followBtn.setVisibility(View.GONE);
            showToast("关注成功!");
            VideoUtils.updateVideoByUid(liveRoomInfo.getUserId(), 1);
        }
    }

    /**
     * A failed GetLiveFree leaves the room, because billing cannot be set up. A failed exit still
     * leaves.
     */
    @Override
    public void onError(ApiException e, String method) {
        if ("GetLiveFree".equals(method)) {
            quitRoom(liveRoomInfo.getLid());
            ToastUtils.showShort(e.getDisplayMessage());
        } else if ("UserExistLive".equals(method)) {
            imMessage.quitGroup(liveRoomInfo.getGroup_id(), null);
            finish();
        } else if ("Charging".equals(method)) {
            // For Charging failures, 10012 finishes directly without an exit request, 10013 keeps
            // the viewer in the room behind a recharge prompt, and 10002 and any other code leave
            // through quitRoom.
            switch (e.getCode()) {
                case 10012:
                    ToastUtils.showShort(e.getDisplayMessage());
                    finish();
                    break;
                case 10013://用户余额不足
                    showConfirmDialog(e.getDisplayMessage());
                    break;
                case 10002:
                    quitRoom(liveRoomInfo.getLid());
                    ToastUtils.showShort(R.string.money_insufficient);
                    break;
                default:
                    showToast(e.getDisplayMessage());
                    quitRoom(liveRoomInfo.getLid());
                    break;
            }
        } else {
            if ("UserInfo".equals(method)) {
                // Clearing this after a failed UserInfo lets the next tap send a new request.
                userInfoUid = null;
            }
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }

    /**
     * Runs a pulsing scale on the recharge button, from full size down to 85% and back, 500 ms
     * each way, repeating until cancelled. The flag stops a second start from stacking animations.
     */
    private void startAnimation() {
        if (isStartAnimation) {
            return;
        }
        isStartAnimation = true;

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        charging.startAnimation(scaleAnimation);
    }

    /**
     * Field initializers run at construction, before onCreate, so declaring this below
     * startAnimation changes nothing.
     */
    private boolean isStartAnimation = false;

    private void cancelAnimation() {
        isStartAnimation = false;
        charging.clearAnimation();
    }

    /**
     * Both popups are built once and reused. Picking a recharge option swaps the recharge popup
     * for the pay popup, and dismissing the pay popup reopens the recharge popup with the same
     * handler. The dismiss listener is set again on each call.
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
            public void choiceItem(RechargeRuleModel choiceModel, List<PayMenuModel> menuModels) {
                chargingPopWindow.dismiss();
                payPopWindow.showPopupWindow(choiceModel, menuModels);
            }
        });
        payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//取消支付
                //唤起余额充值dialog
                chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
                    @Override
                    public void choiceItem(RechargeRuleModel choiceModel, List<PayMenuModel> menuModels) {
                        chargingPopWindow.dismiss();
                        payPopWindow.showPopupWindow(choiceModel, menuModels);
                    }
                });
            }
        });
    }

    private void liveLight(String lid){



    }
}
