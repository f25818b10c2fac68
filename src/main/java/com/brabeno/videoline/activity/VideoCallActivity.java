package com.brabeno.videoline.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.base.RTCBaseActivity;
import com.brabeno.videoline.bean.chat.VideoCallReply;
import com.brabeno.videoline.bean.request.EndVideoCallRequest;
import com.brabeno.videoline.bean.request.GetAddrInfoRequest;
import com.brabeno.videoline.bean.request.HangUpCallRequest;
import com.brabeno.videoline.bean.response.CheckIsChargingResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.enums.CallEndType;
import com.brabeno.videoline.event.VideoCallWait;
import com.brabeno.videoline.modle.UserChatData;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.brabeno.videoline.widget.CircleTextProgressbar;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The caller's screen while a video call rings on the other side. The IM invite is already sent
 * when it opens. It waits for the callee's IM reply (VideoCallReply on the EventBus): on an answer
 * it opens VideoLineActivity, on a refusal it closes. The caller can hang up (after btn_time
 * seconds), and the call times out after CALL_OFFLINE_TIME seconds.
 */
public class VideoCallActivity extends BaseActivity {
    public static final String CALL_USER_INFO = "CALL_USER_INFO";
    public static final String CALL_CHANNEL_ID = "CALL_CHANNEL_ID";
    public static final String CALL_TYPE = "CALL_TYPE";
    public static final String CALL_OFFLINE_TIME = "CALL_OFFLINE_TIME";

    ImageView iv_bg;
    TextView tips;
    TextView repulse_call_msg;
    TextView repulse_call_btn;
    ImageView callPlayerImg;
    TextView callPlayerName;
    TextView callPlayerMsg;
    CircleTextProgressbar progress_bar_time;

