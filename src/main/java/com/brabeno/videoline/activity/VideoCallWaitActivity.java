/*
 * Runs the callee's side of an incoming call. initView reads the caller, channel and call type
 * from the intent extras. The reject and answer buttons and the back key all go through reply,
 * which posts the answer to the server and, once it is accepted, sends it to the caller over IM
 * before opening the call or closing. The isReplied flag is shared by reply and onVideoCallReply,
 * so a local reply and the caller's cancel cannot both act. A server error or an IM error shows
 * its message and closes the screen.
 */
package com.brabeno.videoline.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.chat.VideoCallReply;
import com.brabeno.videoline.bean.request.ReplyVideoCallRequest;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.event.VideoCallWait;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The callee's screen for an incoming video call (the IM invite VideoLineMessage): the caller's
 * avatar and name, reject and answer. The reply goes to the server, then to the caller over IM;
 * answering opens VideoLineActivity. Extras: CALL_USER_INFO (the caller, LoginResponse),
 * CALL_CHANNEL_ID, CALL_TYPE. The caller's cancel or timeout (an IM VideoCallReply) closes it.
 */
public class VideoCallWaitActivity extends BaseActivity {
    public static final String CALL_USER_INFO = "CALL_USER_INFO";
    public static final String CALL_CHANNEL_ID = "CALL_CHANNEL_ID";
    public static final String CALL_TYPE = "CALL_TYPE";

    CircleImageView mIvHead;
    ImageView iv_bg;
    TextView mTvName;
    TextView mTvText;

    private LoginResponse mUserInfo;
    private String mChannelId;
    private int mCallType;
    /**
     * Set by the first reply or by the caller's cancel, so only one of them acts.
     */
    private boolean isReplied;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        setFullScreen();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_call_wait;
    }

    @Override
    public void initView() {
        // mUserInfo is dereferenced straight away, so the CALL_USER_INFO extra must be present.
        // CALL_TYPE falls back to 0 when missing.
        mUserInfo = (LoginResponse) getIntent().getSerializableExtra(CALL_USER_INFO);
        mChannelId = getIntent().getStringExtra(CALL_CHANNEL_ID);
        mCallType = getIntent().getIntExtra(CALL_TYPE, 0);

        GlideImageLoader.ImageCircleLoader(this, mUserInfo.getAvatar(), mIvHead);
        GlideImageLoader.loadHttpImgBlue(this, mUserInfo.getAvatar(), iv_bg);
        mTvName.setText(mUserInfo.getNick());
        mTvText.setText("邀请你进行视频通话...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repulse_call:
                reply(2);
                break;
            case R.id.accept_call:
                reply(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen: it refuses the call, so the caller is told. A
        // second press is ignored by the isReplied guard.
        reply(2);
    }

    /**
     * replyType 1 answers, 2 refuses.
     */
    private void reply(final int replyType) {
        // Blocks double taps and a reply after the caller's cancel. The flag is set before the
        // request goes out, so even a failed request allows no second try; the failure path
        // finishes the screen instead.
        if (isReplied) {
            return;
        }
        isReplied = true;
        ReplyVideoCallRequest request = new ReplyVideoCallRequest();
        request.setChannelId(mChannelId);
        request.setReplyType(replyType);
        // A fresh presenter with an inline listener is needed because the activity itself is not a
        // VListener. The loading dialog text is picked from replyType: connecting for 1, hanging
        // up for 2.
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog(replyType == 1 ? "正在接通..." : "正在挂断...");
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                // The IM message to the caller is sent only after the server accepted the reply.
                // mUserInfo.getId() addresses it to the caller, and the channel id lets the caller
                // match it to this call.
                IMHelp.sendReplyVideoCallMsg(VideoCallWaitActivity.this, mChannelId, replyType, mUserInfo.getId(), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (replyType == 1) {
                            // On answer this screen is not finished here; it stays until
                            // onVideoCallWait closes it. On refuse it closes at once.
                            VideoCallActivity.startVideoLine(VideoCallWaitActivity.this, mUserInfo, mChannelId, mCallType, true);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                        finish();
                    }
                });
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
                finish();
            }
        }).sendHttp(this, request);
    }

    /**
     * The caller hung up (2) or the call timed out (3) before an answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallReply(VideoCallReply reply) {
        // Replies for another channel are ignored, such as a late cancel from an earlier call.
        // TextUtils.equals also copes with a null channel on either side.
        if (isReplied || !TextUtils.equals(mChannelId, reply.getChannel())) {
            return;
        }
        isReplied = true;
        if (!TextUtils.isEmpty(reply.getMsg())) {
            // The toast text is the caller's nick followed directly by the reply's message, with
            // no separator. It is shown only when the message is non-empty.
            ToastUtils.showShort(mUserInfo.getNick() + reply.getMsg());
        }
        finish();
    }

    /**
     * VideoLineActivity posts this when it opens; the ringing screen is no longer needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallWait(VideoCallWait event) {
        finish();
    }
}
