/*
 * Shows another user's profile page: a header with avatar, background, nickname, ID, signature,
 * sex icon, fan and follow counts and a per-minute call price, plus a two-tab pager of video lists
 * for released and liked videos. The target user id comes from the USER_ID intent extra. initView
 * builds the fragments, and initData sends a "UserData" request. onResponse dispatches every reply
 * by its method string, the same string showProg uses to pick a loading message. Tapping the
 * avatar chains LiveStatus, LiveRoom and EnterLiveRoom requests. The price button sends
 * CallToUser, which either starts an IM video call or runs a charge check. targetUserData is
 * filled by the UserData reply and read by the menu, the fan/follow lists and the avatar preview,
 * so those actions need that reply to have arrived.
 */
package com.brabeno.videoline.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.fragment.UserPageVideoListFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.request.BlackUserRequest;
import com.brabeno.videoline.bean.request.CallToUserRequest;
import com.brabeno.videoline.bean.request.CheckLiveStatusRequest;
import com.brabeno.videoline.bean.request.EnterLiveRoomRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.GetChargTypeRequest;
import com.brabeno.videoline.bean.request.LiveRoomInfoRequest;
import com.brabeno.videoline.bean.request.ShareNumberRequest;
import com.brabeno.videoline.bean.request.SubscribeRequest;
import com.brabeno.videoline.bean.request.VideoLineUserInfoRequest;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.ChargeTypeResponse;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.response.LiveStatusResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.TargetUserDataResponse;
import com.brabeno.videoline.dialog.BackDialog;
import com.brabeno.videoline.dialog.ChargeVipDialog;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.dialog.ReportPopWindow;
import com.brabeno.videoline.dialog.SharePopWindow;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own presenter's callbacks through VListener, and handles both the toolbar menu and
 * the view clicks bound by ButterKnife.
 */
