/*
 * A voice-only call screen with a remote peer. It reads the call settings and the peer's
 * UserChatData from the launching Intent, then creates an RtcEngine with video turned off and
 * joins the channel named in that data. It also opens a C2C IM conversation with the peer and
 * starts a chronometer and a one-minute earnings poll. EventBus handlers animate incoming gifts
 * and react to call-end and close messages. A confirmed hang-up mutes the streams, reports the end
 * to the server and the peer, and replaces this screen with the call summary.
 */
package com.brabeno.videoline.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.GiftInfoAdapter;
import com.brabeno.videoline.bean.info.SendInfo;
import com.brabeno.videoline.bean.request.EndVideoCallRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.TimeIncomeRequest;
import com.brabeno.videoline.bean.response.VideoEndResponse;
import com.brabeno.videoline.business.VideoLineTimeBusiness;
import com.brabeno.videoline.dialog.GiftBottomDialog;
import com.brabeno.videoline.enums.CallEndType;
import com.brabeno.videoline.event.EImOnCloseVideoLine;
import com.brabeno.videoline.event.EImOnPrivateMessage;
import com.brabeno.videoline.event.EImVideoCallEndMessages;
import com.brabeno.videoline.modle.GiftAnimationModel;
import com.brabeno.videoline.modle.UserChatData;
import com.brabeno.videoline.modle.custommsg.CustomMsgPrivateGift;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.TimedTaskManager;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.im.IMHelp;
import com.brabeno.videoline.widget.GiftAnimationContentView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallActivity extends BaseActivity
        implements GiftBottomDialog.DoSendGiftListen,VideoLineTimeBusiness.VideoLineTimeBusinessCallback {

    /**
     * Boolean extra read in initData with default false. It picks the answering-side setup
     * (initBeCallView, initBeCallAction) or the dialing-side setup.
     */
    public static final String IS_BE_CALL = "IS_BE_CALL";//接听还是拨打

    private final static int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * Derived from the audio code, so it is 22 + 1 = 23 and the two request codes differ.
     */
    private final static int PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1;

    /**
     * Boolean extra, default false. It decides which info labels initData shows and which gift
     * text pushGiftMsg lists.
     */
    public static final String IS_NEED_CHARGE = "IS_NEED_CHARGE";
    public static final String CALL_TYPE = "CALL_TYPE";
    public static final String USER_DATA = "USER_DATA";
    /**
     * String extra with the per-minute price. It feeds both the unit-price label and the initial
     * consumption label.
     */
    public static final String VIDEO_DEDUCTION = "VIDEO_DEDUCTION";
    public static final String VIDEO_PX = "VIDEO_PX";

    /**
     * Read from CALL_TYPE, defaulting to 0 when the extra is absent.
     */
    private int callType;

    @BindView(R.id.videochat_unit_price)
    TextView chatUnitPrice;

    private boolean isOpenCamera = true;//摄像头开关 true 开启

    @BindView(R.id.head_iv)
    ImageView headImage;// 头像

    @BindView(R.id.this_player_name)
    TextView nickName;//昵称
    @BindView(R.id.videochat_gift)
    ImageView videoGift;//礼物

    @BindView(R.id.videochat_lucky_corn)
    ImageView iv_lucky;

    @BindView(R.id.this_player_loveme)
    ImageView thisPlayerLoveme;//关注按钮

    @BindView(R.id.ll_gift_content)
    GiftAnimationContentView mGiftAnimationContentView;//礼物播放容器


    /**
     * Created in initAgoraVoiceEngineAndJoinChannel and set back to null after RtcEngine.destroy
     * in doLogout and onDestroy. After that, leaveChannel's null check skips the engine call.
     */
    private RtcEngine mRtcEngine;

    private GiftInfoAdapter giftInfoAdaper;//礼物弹幕适配器

    /**
     * C2C conversation keyed on the peer's user id from chatData.
     */
    private  TIMConversation conversation;

    @BindView(R.id.msg_list_view)
    RecyclerView giftInfoRv;

    private GiftBottomDialog giftBottomDialog;


    /**
     * Created in initData with this activity as its callback and its time set to 0 ms. onDestroy
     * stops it.
     */
    private VideoLineTimeBusiness cuckooVideoLineTimeBusiness;
    private boolean isBeCall = false;
    /**
     * When true, initData shows the gift button and hides every earnings label. When false, it
     * shows the earnings labels instead.
     */
    private boolean isNeedCharge = false;//是否计费
    private List<String> guardInfoList = new ArrayList<>();

    @BindView(R.id.videochat_timer)
    Chronometer videoChatTimer;

    @BindView(R.id.tv_reward)
    TextView tv_reward;

    @BindView(R.id.tv_time_info)
    TextView tv_time_info;

    @BindView(R.id.videochat_voice)
    ImageView isSoundOut;//静音

    @BindView(R.id.user_coin)
    TextView tv_userCoin;

    /**
     * Overwritten in initView by getStringExtra, which returns null when the extra is missing.
     * String concatenation and %s then print "null" in the labels.
     */
    private String videoDeduction="";
    private String video_px;

    /**
     * Runs requestGetVideoCallTimeInfo on a 60-second period. hangUpVideo and onDestroy both stop
     * it.
     */
    private TimedTaskManager getVideoTimeInfoTask;

    /**
     * Supplies the channel id and the peer user. It is assigned in initData, and the click, gift,
     * poll and end handlers all read it afterwards.
     */
    private UserChatData chatData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        deleteToolbar();
        setFullScreen();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Starts the gift animation handler. onStop stops it again and onRestart restarts it.
        mGiftAnimationContentView.startHandel();
        callType = getIntent().getIntExtra(CALL_TYPE,0);

        videoDeduction = getIntent().getStringExtra(VIDEO_DEDUCTION);

        // The price line joins the deduction string, the currency name and a per-minute suffix.
        // For example, "10" and a currency name of "coins" give "10coins/分钟".
        chatUnitPrice.setText(String.format(Locale.getDefault(), "%s%s/分钟", videoDeduction, getCurrencyName()));
        videoChatTimer.setTextColor(getResources().getColor(R.color.white));

        // 显示video_call_msg_alert
        String video_call_msg_alert = ConfigUtils.getConfig(getContext()).getVideo_call_msg_alert();
        if (!TextUtils.isEmpty(video_call_msg_alert)) {
            ToastUtils.showLong(video_call_msg_alert);
        }

        // These three labels are placeholders. The minute poll later replaces the first two with
        // earnings totals.
        tv_time_info.setText("通话消费:"+videoDeduction);
        tv_reward.setText("礼物打赏:0" );
        tv_userCoin.setText("对方余额:");

        giftInfoRv.setLayoutManager(new LinearLayoutManager(this));
        giftInfoAdaper = new GiftInfoAdapter(this);
        giftInfoRv.setAdapter(giftInfoAdaper);
    }


    @Override
    public void initData() {

        // the channel id from chatData is needed to join the channel
        chatData = (UserChatData) getIntent().getSerializableExtra(USER_DATA);

        // The engine must exist before joinChannel uses it, and chatData must be read first
        // because joinChannel takes its channel id.
        initAgoraVoiceEngineAndJoinChannel();

        joinChannel();

        video_px = getIntent().getStringExtra(VIDEO_PX);

        isBeCall = getIntent().getBooleanExtra(IS_BE_CALL, false);
        isNeedCharge = getIntent().getBooleanExtra(IS_NEED_CHARGE, false);

        cuckooVideoLineTimeBusiness = new VideoLineTimeBusiness(this);
        cuckooVideoLineTimeBusiness.setTimeMillis(0);

        // The answering and dialing paths differ only in their view setup here. The answering path
        // hides the gift button.
        if (isBeCall) {
            initBeCallView();
            // 接听
            initBeCallAction();
        } else {
            // 视频呼叫
            initCallView();
            // 拨打
            initCallAction();

        }

        // 如果需要扣费
        if (isNeedCharge) {
            // Runs after initBeCallView, so a charged call shows the gift button even on the
            // answering side.
            videoGift.setVisibility(View.VISIBLE);
            chatUnitPrice.setVisibility(View.GONE);
            tv_time_info.setVisibility(View.GONE);
            tv_reward.setVisibility(View.GONE);
            tv_userCoin.setVisibility(View.GONE);
        } else {
            // Both branches hide the unit price. A free call instead shows the consumption, reward
            // and peer balance labels.
            chatUnitPrice.setVisibility(View.GONE);

            tv_time_info.setVisibility(View.VISIBLE);
            tv_reward.setVisibility(View.VISIBLE);
            tv_userCoin.setVisibility(View.VISIBLE);
        }

        // Requires chatData and its user model to be present, like most of the screen.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                chatData.getUserModel().getId()
        );

        // The chronometer's displayed text is later handed to the summary screen as the call
        // duration.
        videoChatTimer.start();

        getVideoTimeInfoTask = new TimedTaskManager();
        // 1000 * 60 = 60 000 ms, so the earnings labels refresh once a minute.
        getVideoTimeInfoTask.setTime(1000 * 60);
        getVideoTimeInfoTask.setTimeTaskRunnable(new TimedTaskManager.TimeTaskRunnable() {
            @Override
            public void onRunTask() {
                requestGetVideoCallTimeInfo();
            }
        });
        getVideoTimeInfoTask.startRunnable(false);

        requestUserData();
    }

    private void requestUserData() {
    }


    /**
     * Engine events arrive on the SDK's own thread. Each callback posts a Runnable with
     * runOnUiThread so any view work runs on the main thread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler()
    {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserEnableLocalVideo(int uid, boolean enabled)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    };


    /**
     * Mutes the call and stops the poll through hangUpVideo, then tells the user the balance ran
     * out. The screen itself is not finished here.
     */
    private void doBalance() {
        hangUpVideo();
        ToastUtils.showShort(R.string.money_insufficient);
    }

    /**
     * Only the answering side hides the gift button. The charging check in initData can show it
     * again afterwards.
     */
    private void initBeCallView() {
        videoGift.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_voice_call;
    }

    private void initCallView() {
    }

    /**
     * A single handler serves all six bound views and dispatches by view id.
     */
    @OnClick(value = {R.id.close_video_chat, R.id.head_iv, R.id.this_player_loveme, R.id.videochat_gift,R.id.videochat_lucky_corn,R.id.videochat_voice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_video_chat:
                // Closing does not end the call directly. It opens the confirmation dialog in
                // logoutChat.
                logoutChat();
                break;
            case R.id.head_iv:
                startUserPageActivity(getContext(), chatData.getUserModel().getId());
                break;
            case R.id.this_player_loveme:
                doLoveHer();
                break;
            case R.id.videochat_gift:
                clickOpenGiftDialog();
                break;
            case R.id.videochat_lucky_corn:
                Intent intent = new Intent(this, DialogH5Activity.class);
                // Passes the turntable page address from the app config to DialogH5Activity under
                // the "uri" key.
                intent.putExtra("uri", ConfigUtils.getConfig(getContext()).getApp_h5().getTurntable_url());
                startActivity(intent);
                break;
            case R.id.videochat_voice://麦克风
                onLocalAudioMuteClicked();
                break;
        }
    }

    public void onLocalAudioMuteClicked() {
    }

    private void initAgoraVoiceEngineAndJoinChannel() {
        // RtcEngine.create can throw; any failure is rethrown unchecked with its stack trace, so
        // the screen crashes rather than running without an engine.
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), ConfigUtils.getConfig(getContext()).getApp_qgorq_key(), mRtcEventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        // Video is disabled and audio enabled right after creation, so the channel carries voice
        // only.
        mRtcEngine.disableVideo();
        mRtcEngine.enableAudio();
    }

    private void joinChannel() {
        // Joins with no token, the channel id from chatData, no extra info and uid 0. Under the
        // RtcEngine API, uid 0 lets the SDK assign a uid.
        mRtcEngine.joinChannel(null, chatData.getChannelId(), null, 0);
    }

    /**
     * The parameter shadows the field of the same name. Passing true mutes local audio and video
     * and every remote audio and video stream, and false unmutes all four.
     */
    private void operationVideoAndAudio(boolean isOpenCamera) {
        mRtcEngine.muteLocalAudioStream(isOpenCamera);
        mRtcEngine.muteLocalVideoStream(isOpenCamera);

        mRtcEngine.muteAllRemoteVideoStreams(isOpenCamera);
        mRtcEngine.muteAllRemoteAudioStreams(isOpenCamera);
    }

    private void leaveChannel() {
        if(null!=mRtcEngine)
            mRtcEngine.leaveChannel();
    }

    /**
     * end the video
     */
    private void hangUpVideo() {
        // Mutes all streams, shows a loading dialog and stops the minute poll. The user's own
        // hang-up (logoutChat) then ends the call; otherwise the screen finishes in
        // showLiveLineEnd, on the call-end event.
        operationVideoAndAudio(true);

        // The loading dialog stays up until the screen is replaced, because hangUpVideo never
        // hides it.
        showLoadingDialog(getString(R.string.loading_huang_up));

        // The poll task is only created in initData, so it may still be null here.
        if (getVideoTimeInfoTask != null) {
            getVideoTimeInfoTask.stopRunnable();
        }
    }

    /**
     * method of clicking on the present picture
     */
    private void clickOpenGiftDialog() {
        // Built once and then reused. The peer id and channel id are fixed when the dialog is
        // first created.
        if (giftBottomDialog == null) {
            giftBottomDialog = new GiftBottomDialog(this, chatData.getUserModel().getId(), 0);
            giftBottomDialog.setChanelId(chatData.getChannelId());
            giftBottomDialog.setDoSendGiftListen(this);
        }
        giftBottomDialog.show();
    }

    /**
     * method of send gift to the other part is successfully
     */
    private void pushGiftMsg(CustomMsgPrivateGift giftObj) {
        // The animation shows the sender's avatar, nickname, from-message and gift icon, whichever
        // side sent the gift.
        GiftAnimationModel giftAnimationModel = new GiftAnimationModel();
        giftAnimationModel.setUserAvatar(giftObj.getSender().getAvatar());
        giftAnimationModel.setUserNickname(giftObj.getSender().getNick());
        giftAnimationModel.setMsg(giftObj.getFrom_msg());
        giftAnimationModel.setGiftIcon(giftObj.getProp_icon());

        if (mGiftAnimationContentView != null) {
            // The text list shows to_msg on a free call and from_msg on a charged call, each with
            // the system-message prefix.
            if (!isNeedCharge) {
                String msg = "系统消息:" + giftObj.getTo_msg();
                giftInfoAdaper.setData(msg);
            } else {
                String msg = "系统消息:" + giftObj.getFrom_msg();
                giftInfoAdaper.setData(msg);
            }
            mGiftAnimationContentView.addGift(giftAnimationModel);
        }

    }

    /**
     * Tears down the voice channel on top of the base logout. Nulling mRtcEngine makes onDestroy's
     * leaveChannel skip the engine.
     */
    @Override
    public void doLogout() {
        super.doLogout();
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    @Override
    public void doTimeCharging() {

    }


    /**
     * receive messages in implements
     * <p>
     * 主要的消息处理在此,强制监听一对一视频结束是否成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoCallEndThread(EImVideoCallEndMessages msgs) {
        LogUtils.i("收到消息一对一视频结束请求消息:" + msgs.msg.getCustomMsg().getSender().getNick());
        try {
            msgs.msg.getCustomMsg();
            // Any successfully parsed call-end message sends this side straight to the summary
            // screen. Parsing errors are only logged.
            showLiveLineEnd(1);
        } catch (Exception e) {
            LogUtils.i("收到消息一对一视频结束请求消息错误error" + e.getMessage());
        }
    }

    /**
     * receive messages in implements
     * <p>
     * 主要的消息处理在此,接收自定义礼物消息监听
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateGiftEvent(EImOnPrivateMessage privateMessage) {
        // The gift is shown before it is logged.
        pushGiftMsg(privateMessage.customMsgPrivateGift);
        LogUtils.i("收到消息发送礼物消息:" + privateMessage.customMsgPrivateGift.getFrom_msg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVideoEvent(EImOnCloseVideoLine eImOnCloseVideoLine) {
        // Shows the server's close text in a message dialog, then mutes the call and stops the
        // poll through hangUpVideo.
        DialogHelp.getMessageDialog(
                this,
                eImOnCloseVideoLine.customMsgCloseVideo.getMsg_content())
                .show();
        hangUpVideo();
        LogUtils.i("收到后台关闭视频消息:" + eImOnCloseVideoLine.customMsgCloseVideo.getMsg_content());
    }

    @Override
    public void onFreeTime(long freeTime) {
    }

    @Override
    public void onFreeTimeEnd() {
    }

    @Override
    public void onFailed(int code, String message) {
        if (code != 10002) {
            return;
        }
    }

    public void onCallbackCallNotMuch(String message) {
        // Offers a recharge. Only the confirm button opens RechargeActivity, on top of this call
        // screen.
        DialogHelp.getConfirmDialog(this, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RechargeActivity.startRechargeActivity(VoiceCallActivity.this);
                    }
                })
                .show();
    }

    public void onCallbackEndVideo(String message) {
        showToast(message);
    }

    /**
     * method of starting to send defined gift is successfully sent
     */
    @Override
    public void onSuccess(SendInfo sendInfo) {
        // Fills a private-gift message from the send result. Nothing else is done with it in this
        // method.
        CustomMsgPrivateGift customMsgPrivateGift = new CustomMsgPrivateGift();
        customMsgPrivateGift.fillData(sendInfo);
    }

    private void requestGetVideoCallTimeInfo() {
        // The request identifies the call by channel id only and uses the "TimeIncome" method
        // name.
        TimeIncomeRequest timeIncomeRequest = new TimeIncomeRequest();
        timeIncomeRequest.setChannelId(chatData.getChannelId());
        timeIncomeRequest.setMethod("TimeIncome");

        new P(new VListener() {
            @Override
            public void showProg(String request) {

            }

            @Override
            public void dismissProg(String request) {

            }

            @Override
            public void onResponse(Object result, String orderNo) {
                // The result is cast to VideoEndResponse, so the presenter must deliver that type
                // for this request. Each tick replaces both labels with running totals.
                VideoEndResponse response = (VideoEndResponse) result;
                tv_time_info.setText("通话收益:" + response.getVideoCallTotalCoin());
                tv_reward.setText("礼物收益:" + response.getGiftTotalCoin());
            }

            @Override
            public void onError(ApiException e, String request) {
            }
        }).sendHttp(this, timeIncomeRequest);
    }

    private void doLoveHer() {
        // Follows the peer by user id.
        FocusUserRequest focusUserRequest = new FocusUserRequest();
        focusUserRequest.setId(chatData.getUserModel().getId());

        new P(new VListener() {
            @Override
            public void showProg(String request) {
                showLoadingDialog("正在关注...");
            }

            @Override
            public void dismissProg(String request) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object result, String orderNo) {
                // On success the follow icon changes to its followed state, and VideoUtils records
                // follow status 1 for that user id.
                thisPlayerLoveme.setImageResource(R.drawable.menu_attationed);
                showToast("关注成功!");
                VideoUtils.updateVideoByUid(chatData.getUserModel().getId(), 1);
            }

            @Override
            public void onError(ApiException e, String request) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        }).sendHttp(this, focusUserRequest);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the close button, so leaving never skips the
        // end request and the end message.
        logoutChat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop keeping the screen on
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mGiftAnimationContentView != null) {
            // Resumes gift animations that onStop paused.
            mGiftAnimationContentView.startHandel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGiftAnimationContentView != null) {
            mGiftAnimationContentView.stopHandel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the time business and the poll before releasing the engine, so no callback or
        // request outlives the screen.
        if (cuckooVideoLineTimeBusiness != null) {
            cuckooVideoLineTimeBusiness.stop();
        }

        if (getVideoTimeInfoTask != null) {
            getVideoTimeInfoTask.stopRunnable();
        }

        leaveChannel();
        // Destroys the engine even if doLogout already did. The field is then nulled for later
        // checks.
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    private void showLiveLineEnd(int item_id) {
        Intent intent = new Intent(VoiceCallActivity.this, VideoLineEndActivity.class);
        // USER_DATA here carries only the peer's avatar, not a UserChatData.
        intent.putExtra(USER_DATA, chatData.getUserModel().getAvatar());
        // Passes the chronometer's current text, such as "05:12", as the displayed call length.
        intent.putExtra("LIVE_LINE_TIME", videoChatTimer.getText());

        startActivity(intent);
        // Finishing removes the call screen, so Back from the summary does not return to it.
        finish();
    }


    private void logoutChat() {
        DialogHelp
                .getConfirmDialog(this, "是否挂断音频通话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hangUpVideo();
                        // As VideoLineActivity's hang-up: the end request, the end message to the peer, the summary.
                        EndVideoCallRequest request = new EndVideoCallRequest();
                        // The end request is keyed on the peer's user id and sent without a
                        // listener, so its result is not observed.
                        request.setToUid(chatData.getUserModel().getId());
                        request.setMethod("EndVideoCall");
                        new P().sendHttp(request);
                        IMHelp.sendEndVideoCallMsg(CallEndType.NORMAL_CALL_END, chatData.getUserModel().getId(), null);
                        // The summary opens right after the request and the IM message are sent,
                        // without waiting for either to complete.
                        showLiveLineEnd(1);
                    }
                })
                .show();
    }

    private void initCallAction() {

    }

    private void initBeCallAction() {

    }

}
