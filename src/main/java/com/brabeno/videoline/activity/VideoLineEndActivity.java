/*
 * Builds the summary shown after a call. initView closes the lingering call screen, reads
 * USER_DATA as either a UserChatData or an avatar string, and labels the totals as spending or
 * earnings. initData then asks the server for "EndInfo", but only when a UserChatData came in.
 * Every reply arrives in the one onResponse and is told apart by the method name set on its
 * request. The same replies drive the follow button: hidden at first, shown only when EndInfo
 * reports the peer as not followed, and hidden again after a follow succeeds.
 */
package com.brabeno.videoline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.FabulousRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.VideoLineEndInfoRequest;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.VideoEndInfoResponse;
import com.brabeno.videoline.modle.UserChatData;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.io.Serializable;

/**
 * Summary after a call: the peer, the call length, the coins of the call and of its gifts (spent
 * by the paying side, earned by the other), follow, like and rate. VideoLineActivity passes
 * USER_DATA as its UserChatData; VoiceCallActivity passes only the peer's avatar there, so its
 * summary shows the avatar and the length.
 */
public class VideoLineEndActivity extends BaseActivity implements VListener {
    public static final String USER_DATA = "USER_DATA";
    public static final String LIVE_LINE_TIME = "LIVE_LINE_TIME";

    TextView tv_evaluate;
    TextView tv_gift_name;
    TextView tv_video_name;
    TextView tv_video_count;
    TextView tv_gift_count;
    ImageView mIvBg;
    ImageView mIvHead;
    TextView mTvName;
    TextView mTvFollow;
    TextView mTvConsumption;
    TextView mTvLongTime;
    TextView mTvTypeName;

    /**
     * Holds the peer and channel id; it stays null on the avatar-only path, and every request here
     * reads it.
     */
    private UserChatData chatData;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        setFullScreen();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_line_end;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        // The call screen stays open behind this one after a hang-up; it closes here and leaves
        // the channel in its onDestroy.
        if (VideoLineActivity.mInstance != null) {
            VideoLineActivity.mInstance.finish();
            VideoLineActivity.mInstance = null;
        }
        // Two shapes arrive under one key, so the type check picks the path. Any other value, or
        // none, leaves avatar null and the name unset.
        Serializable data = getIntent().getSerializableExtra(USER_DATA);
        String avatar = null;
        if (data instanceof UserChatData) {
            chatData = (UserChatData) data;
            LoginResponse user = chatData.getUserModel();
            avatar = user.getAvatar();
            mTvName.setText(user.getNick());
        } else if (data instanceof String) {
            avatar = (String) data;
        }
        GlideImageLoader.ImageCircleLoader(this, avatar, mIvHead);
        GlideImageLoader.loadHttpImgBlue(this, avatar, mIvBg);
        // The call length arrives already formatted as text, so it is shown as is.
        mTvLongTime.setText(getIntent().getCharSequenceExtra(LIVE_LINE_TIME));

        // Missing chatData counts as not charging, so the avatar-only summary shows the earnings
        // labels.
        boolean isCharging = chatData != null && chatData.isNeedCharging();
        mTvTypeName.setText(isCharging ? "本次消费" : "本次收益");
        tv_video_name.setText(isCharging ? "通话消费" : "通话收益");
        tv_gift_name.setText(isCharging ? "礼物消费" : "礼物收益");
        // The follow button is hidden until the EndInfo reply says whether the peer is already
        // followed. On the avatar-only path that request is never sent, so the button stays
        // hidden.
        mTvFollow.setVisibility(View.GONE);
        // Following, liking and rating need the peer and the channel, which only the video call
        // passes.
        if (chatData == null) {
            tv_evaluate.setVisibility(View.GONE);
            findViewById(R.id.tv_zan).setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Without chatData there is no channel or peer id to ask about, so the totals keep their
        // layout values.
        if (chatData == null) {
            return;
        }
        VideoLineEndInfoRequest request = new VideoLineEndInfoRequest();
        request.setChannelId(chatData.getChannelId());
        request.setToUid(chatData.getUserModel().getId());
        request.setMethod("EndInfo");
        pListener.sendHttp(this, request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_focus:
                FocusUserRequest focusUserRequest = new FocusUserRequest();
                focusUserRequest.setId(chatData.getUserModel().getId());
                focusUserRequest.setMethod("focusUser");
                pListener.sendHttp(this, focusUserRequest);
                break;
            // The like and rate buttons read chatData unchecked. They are hidden in initView when
            // chatData is null, which keeps these reads off the avatar-only path.
            case R.id.tv_zan:
                FabulousRequest fabulousRequest = new FabulousRequest();
                fabulousRequest.setToUid(chatData.getUserModel().getId());
                fabulousRequest.setMethod("Fabulous");
                pListener.sendHttp(this, fabulousRequest);
                break;
            case R.id.tv_evaluate:
                Intent intent = new Intent(this, VideoEndEvaluateActivity.class);
                intent.putExtra(VideoEndEvaluateActivity.CHANNEL_ID, chatData.getChannelId());
                intent.putExtra(VideoEndEvaluateActivity.TO_USER_ID, chatData.getUserModel().getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showProg(String method) {

    }

    @Override
    public void dismissProg(String method) {

    }

    @Override
    public void onResponse(Object response, String method) {
        // The names compared here must match the strings set in initData and onClick exactly, or
        // that reply is silently dropped.
        if ("EndInfo".equals(method)) {
            VideoEndInfoResponse info = (VideoEndInfoResponse) response;
            // The total is followed by the configured currency name with no space. For example,
            // 120 and a name "coins" read "120coins".
            mTvConsumption.setText(info.getTotal_count() + getCurrencyName());
            tv_video_count.setText(String.valueOf(info.getVideo_count()));
            tv_gift_count.setText(String.valueOf(info.getGift_count()));
            // isFollow 1 means the peer is already followed, so the button stays hidden; any other
            // value shows it.
            mTvFollow.setVisibility(info.getIsFollow() == 1 ? View.GONE : View.VISIBLE);
        } else if ("focusUser".equals(method)) {
            mTvFollow.setVisibility(View.GONE);
            showToast("关注成功!");
            // Passes the peer's uid to VideoUtils with 1, the same value that EndInfo's isFollow
            // uses for followed.
            VideoUtils.updateVideoByUid(chatData.getUserModel().getId(), 1);
        } else if ("Fabulous".equals(method)) {
            showToast("点赞成功!");
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
    }
}