public class UserPageActivity extends BaseActivity implements VListener, MenuItem.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Intent extra key for the target user's id; initView and onNewIntent both read it.
     */
    public static final String USER_ID = "userId";
    /**
     * Target user currently shown; every request sends it, and onNewIntent compares against it to
     * skip reloading the same user.
     */
    private String toUserId;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.main_tab_segment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.focus_num)
    TextView focusNum;

    /**
     * Item ids handed to ReportPopWindow; rebuilt on each showPopWindow call.
     */
    private int[] actionMenuIds;
    /**
     * Created lazily on first menu open and then reused; onNewIntent resets it to null so the next
     * open builds a new one.
     */
    private ReportPopWindow reportPopWindow;
    /**
     * Last UserData reply; null until the first reply arrives.
     */
    private TargetUserDataResponse targetUserData;
    /**
     * Room from the LiveRoom reply; joinLive reads it and it is passed on to the audience screen.
     */
    private LiveRoomInfoResponse liveRoom;

    @BindView(R.id.head_iv)
    CircleImageView userHeadPic;

    @BindView(R.id.iv_show)
    ImageView iv_show;

    @BindView(R.id.nickname)
    TextView nickName;
    @BindView(R.id.user_no)
    TextView userDouyinNo;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.sex_iv)
    ImageView sex_iv;
    @BindView(R.id.tv_video_money)
    Button mVideoMoney;
    @BindView(R.id.im_follow)
    Button im_follow;

    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_focus)
    TextView tvFollow;
    @BindView(R.id.tv_isvip)
    TextView tvIsvip;
    @BindView(R.id.focus_ll)
    LinearLayout focus_ll;
    @BindView(R.id.fans_ll)
    LinearLayout fans_ll;

    @BindView(R.id.root_view)
    CoordinatorLayout root_view;


    @BindView(R.id.mine_bg_layout)
    LinearLayout mineBgLayout;
    private FragAdapter mFragAdapter;
    /**
     * Insertion order fixes tab order: index 0 is the works list and index 1 the liked list,
     * matching titleList.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private UserPageVideoListFragment worksVideoListFragment;
    private UserPageVideoListFragment likeVideoListFragment;

    /**
     * Replaces the presenter with one bound to this activity, so replies to pListener requests
     * come back to showProg, dismissProg, onResponse and onError here.
     */
    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the new intent, not the one that first created
        // the activity.
        setIntent(intent);
        String stringExtra = intent.getStringExtra(USER_ID);
        if (StringUtils.isNull(stringExtra)) return;
        if (stringExtra.equals(toUserId)) return;
        toUserId = stringExtra;
        // Dropped so the next showPopWindow builds a fresh popup.
        reportPopWindow = null;
        root_view.setVisibility(View.GONE);
        mTabSegment.selectTab(0);
        worksVideoListFragment.onRefresh(VideoType.RELEASE.getValue(), toUserId);
        likeVideoListFragment.onRefresh(VideoType.LIKE.getValue(), toUserId);
        // Reset needed because refreshUserData only replaces the background when bg_img is
        // non-empty, so the previous user's image would otherwise stay.
        iv_show.setImageDrawable(getResources().getDrawable(R.drawable.bg_personal_header));
        requestUserData();

        LogUtils.d("onNewIntent==>onNewIntent");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared first because this runs each time the menu is prepared; without it a new item
        // would be appended every time.
        menu.clear();
        menu.add("设置").setIcon(R.mipmap.icon_gd)
                .setOnMenuItemClickListener(this).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        showPopWindow();
        return true;
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        delFitsSystemWindows();
        deleteToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toStopWave();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_page;
    }

    @Override
    public void initView() {

        titleList.add("作品");
        titleList.add("喜欢");

        toUserId = getIntent().getStringExtra(USER_ID);
        im_follow.setVisibility(View.VISIBLE);

        worksVideoListFragment = getAboutFragment(VideoType.RELEASE.getValue(), toUserId);
        mFragmentList.add(worksVideoListFragment);

        likeVideoListFragment = getAboutFragment(VideoType.LIKE.getValue(), toUserId);
        mFragmentList.add(likeVideoListFragment);

        mFragAdapter = new FragAdapter(getSupportFragmentManager(), mFragmentList);
        mFragAdapter.setTitleList(titleList);
        viewPager.setAdapter(mFragAdapter);

        mTabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        mTabSegment.setIndicator(true, getResources().getColor(R.color.login_btn_bg));
        mTabSegment.setupWithViewPager(viewPager, true, false);

    }

    /**
     * Packs the list type and user id into the fragment's argument bundle; later user switches go
     * through onRefresh instead of new arguments.
     */
    private UserPageVideoListFragment getAboutFragment(String type, String toUserId) {
        UserPageVideoListFragment fragment = new UserPageVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UserPageVideoListFragment.TYPE, type);
        bundle.putString(UserPageVideoListFragment.TO_USER_ID, toUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * "UserData" is both the request method and the tag that showProg and onResponse match on.
     */
    private void requestUserData() {
        VideoLineUserInfoRequest votherDataRequest = new VideoLineUserInfoRequest();
        votherDataRequest.setUserId(toUserId);
        votherDataRequest.setMethod("UserData");
        pListener.sendHttp(this, votherDataRequest);
    }

    /**
     * A null reply leaves every view unchanged.
     */
    private void refreshUserData(TargetUserDataResponse targetUserDataResponse) {
        if (targetUserDataResponse == null) return;
        fansNum.setText(targetUserDataResponse.getAttention_fans());
        focusNum.setText(targetUserDataResponse.getAttention_all());
        GlideImageLoader.ImageLoader(getContext(), targetUserDataResponse.getAvatar(), userHeadPic);
        if (!StringUtils.isNull(targetUserDataResponse.getBg_img())) {
            GlideImageLoader.ImageLoader(getContext(), targetUserDataResponse.getBg_img(), iv_show);
        }

        nickName.setText(targetUserDataResponse.getUser_nickname());
        // Shown with a full-width colon prefix, for example id 1024 gives "ID：1024".
        userDouyinNo.setText("ID：" + (targetUserDataResponse.getId()));
        // A null or empty signature shows a default self-introduction prompt instead.
        if (targetUserDataResponse.getSignature() == null || targetUserDataResponse.getSignature().equals("")) {
            userSignature.setText("来一句地表最强的自我介绍吧");
        } else {
            userSignature.setText(targetUserDataResponse.getSignature());
        }

        // Sex 1 shows the boy icon and 2 the girl icon; any other value clears the icon.
        if (targetUserDataResponse.getSex() == 1) {
            sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_boy));
        } else if (targetUserDataResponse.getSex() == 2) {
            sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_girl));
        } else {
            sex_iv.setImageDrawable(null);
        }
        // These two lines read the targetUserData field, which onResponse sets to this same object
        // just before calling.
        setFollowImg(StringUtils.toInt(targetUserData.getAttention()));
        // Price text is deduction, currency name, then the per-minute string; a deduction of 30
        // gives "30", the currency name and the minute suffix in a row.
        mVideoMoney.setText(targetUserData.getVideo_deduction() + getCurrencyName() + getString(R.string.minute));

        // is_live 1 starts the avatar pulse; any other value stops it.
        toLiveingWave(targetUserDataResponse.getIs_live());
    }

    private void setFollowImg(int follow) {
        // Only 1 means already following and shows the unfollow label; any other value, including
        // 0, shows the follow label.
        if (follow == 1) {
            im_follow.setText("取消关注");
        } else {
            im_follow.setText("+ 关注");
        }
    }

    @Override
    public void initData() {
        super.initData();
        requestUserData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({2131296498, 2131296802, 2131296762, 2131297832, 2131296909, 2131296380, 2131297625, 2131297886, 2131296882})
    @Override
    public void onClick(View v) {
        // One handler serves all bound views; the popup's item ids also appear here.
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.btn_private_msg:
                startChatActivity(this, toUserId);
                break;
            case R.id.dialog_dis:
                // Closes the report popup without any action.
                reportPopWindow.dismiss();
                break;
            case R.id.fans_ll:
                // Type 1 opens the fan list and type 0 the follow list.
                get2fansAndFocus(1);
                break;
            case R.id.focus_ll:
                get2fansAndFocus(0);
                break;
            case R.id.head_iv:
                // Avatar tap asks for live status first; the reply decides between joining the
                // room and previewing the avatar.
                checkLiveStatus(toUserId);
                break;
            case R.id.im_follow:
                loveThisPlayer();
                break;
            case R.id.join_black_list:
                clickBlack();
                reportPopWindow.dismiss();
                break;
            case R.id.report_this_user:
                clickReport();
                reportPopWindow.dismiss();

                break;
            case R.id.set_rl:

                showPopWindow();

                break;
            case R.id.tv_video_money:
                // Refuses the call with a toast when the IM SDK reports no logged-in user, since a
                // successful call is later signalled through an IM message.
                if (StringUtils.isNull(TIMManager.getInstance().getLoginUser())) {
                    showToast("无法拨打电话");
                    return;
                }
                callToUser();
                break;
        }
    }

    /**
     * call_type 0 here matches the 0 passed as call type to sendVideoCallMsg and as CALL_TYPE to
     * VideoCallActivity. The reply is handled under "CallToUser" in onResponse and onError.
     */
    private void callToUser() {
        CallToUserRequest callToUserRequest = new CallToUserRequest();
        callToUserRequest.setCall_type(0);
        callToUserRequest.setId(toUserId);
        callToUserRequest.setMethod("CallToUser");
        pListener.sendHttp(this, callToUserRequest);
    }

    /**
     * The same request toggles follow state; the button label comes from the server's returned
     * follow value, not a local flip.
     */
    private void loveThisPlayer() {
        FocusUserRequest focusUserRequest = new FocusUserRequest();
        focusUserRequest.setId(toUserId);
        focusUserRequest.setMethod("focusUser");
        pListener.sendHttp(this, focusUserRequest);
    }

    /**
     * The black-list item label is chosen from targetUserData.getIs_black after showing: 1 shows
     * the remove-from-blacklist text, anything else the join text.
     */
    private void showPopWindow() {
        actionMenuIds = new int[]{R.id.join_black_list, R.id.report_this_user, R.id.dialog_dis};
        if (reportPopWindow == null) {
            reportPopWindow = new ReportPopWindow(this, R.layout.dialog_float_meun_no_edit, actionMenuIds);
        }

        reportPopWindow.showPopupWindow();
        if (targetUserData.getIs_black() == 1) {
            reportPopWindow.setText(R.id.join_black_list, R.string.relieve_black);
        } else {
            reportPopWindow.setText(R.id.join_black_list, R.string.join_black_list);
        }
    }

    /**
     * Uses its own presenter, so this reply never reaches the activity's onResponse. On success
     * the local is_black flag is flipped and the IM black list is updated to match. IM failures
     * are only logged.
     */
    private void clickBlack() {
        BlackUserRequest blackUserRequest = new BlackUserRequest();
        blackUserRequest.setToUid(toUserId);
        P presenter = new P(new VListener() {
            @Override
            public void showProg(String method) {
                showLoadingDialog(getString(R.string.loading_action));
            }

            @Override
            public void dismissProg(String method) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object data, String method) {
                showToast(getResources().getString(R.string.action_success));

                // Branches on the state before the request, so the next popup opening shows the
                // opposite label.
                if (targetUserData.getIs_black() == 1) {
                    targetUserData.setIs_black(0);
                    IMHelp.deleteBlackUser(toUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.i("解除拉黑用户失败:" + s);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            LogUtils.i("解除拉黑用户成功");
                        }
                    });
                } else {
                    targetUserData.setIs_black(1);
                    IMHelp.addBlackUser(toUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.i("拉黑用户失败:" + s);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            LogUtils.i("拉黑用户成功");
                        }
                    });
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
        presenter.sendHttp(this, blackUserRequest);
    }

    /**
     * Opens the report screen with the target id under "REPORT_USER_ID".
     */
    private void clickReport() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("REPORT_USER_ID", toUserId);
        startActivity(intent);
    }

    /**
     * Type 0 opens the follow list and type 1 the fan list; any other value does nothing. The id
     * is passed as an int via StringUtils.toInt, and the sex comes from targetUserData.
     */
    private void get2fansAndFocus(int type) {
        if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(FocusActivity.USER_ID, StringUtils.toInt(toUserId));
            bundle.putInt(FocusActivity.SEX, targetUserData.getSex());
            startActivity(FocusActivity.class, bundle);
        } else if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt(FansActivity.USER_ID, StringUtils.toInt(toUserId));
            bundle.putInt(FansActivity.SEX, targetUserData.getSex());
            startActivity(FansActivity.class, bundle);
        }

    }

    private void toLiveingWave(int isLive) {
        if (isLive == 1) {
            startAnimation();
        } else {
            toStopWave();
        }
    }

    private void toStopWave() {
        userHeadPic.clearAnimation();
    }

    private void startAnimation() {
        // Scales the avatar from full size to 80% around its centre in 500 ms, then reverses, so
        // one shrink-and-return cycle takes 1000 ms. It repeats until toStopWave clears it.
        Animation mAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        userHeadPic.startAnimation(mAnimation);
    }

    /**
     * Step one of joining a live room; the "LiveStatus" reply decides the next step.
     */
    private void checkLiveStatus(String userId) {
        CheckLiveStatusRequest checkLiveStatusRequest = new CheckLiveStatusRequest();
        checkLiveStatusRequest.setUserId(userId);
        checkLiveStatusRequest.setMethod("LiveStatus");
        pListener.sendHttp(this, checkLiveStatusRequest);
    }

    /**
     * Step two, called from onResponse with the lid from the status reply.
     */
    private void getLiveInfo(String roomId) {
        LiveRoomInfoRequest liveRoomInfoRequest = new LiveRoomInfoRequest();
        liveRoomInfoRequest.setId(roomId);
        liveRoomInfoRequest.setMethod("LiveRoom");
        pListener.sendHttp(this, liveRoomInfoRequest);
    }

    /**
     * Step three; needs liveRoom, which the LiveRoom reply sets just before calling this.
     */
    public void joinLive() {  //加入房间
        EnterLiveRoomRequest enterLiveRoomRequest = new EnterLiveRoomRequest();
        enterLiveRoomRequest.setLid(liveRoom.getLid());
        enterLiveRoomRequest.setMethod("EnterLiveRoom");
        pListener.sendHttp(this, enterLiveRoomRequest);
    }

    @Override
    public void showProg(String method) {
        if ("LiveStatus".equals(method)) {
            showLoadingDialog("检查中...");
        } else if ("LiveRoom".equals(method)) {
            showLoadingDialog("获取房间...");
        } else if ("EnterLiveRoom".equals(method)) {
            showLoadingDialog("正在检测...");
        } else if ("CallToUser".equals(method)) {
            showLoadingDialog("正在接通...");
        } else if ("UserData".equals(method)) {
            showLoadingDialog("加载中...");
        }

    }

    @Override
    public void dismissProg(String method) {
        hideLoadingDialog();
    }

    @Override
    public void onResponse(Object data, String method) {
        if ("LiveStatus".equals(method)) { //返回直播状态
            LiveStatusResponse liveStatusResponse = (LiveStatusResponse) data;
            // Treated as live when type is 1 or lid is non-empty, either alone being enough;
            // otherwise the avatar opens in the preview screen.
            if (liveStatusResponse.getType() == 1 || !StringUtils.isNull(liveStatusResponse.getLid())) {   //直播中
                getLiveInfo(liveStatusResponse.getLid());  //获取房间信息
            } else {
                PerViewImgActivity.startPerViewImg(getContext(), targetUserData.getAvatar());
            }
        } else if ("LiveRoom".equals(method)) {  //返回房间信息

            liveRoom = (LiveRoomInfoResponse) data;
            joinLive();
        } else if ("EnterLiveRoom".equals(method)) {  //加入直播间

            // Hides the loading dialog here as well as in dismissProg before leaving for the
            // audience screen.
            Intent intent = new Intent(this, LiveAudienceActivity.class);
            intent.putExtra("liveRoomInfo", liveRoom);
            startActivity(intent);
            hideLoadingDialog();
        } else if ("focusUser".equals(method)) { //返回关注状态
            FocusUserResponse followResponse = (FocusUserResponse) data;
            // Follow value 1 shows a follow-success toast and any other value a generic success
            // toast. The new state is then passed to VideoUtils keyed by this user id.
            showToast(followResponse.getFollow() == 1 ? "关注成功" : "操作成功");
            setFollowImg(followResponse.getFollow());
            VideoUtils.updateVideoByUid(toUserId, followResponse.getFollow());
        } else if ("CallToUser".equals(method)) {  //返回通话请求
            final CallVideoResponse bean = (CallVideoResponse) data;
            // An empty ai_video_url starts a real call over IM; otherwise the charge settings are
            // fetched through get_cz.
            if (StringUtils.isNull(bean.getAi_video_url())) {
                initCallToUser(bean);
            } else {
                get_cz();
            }
        } else if ("Subscribe".equals(method)) {
            // Subscribe reply: toast saying the booking succeeded and one minute of call fee was
            // deducted.
            ToastUtils.showLong("预约成功，扣除一分钟的通话费用！");
        } else if ("UserData".equals(method)) {
            // Stored before refreshUserData because that method reads the field. The root view is
            // shown only afterwards, so a page hidden by onNewIntent reappears with the new data
            // in place.
            targetUserData = (TargetUserDataResponse) data;
            refreshUserData(targetUserData);
            List<String> users =new ArrayList<>();
            users.add(targetUserData.getId());
            // Requests the target's IM profile; the result is not used beyond clearing the list,
            // and failures are only logged.
            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(getClass().getName(), "getUsersProfile failed: " + code + " " + desc);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> result) {
                    users.clear();
                }
            });
            root_view.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Reached from get_cz when both charge and charge_vip are non-zero.
     */
    private void showOfflineDialog() {
        BackDialog backDialog = new BackDialog(this, "该主播已下线!");
        backDialog.setTitle("非常抱歉");
        backDialog.setCancelString("知道了");
        backDialog.setCancelColor(getResources().getColor(R.color.color_blue_0888ff)); //取消字体的颜色
        backDialog.setOnCancelClickListener(new BackDialog.OnCancelClickListener() {
            @Override
            public void cancel(BackDialog dialog) {
                dialog.dismiss();
            }
        });
        backDialog.show();
    }


    /**
     * Runs on its own presenter with empty progress and error handlers, so no loading dialog
     * appears and failures are silent. charge 0 shows a confirm dialog with a null message.
     * Otherwise charge_vip 0 shows the VIP purchase dialog, and a non-zero charge_vip shows the
     * offline dialog.
     */
    public void get_cz() {
        GetChargTypeRequest mRequest = new GetChargTypeRequest();
        mRequest.setMethod("get_cz");
        P presenter = new P(new VListener() {

            @Override
            public void showProg(String method) {
            }

            @Override
            public void dismissProg(String method) {
            }

            @Override
            public void onResponse(Object data, String method) {
                ChargeTypeResponse bean = (ChargeTypeResponse) data;
                if (bean.getCharge() == 0) {
                    DialogHelp.showConfirmDialog(UserPageActivity.this, null);
                    return;
                }
                if (bean.getCharge_vip() == 0) {
                    showVipChargDialog();//显示开通会员
                } else {
                    showOfflineDialog();
                }
            }

            @Override
            public void onError(ApiException e, String method) {

            }
        });
        presenter.sendHttp(this, mRequest);
    }

    /**
     * Confirming dismisses the dialog and opens the payment popup in VIP mode; cancelling only
     * dismisses.
     */
    private void showVipChargDialog() {
        ChargeVipDialog chargeVipDialog = new ChargeVipDialog(getContext(), "该主播仅愿与vip会员互动，请先购买会员！");
        chargeVipDialog.setOnClickListener(new ChargeVipDialog.OnClickListener() {
            @Override
            public void cancel(ChargeVipDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void ok(ChargeVipDialog dialog) {
                dialog.dismiss();
                PayPopWindow payPopWindow = new PayPopWindow(UserPageActivity.this);
                payPopWindow.showPopWindowByVip();
            }
        });
        chargeVipDialog.show();
    }


    @Override
    public void onError(ApiException e, String method) {
        if ("CallToUser".equals(method)) {
            String message = null;
            // 10013, 10002 and 10030 each show the server text (a confirm dialog, a long toast, or
            // a share dialog whose button opens showShare) and return before any booking is
            // offered.
            if (e.getCode() == 10013) {
                DialogHelp.showConfirmDialog(this, e.getDisplayMessage());
                return;
            } else if (e.getCode() == 10002) {
                ToastUtils.showLong(e.getDisplayMessage());
                return;
            } else if (e.getCode() == 10030) {
                DialogHelp.getConfirmShareDialog(this, e.getDisplayMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showShare();
                    }
                }).show();
                return;

            } else if (e.getCode() == 10018) {  //接通失败，对方忙碌中
                message = StringUtils.isNull(e.getDisplayMessage()) ? "对方忙碌中,预约需要支付一分钟的视频消费" : e.getDisplayMessage();
            } else if (e.getCode() == 10019) {  //接通失败，对方开启勿扰
                message = StringUtils.isNull(e.getDisplayMessage()) ? "对方开启勿扰,预约需要支付一分钟的视频消费" : e.getDisplayMessage();
            } else if (e.getCode() == 10017) {  //接通失败，对方离线
                message = StringUtils.isNull(e.getDisplayMessage()) ? "对方不在线,预约需要支付一分钟的视频消费" : e.getDisplayMessage();
            } else {
                // Other codes only toast; message stays null, so the check below returns.
                ToastUtils.showShort(e.getDisplayMessage());
            }
            if (StringUtils.isNull(message)) return;

            DialogHelp.getConfirmDialog(this, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SubscribeRequest subscribeRequest = new SubscribeRequest();
                    subscribeRequest.setToUid(toUserId);
                    subscribeRequest.setMethod("Subscribe");
                    pListener.sendHttp(UserPageActivity.this, subscribeRequest);
                }
            }).show();
        } else {
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }


    private void showShare() {
        // Share link carries the current user's id as invite_code and share_id 0.
        String url = "http://share.example/mapi/public/index.php/api/download_api/index?invite_code=" + RxRetrofitApp.getUserId() + "&share_id=0";
        SharePopWindow mShare = new SharePopWindow(this, null);
        mShare.showPopupWindow(url);
        mShare.setOnShareCallBack(new SharePopWindow.ShareCallBack() {
            // After sharing, ShareNumberRequest is sent through a presenter with no listener, so
            // its reply is not handled here.
            @Override
            public void share() {
                ShareNumberRequest mRequest = new ShareNumberRequest();
                P presenter = new P();
                presenter.sendHttp(UserPageActivity.this, mRequest);
            }
        });
    }

    private void initCallToUser(CallVideoResponse bean) {
        // The call screen opens only after the IM call message is sent. It receives the target's
        // details from to_user_base_info plus btn_time, the channel id, call type 0 and
        // call_down_time. A send failure shows the IM error text and opens nothing.
        IMHelp.sendVideoCallMsg(bean.getChannel_id(), toUserId, 0, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoginResponse toUserInfo = new LoginResponse();
                toUserInfo.setId(toUserId);
                toUserInfo.setNick(bean.getTo_user_base_info().getNick());
                toUserInfo.setAvatar(bean.getTo_user_base_info().getAvatar());
                toUserInfo.setSex(bean.getTo_user_base_info().getSex());
                toUserInfo.setStatus(bean.getTo_user_base_info().getStatus());
                toUserInfo.setBtn_time(bean.getBtn_time());
                //开启通话界面
                Intent intent = new Intent(UserPageActivity.this, VideoCallActivity.class);
                intent.putExtra("CALL_USER_INFO", toUserInfo);
                intent.putExtra("CALL_CHANNEL_ID", bean.getChannel_id());
                intent.putExtra("CALL_TYPE", 0);
                intent.putExtra("CALL_OFFLINE_TIME", bean.getCall_down_time());
                startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                LogUtils.d("C2CChatManagerKit==sendMessage==>失败");
            }
        });
    }
}
