/*
 * Shows a user card in a title-less dialog, filled from the LiveUserInfoResponse given at
 * construction, with toUid as the shown ID and the target of every action. initView copies the
 * fields into the ButterKnife-bound views. The follow button sends a FocusUser request through P.
 * onResponse writes the returned follow state back into userInfo, the button label and VideoUtils.
 * Private message and home page open other screens by toUid, and report hands it to ReportActivity
 * under REPORT_USER_ID.
 */
package com.brabeno.live.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.ReportActivity;
import com.brabeno.videoline.activity.base.BaseDialogFragment;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.bean.response.LiveUserInfoResponse;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * 直播间用户名片：头像、性别、地址、等级、ID、认证、签名、关注/粉丝/送出/收到，以及关注、私信、主页、举报。
 * Like GiftDialogFragment it takes its data in the constructor, so it is not restored after its state is lost.
 */
@SuppressLint("ValidFragment")
public class UserInfoDialogFragment extends BaseDialogFragment implements VListener {

    @BindView(R.id.user_head_image)
    ImageView userHeadImage;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.user_auth)
    ImageView userAuth;
    @BindView(R.id.user_sign)
    TextView userSign;
    @BindView(R.id.user_follow_num)
    TextView userFollowNum;
    @BindView(R.id.user_fans_num)
    TextView userFansNum;
    @BindView(R.id.user_send_coin_num)
    TextView userSendCoinNum;
    @BindView(R.id.user_receive_coin_num)
    TextView userReceiveCoinNum;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.private_letter_layout)
    RelativeLayout privateLetterLayout;
    @BindView(R.id.home_page_layout)
    RelativeLayout homePageLayout;
    @BindView(R.id.user_nickname)
    TextView userNickname;

    /**
     * The card owner's id, used for the shown ID and for every request and screen opened here.
     */
    private String toUid;
    private LiveUserInfoResponse userInfo;

    public UserInfoDialogFragment(String toUid, LiveUserInfoResponse userInfo) {
        this.toUid = toUid;
        this.userInfo = userInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the title bar and keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_user_info;
    }

    @Override
    public void initView() {
        GlideImageLoader.ImageCircleLoader(getContext(), userInfo.getAvatar(), userHeadImage);
        userNickname.setText(userInfo.getUser_nickname());
        // Sex 2 shows the girl icon; every other value, including 0, shows the boy icon.
        userSex.setImageResource(userInfo.getSex() == 2 ? R.mipmap.icon_girl : R.mipmap.icon_boy);
        userAddress.setText(userInfo.getAddress());
        // Level 5 shows as "LV5".
        userLevel.setText("LV" + userInfo.getLevel());
        userId.setText("ID:" + toUid);
        // The auth badge shows only when is_auth is 1.
        userAuth.setVisibility(userInfo.getIs_auth() == 1 ? View.VISIBLE : View.GONE);
        userSign.setText(userInfo.getSignature());
        userFollowNum.setText(String.valueOf(userInfo.getFollow_num()));
        userFansNum.setText(String.valueOf(userInfo.getFans_num()));
        userSendCoinNum.setText(String.valueOf(userInfo.getSend_coin()));
        userReceiveCoinNum.setText(String.valueOf(userInfo.getReceive_coin()));
        // The label shows the state from construction and changes only after a FocusUser response.
        showFollow(userInfo.getIsFollow());
    }

    @Override
    public void initData() {
    }

    private void showFollow(int isFollow) {
        // Only 1 counts as followed; any other value shows the add label.
        tvAddFollow.setText(isFollow == 1 ? "已关注" : "+关注");
    }

    @OnClick({R.id.follow_layout, R.id.private_letter_layout, R.id.home_page_layout, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_layout:
                FocusUserRequest request = new FocusUserRequest();
                request.setId(toUid);
                // onResponse matches this method string to recognise the reply.
                request.setMethod("FocusUser");
                // The label stays unchanged until the server answers.
                new P(this).sendHttp(baseActivity, request);
                break;
            case R.id.private_letter_layout:
                // The chat screen opens over the card, which stays shown; home page and report
                // dismiss it.
                startChatActivity(getContext(), toUid);
                break;
            case R.id.home_page_layout:
                startUserPageActivity(getContext(), toUid);
                dismiss();
                break;
            case R.id.tv_report:
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("REPORT_USER_ID", toUid);
                startActivity(intent);
                dismiss();
                break;
            default:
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
    public void onResponse(Object result, String method) {
        if ("FocusUser".equals(method)) {
            FocusUserResponse response = (FocusUserResponse) result;
            // The server's returned follow value becomes the new state in userInfo, the label and
            // VideoUtils, keeping the three in step.
            userInfo.setIsFollow(response.getFollow());
            showFollow(response.getFollow());
            VideoUtils.updateVideoByUid(toUid, response.getFollow());
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Errors from any request show the API's display message as a short toast; method is not
        // checked.
        ToastUtils.showShort(e.getDisplayMessage());
    }
}