    private LoginResponse mUserInfo;
    private String mChannelId;
    private int mCallType;
    /**
     * Set once the call is answered, refused, hung up or timed out, so only the first of these
     * acts.
     */
    private boolean isEnd;
    private Handler mHandler = new Handler();

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        setFullScreen();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_call;
    }

    @Override
    public void initView() {
        mUserInfo = (LoginResponse) getIntent().getSerializableExtra(CALL_USER_INFO);
        mChannelId = getIntent().getStringExtra(CALL_CHANNEL_ID);
        mCallType = getIntent().getIntExtra(CALL_TYPE, 0);
        int offlineTime = getIntent().getIntExtra(CALL_OFFLINE_TIME, 0);

        GlideImageLoader.ImageCircleLoader(this, mUserInfo.getAvatar(), callPlayerImg);
        GlideImageLoader.loadHttpImgBlue(this, mUserInfo.getAvatar(), iv_bg);
        callPlayerName.setText(mUserInfo.getNick());
        callPlayerMsg.setText("正在等待对方接受邀请...");

        // The hang-up button shows only after btn_time seconds.
        if (mUserInfo.getBtn_time() > 0) {
            repulse_call_btn.setVisibility(View.INVISIBLE);
            repulse_call_msg.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    repulse_call_btn.setVisibility(View.VISIBLE);
                    repulse_call_msg.setVisibility(View.VISIBLE);
                }
            }, mUserInfo.getBtn_time() * 1000L);
        }

        progress_bar_time.setTimeMillis(offlineTime * 1000L);
        progress_bar_time.setModelString("%S");
        progress_bar_time.setCountdownProgressListener(new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(double what, double total, int progress) {
                if (what <= 0) {
                    // 呼叫超时
                    hangUp(3);
                }
            }
        });
        progress_bar_time.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repulse_call_btn:
                hangUp(2);
                break;
            case R.id.accept_call_btn:
                // Only the callee answers (VideoCallWaitActivity); the button stays hidden here.
                break;
        }
    }

    @Override
    public void onBackPressed() {
        hangUp(2);
    }

    /**
     * Cancels the call on the server, then tells the callee over IM: replyType 2 hung up, 3 timed
     * out.
     */
    private void hangUp(final int replyType) {
        if (isEnd) {
            return;
        }
        isEnd = true;
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog("正在挂断...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                IMHelp.sendReplyVideoCallMsg(VideoCallActivity.this, mChannelId, replyType, mUserInfo.getId(), null);
                finish();
            }

            @Override
            public void onError(ApiException e, String method) {
                IMHelp.sendReplyVideoCallMsg(VideoCallActivity.this, mChannelId, replyType, mUserInfo.getId(), null);
                finish();
            }
        }).sendHttp(this, new HangUpCallRequest());
    }

    /**
     * The callee's IM reply to this call: 1 answered, 2 refused, 3 interrupted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallReply(VideoCallReply reply) {
        if (isEnd || !TextUtils.equals(mChannelId, reply.getChannel())) {
            return;
        }
        isEnd = true;
        if (reply.getReply_type() == 1) {
            callPlayerMsg.setText("对方已接听，正在接通...");
            startVideoLine(this, mUserInfo, mChannelId, mCallType, false);
        } else {
            if (!TextUtils.isEmpty(reply.getMsg())) {
                ToastUtils.showShort(mUserInfo.getNick() + reply.getMsg());
            }
            finish();
        }
    }

    /**
     * VideoLineActivity posts this when it opens; the ringing screen is no longer needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallWait(VideoCallWait event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Both sides open the call the same way once it is answered: the peer's charging, price and
     * location (GetAddrInfoRequest) fill the UserChatData that VideoLineActivity reads. If they
     * cannot be read, the call cannot be priced, so it ends (server and IM) and the screen closes.
     */
    static void startVideoLine(final BaseActivity activity, final LoginResponse user, final String channelId, final int callType, final boolean isBeCall) {
        GetAddrInfoRequest request = new GetAddrInfoRequest();
        request.setToUid(user.getId());
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                activity.showLoadingDialog("正在接通...");
            }

            @Override
            public void dismissProg(String method) {
                activity.hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                CheckIsChargingResponse info = (CheckIsChargingResponse) response;
                UserChatData chatData = new UserChatData();
                chatData.setUserModel(user);
                chatData.setChannelId(channelId);
                chatData.setCallType(callType);
                chatData.setBeCall(isBeCall);
                chatData.setNeedCharging(info.getIsNeedCharging() == 1);
                chatData.setVideoDeduction(info.getVideoDeduction());
                chatData.setResolvingPower(info.getResolvingPower());
                chatData.setGps(info.getGps());
                chatData.setAddress(info.getAddress());
                chatData.setAi_video_url(info.getAi_video_url());
                // A voice call (call_type 1) opens the voice screen with the same data.
                Intent intent = new Intent(activity, callType == 1 ? VoiceCallActivity.class : VideoLineActivity.class);
                intent.putExtra(RTCBaseActivity.USER_DATA, chatData);
                intent.putExtra(VoiceCallActivity.CALL_TYPE, callType);
                intent.putExtra(VoiceCallActivity.VIDEO_DEDUCTION, info.getVideoDeduction());
                intent.putExtra(VoiceCallActivity.VIDEO_PX, info.getResolvingPower());
                intent.putExtra(VoiceCallActivity.IS_BE_CALL, isBeCall);
                intent.putExtra(VoiceCallActivity.IS_NEED_CHARGE, chatData.isNeedCharging());
                activity.startActivity(intent);
                // The ringing screen is done once the call screen opens (the voice screen posts no
                // VideoCallWait).
                activity.finish();
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
                EndVideoCallRequest endRequest = new EndVideoCallRequest();
                endRequest.setToUid(user.getId());
                new P().sendHttp(endRequest);
                IMHelp.sendEndVideoCallMsg(CallEndType.LIVER_INFO_NO_GET_CALL_END, user.getId(), null);
                activity.finish();
            }
        }).sendHttp(activity, request);
    }
}
