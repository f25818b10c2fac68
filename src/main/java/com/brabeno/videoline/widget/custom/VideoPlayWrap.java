/*
 * Drives one full-screen page of a vertical short-video feed: a playback view handed in from
 * outside, plus the overlay of author avatar, title, like, comment, share, follow, music and call
 * controls. `initData` and `loadData` bind a `VideoInfo` and start playback, then fetch details
 * and the author's online status. Later results are written back into the same bean and cached
 * through `VideoUtils`. `setVisible` resumes or stops playback as the page scrolls in or out.
 * Shared requests go out through `pListener` with a method tag, and `onResponse`, `onError` and
 * `showProg` use that tag to chain live-room entry, calls and follows. Likes, shares, comments,
 * detail and status requests use their own one-off listeners.
 */
package com.brabeno.videoline.widget.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.HotOrNewActivity;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.adapter.VideoPlayAdapter;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.request.CallToUserRequest;
import com.brabeno.videoline.bean.request.CheckLiveStatusRequest;
import com.brabeno.videoline.bean.request.EnterLiveRoomRequest;
import com.brabeno.videoline.bean.request.FocusUserRequest;
import com.brabeno.videoline.bean.request.GetChargTypeRequest;
import com.brabeno.videoline.bean.request.LiveRoomInfoRequest;
import com.brabeno.videoline.bean.request.PraiseVideoRequest;
import com.brabeno.videoline.bean.request.ReplyRequest;
import com.brabeno.videoline.bean.request.ShareNumberRequest;
import com.brabeno.videoline.bean.request.SubscribeRequest;
import com.brabeno.videoline.bean.request.UserStatusRequest;
import com.brabeno.videoline.bean.request.VideoInfoRequest;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.ChargeTypeResponse;
import com.brabeno.videoline.bean.response.CommentResponse;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.response.LiveStatusResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.PraiseVideoResponse;
import com.brabeno.videoline.bean.response.UserStatusResponse;
import com.brabeno.videoline.bean.response.VideoInfoResponse;
import com.brabeno.videoline.dialog.BackDialog;
import com.brabeno.videoline.dialog.ChargeVipDialog;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.dialog.PinglunDialog;
import com.brabeno.videoline.dialog.SharePopWindow;
import com.brabeno.videoline.event.RedPacketInfoEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.DisplayUtil;
import com.brabeno.videoline.utils.SharedPreferencesUtils;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.VideoUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.brabeno.videoline.widget.CornersRelativeLayout;
import com.brabeno.videoline.widget.LoadingView;
import com.brabeno.videoline.widget.MarqueeView;
import com.brabeno.videoline.widget.MusicPlay;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * The wrap is itself the listener for every request sent through `pListener`, so each such request
 * must carry one of the tags that `showProg`, `onResponse` and `onError` compare against.
 */
public class VideoPlayWrap extends FrameLayout implements VListener {
    /**
     * True while the page is the one on screen. `onResponse` drops every tagged result while it is
     * false. `setUsing` also sets it to true.
     */
    private boolean           isVisible;
    private VideoPlayView     mPlayView;
    /**
     * Filled once by the constructor with the real display size, including system bars; it seeds
     * `mScreenWidth` and `mScreenHeight`.
     */
    private Point             outPoint = new Point();
    private ValueAnimator     mFollowAnimator;
    private Context           mContext;
    private BaseActivity      mBaseActivity;
    private VideoInfo         mVideoBean;
    /**
     * Filled by the "LiveRoom" response and read by `joinLive` and the "EnterLiveRoom" response,
     * so it is only valid after that first step of the live-room chain.
     */
    private LiveRoomInfoResponse liveRoom;
    private int               mScreenWidth;
    private int               mScreenHeight;
    LoadingView mLoadingView;
    MarqueeView        mMarqueeView;
    ImageView         mIvFollow;
    private FrameLayout mContainer;
    ImageView         mPlayerStatus;                  //用户在线状态
    private PListener         pListener;
    CircleImageView   mCdImg;
    View              mWaveView;
    CircleImageView mHeadIv;
//底部的View
    FrameLayout mBottomFrame;      //底部整个布局
    LinearLayout mShare;           //分享布局

    LinearLayout mShareTipLL;
    LinearLayout mVideoTipLL;
    TextView mShareTip; //分享提示
    /**
     * Held so the button and `setVisible` can see whether a comment dialog is already showing and
     * not open a second one.
     */
    private PinglunDialog pinglunDialog;

    private boolean mUsing; //当前是否正在使用

    /**
     * The context must be a `BaseActivity`, because the cast here would otherwise throw. Dialogs,
     * toasts and navigation all go through `mBaseActivity`.
     */
    public VideoPlayWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mBaseActivity = (BaseActivity) context;
        // `getRealSize` gives the full panel size, e.g. 1080x2340, which feeds the aspect-ratio
        // checks in `onFinishInflate` and `initData`.
        WindowManager wm = (WindowManager) RxRetrofitApp.getApplication().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(outPoint);
        mScreenWidth = outPoint.x;
        mScreenHeight = outPoint.y;
        // One shared presenter for all tagged requests; its callbacks land in this class's
        // `VListener` methods.
        pListener=new P(this);
    }

    public VideoPlayWrap(Context context) {
        this(context, null);
    }

    public VideoPlayWrap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    CornersRelativeLayout mRootVview;
    FrameLayout mVideoContent;
    TextView                  mAddress;       //地址
    RelativeLayout            mAddressContent;//地址布局
    LinearLayout      mVideoLine; //连线
    ImageView                 mLovePlayerImg; //点赞播放者
    TextView                  mLovePlayerNumber; //点赞数量
    LinearLayout              mLovePlayerImgRl; //点赞按钮
    LinearLayout  ll_pinglun;
    TextView  tv_pinglun;
    RelativeLayout                  mMusic;           //音乐布局
    TextView                  mSharePlayerNumber;  //分享主播数量
    ProgressBar               mPbProgress;         //进度条
    TextView                  mPayerName;          //视频播放者的名称
    MusicPlay                 mMusicPlay;          //动画
    TextView                  mPlayerVideoTitle;   //视频主标题

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The page layout is inflated with `attachToRoot` false and then added by hand. Every
        // child view is looked up only here, so the wrap has to come from XML inflation for these
        // fields to be set.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_list_video_player2,this,false);
        addView(view);
        mRootVview = view.findViewById(R.id.root_view);

        mVideoContent = view.findViewById(R.id.video_content);
        mBottomFrame = view.findViewById(R.id.bottom_frame);
        mAddressContent = view.findViewById(R.id.address_content);
        mAddress = view.findViewById(R.id.address);

        ll_pinglun = view.findViewById(R.id.ll_pinglun);
        tv_pinglun = view.findViewById(R.id.tv_pinglun);

        mContainer = view.findViewById(R.id.video_view);
        mLoadingView = view.findViewById(R.id.loading_view);
        mPbProgress = view.findViewById(R.id.pb_progress);

        mShareTip = view.findViewById(R.id.share_tip);
        mVideoTipLL = view.findViewById(R.id.video_tip_ll);
        mShareTipLL = view.findViewById(R.id.share_tip_ll);
        mHeadIv = view.findViewById(R.id.head_iv);
        mWaveView=view.findViewById(R.id.waveview);
        mCdImg=view.findViewById(R.id.cd_img);
        mPayerName=view.findViewById(R.id.this_player_name);
        mSharePlayerNumber=view.findViewById(R.id.share_player_number);
        mLovePlayerNumber=view.findViewById(R.id.love_player_number);
        mLovePlayerImg = view.findViewById(R.id.love_player_img);
        mPlayerVideoTitle=view.findViewById(R.id.player_video_title);
        mPlayerStatus=view.findViewById(R.id.this_player_status);

        mIvFollow = view.findViewById(R.id.iv_follow_iv);
        mMarqueeView = view.findViewById(R.id.music_name);
        mMusic = view.findViewById(R.id.rl_music);
        mMusicPlay = view.findViewById(R.id.music_play);
        mVideoLine = view.findViewById(R.id.ll_video_line);
        mLovePlayerImgRl = view.findViewById(R.id.love_player_img_rl);
        mShare = view.findViewById(R.id.ll_share);
        //关注Animator
        mFollowAnimator = ValueAnimator.ofFloat(1f, 1.4f, 0.2f);
        mFollowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                mIvFollow.setScaleX(ratio);
                mIvFollow.setScaleY(ratio);
            }
        });
        mFollowAnimator.setDuration(1000);
        mFollowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // `INVISIBLE` rather than `GONE` keeps the button's space in the layout after the shrink.
        mFollowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIvFollow.setVisibility(View.INVISIBLE);
            }
        });
        //点击头像
        mHeadIv.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                // The avatar tap starts the live-room chain: "LiveStatus", then "LiveRoom" if a
                // room is open, then "EnterLiveRoom"; each later step is sent from `onResponse`.
                liveStatus();//获取直播间状态
            }
        });

        //连线
        mVideoLine.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                // Starts the call flow for the video's author; the outcome is handled under
                // "CallToUser" in `onResponse` and `onError`.
                callToUser(mVideoBean.getUid());
            }
        });
        //点赞
        mLovePlayerImgRl.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                // Sends a praise for every tap; the response's `is_follow` decides whether the
                // page shows liked or unliked.
                praiseRequest();
            }
        });

        mIvFollow.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                // A successful follow hides this button in `onResponse`.
                focusUser();
            }
        });

        //评论
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against stacking a second comment dialog; the dialog reports the new
                // comment count back through `setOnDataListener`.
                if (pinglunDialog != null && pinglunDialog.isShowing()) {
                    return;
                }
                pinglunDialog = new PinglunDialog(mContext,mVideoBean.getId());
                pinglunDialog.show();
                pinglunDialog.setOnDataListener(new PinglunDialog.OnDataListener() {
                    @Override
                    public void data(String comment_num) {
                         tv_pinglun.setText(comment_num);
                    }
                });

            }
        });


        //分享
        mShare.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                showShare();
            }
        });
        //播放音乐
        mMusicPlay.setOnClickListener(new com.brabeno.videoline.inter.OnClickListener() {
            @Override
            public void onSingleClick() {
                // Videos without a music URL ignore the tap. Otherwise the id is passed as an int,
                // so it must parse as a number.
                if (StringUtils.isNull(mVideoBean.getMusic_url())) {
                    return;
                }
                Intent hotOrNewIntent = new Intent(mBaseActivity, HotOrNewActivity.class);
                hotOrNewIntent.putExtra("videoId", StringUtils.toInt(mVideoBean.getId()));
                hotOrNewIntent.putExtra("musicName", mVideoBean.getMusic_name());
                hotOrNewIntent.putExtra("musicUrl", mVideoBean.getMusic_url());
                mBaseActivity.startActivity(hotOrNewIntent);
            }
        });

            // Compares width/height with 0.5625 (9:16). A 1080x1920 screen gives exactly 0.5625,
            // so the bottom bar gets a 60 dp margin inside `MainActivity` and 30 dp elsewhere.
            // Taller screens such as 1080x2340 (about 0.46) keep the layout's own margins here and
            // are handled in `initData` instead.
            float ratio = (float) mScreenWidth / (float) mScreenHeight;
            if (mContext instanceof MainActivity){
                if (ratio >= 0.5625f){
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    frameLayoutParams.bottomMargin = DisplayUtil.dip2px(getContext(),60.0f);
                    mBottomFrame.setLayoutParams(frameLayoutParams);
                }
            }else {
                if (ratio >= 0.5625f){
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    frameLayoutParams.bottomMargin = DisplayUtil.dip2px(getContext(),30.0f);
                    mBottomFrame.setLayoutParams(frameLayoutParams);
                }
            }

    }

    private void showShare() {
        // The link carries the video id and the current user's id from `getUserId_2`.
        String shareUrl = "http://share.example/mapi/public/index.php/api/share_api/index/id/" + mVideoBean.getId() + "/invite_code/" + mBaseActivity.getUserId_2() ;
        // The cover lets the popup offer the QR poster, as the video list's share does.
        SharePopWindow sharePopWindow = new SharePopWindow(mBaseActivity, mVideoBean.getImg());
        sharePopWindow.setVideoId(mVideoBean.getId());
        sharePopWindow.setUserName(mVideoBean.getUser_nickname());
        sharePopWindow.setUid(mVideoBean.getUid());
        sharePopWindow.showPopupWindow(shareUrl);
        // The callback fires after the user shares; it reports a "Share" request, and only its
        // success bumps the local counter.
        sharePopWindow.setOnShareCallBack(new SharePopWindow.ShareCallBack() {
            @Override
            public void share() {
                ShareNumberRequest bean = new ShareNumberRequest();
                bean.setMethod("Share");
                P httpPresenter = new P(new VListener() {
                    @Override
                    public void showProg(String method) {

                    }

                    @Override
                    public void onResponse(Object object, String method) {
                        // The stored share count is a string, so it must parse as an integer. For
                        // example "7" becomes 8, is shown, and the bean is re-saved so the cached
                        // copy matches.
                        int shareNumber = Integer.valueOf(mVideoBean.getShare());
                        shareNumber++;
                        mVideoBean.setShare(shareNumber + "");
                        mSharePlayerNumber.setText(String.valueOf(shareNumber));

                        VideoUtils.saveVideo(mVideoBean);
                    }

                    @Override
                    public void onError(ApiException e, String method) {

                    }

                    @Override
                    public void dismissProg(String method) {

                    }
                });
                httpPresenter.sendHttp(mBaseActivity, bean);
            }
        });
    }


    /**
     * 显示提示引导
     */
    private void showGuide() {
        // Both tip bars start one screen width to the left and slide to x = 0 over two seconds.
        mShareTipLL.setVisibility(VISIBLE);
        mVideoTipLL.setVisibility(VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mShareTipLL, "translationX", -mScreenWidth, 0);
        anim.setDuration(2000);
        anim.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mVideoTipLL, "translationX", -mScreenWidth, 0);
        anim2.setDuration(2000);
        anim2.start();

        // Only the first animator's end is watched, since both run for the same two seconds. Ten
        // seconds after it ends, both bars are hidden; `setVisible(false)` hides them sooner.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mShareTipLL.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mShareTipLL.setVisibility(GONE);
                        mVideoTipLL.setVisibility(GONE);
                    }
                },10000);
            }
        });
    }

    /**
     * 双击屏幕
     */
    public void doubleClick() {
        // A double tap only sends a praise when the video is not yet liked, so unlike the like
        // button it never takes a like back.
        if (mVideoBean.getIs_follow() != 1) {
            //点赞
            praiseRequest();
        }
    }

    /**
     * 语音或者视频通话
     */
    private void callToUser(String to_id) {
        // Call type 0 is sent here and again in the IM message and the call intent, so the three
        // stay in step.
        CallToUserRequest bean = new CallToUserRequest();
        bean.setCall_type(0);
        bean.setId(to_id);
        bean.setMethod("CallToUser");
        pListener.sendHttp(mBaseActivity,bean);
    }

    /**
     * 关注
     */
    private void focusUser() {
        // Tag "focusUser" picks both the "正在关注..." dialog in `showProg` and the result branch in
        // `onResponse`.
        FocusUserRequest bean = new FocusUserRequest();
        bean.setId(mVideoBean.getUid());
        bean.setMethod("focusUser");
        pListener.sendHttp(mBaseActivity,bean);
    }

    /**
     * 执行Call操作
     */
    private void initCallToUser(CallVideoResponse bean) {
        // The call screen opens only after the call message is sent; if sending fails, the error
        // text is shown as a toast and no screen opens.
        IMHelp.sendVideoCallMsg(bean.getChannel_id(), mVideoBean.getUid(), 0, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                // Without the callee's base info there is nothing to show on the call screen, so
                // the flow stops with a toast.
                if (bean.getTo_user_base_info() == null) {
                    ToastUtils.showLong("用户信息获取失败");
                    return;
                }
                // The callee's id comes from the video bean, while the nickname, avatar, sex and
                // status come from the call response; the button time and countdown from the
                // response go along to `VideoCallActivity`.
                LoginResponse fromUserInfo = new LoginResponse();
                fromUserInfo.setId(mVideoBean.getUid());
                fromUserInfo.setNick(bean.getTo_user_base_info().getNick());
                fromUserInfo.setAvatar(bean.getTo_user_base_info().getAvatar());
                fromUserInfo.setSex(bean.getTo_user_base_info().getSex());
                fromUserInfo.setStatus(bean.getTo_user_base_info().getStatus());
                fromUserInfo.setBtn_time(bean.getBtn_time());
                Intent intent = new Intent(mBaseActivity, VideoCallActivity.class);
                intent.putExtra("CALL_USER_INFO", fromUserInfo);
                intent.putExtra("CALL_CHANNEL_ID", bean.getChannel_id());
                intent.putExtra("CALL_TYPE", 0);
                intent.putExtra("CALL_OFFLINE_TIME", bean.getCall_down_time());
                mBaseActivity.startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                LogUtils.d("C2CChatManagerKit==sendMessage==>" + "失败");
            }
        });
    }

    /**
     * 点赞
     */
    private void praiseRequest() {
        // Uses a private listener rather than `pListener`, so the result is applied even when the
        // page is no longer visible, and no loading dialog appears.
        PraiseVideoRequest bean = new PraiseVideoRequest();
        bean.setVideo_id(mVideoBean.getId());
        bean.setMethod("PraiseVideo");
        // On success, `initPraiseData` updates the icon, count and cache; errors are silently
        // dropped.
        P httpPresenter = new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void onResponse(Object object, String method) {
                PraiseVideoResponse videoResponse = (PraiseVideoResponse) object;
                initPraiseData(videoResponse);
            }

            @Override
            public void onError(ApiException e, String method) {

            }

            @Override
            public void dismissProg(String method) {

            }
        });
        httpPresenter.sendHttp(mBaseActivity, bean);
    }

    /**
     * 获取直播间状态
     */
    private void liveStatus() {
        // Asks whether the author is live; a "LiveStatus" result of type 1 goes on to
        // `getLiveInfo`, any other type opens the author's profile page.
        CheckLiveStatusRequest bean = new CheckLiveStatusRequest();
        bean.setUserId(mVideoBean.getUid());
        bean.setMethod("LiveStatus");
        pListener.sendHttp(mBaseActivity,bean);
    }

    /**
     * 获取直播间信息
     */
    private void getLiveInfo(String lid) {
        // The room id comes from the "LiveStatus" response; the room info returned is stored in
        // `liveRoom`.
        LiveRoomInfoRequest bean = new LiveRoomInfoRequest();
        bean.setId(lid);
        bean.setMethod("LiveRoom");
        pListener.sendHttp(mBaseActivity,bean);
    }

    /*
     * 进入直播间
     * */
    public void joinLive() {
        // Reads `liveRoom`, so it must only run after the "LiveRoom" response has set it.
        EnterLiveRoomRequest bean = new EnterLiveRoomRequest();
        bean.setLid(liveRoom.getLid());
        bean.setMethod("EnterLiveRoom");
        pListener.sendHttp(mBaseActivity,bean);
    }

    /**
     * 获取用户在线状态
     */
    public void getUserStatus() {
        // Called from `loadData` and `setVisible`; with no bean yet bound there is nothing to ask
        // about.
        if( mVideoBean == null ){
            return;
        }
        UserStatusRequest userStatusRequest = new UserStatusRequest();
        userStatusRequest.setUid(mVideoBean.getUid());
        // The tag includes the video id, e.g. id "42" gives "UserStatus42", so
        // `cancelRequestInPlayerStop` can cancel this video's request alone.
        userStatusRequest.setMethod("UserStatus"+mVideoBean.getId());
        P httpPresenter = new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void onResponse(Object object, String method) {
                UserStatusResponse result = (UserStatusResponse) object;
                mPlayerStatus.setVisibility(VISIBLE);
                LogUtils.i("mPlayerStatus"+result.getStatus()+"==title=="+mVideoBean.getTitle());
                // Status 0, 1 and 3 pick the offline, online and busy icon. Any other value hides
                // the icon, and a hidden icon makes `setVisible` fetch details and status again
                // next time.
                if (result.getStatus()==0){
                    mPlayerStatus.setImageResource(R.drawable.off_line);                        //离线
                } else if (result.getStatus()==1){
                    mPlayerStatus.setImageResource(R.drawable.on_line);                         //在线
                } else if (result.getStatus()==3){
                    mPlayerStatus.setImageResource(R.drawable.busy_line);                       //忙碌
                } else {
                    mPlayerStatus.setVisibility(GONE);
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void dismissProg(String method) {

            }
        });
        httpPresenter.sendHttp(mBaseActivity, userStatusRequest);
    }

    /**
     * 设置当前进度
     */
    public void setProgress(long duration, long current) {
        // The ratio is done in float and scaled to 0-100. For example current 5000 of duration
        // 20000 gives 25. A duration of 0 gives infinity or NaN, which the int cast turns into
        // `Integer.MAX_VALUE` or 0.
        float progress = (float) current / duration * 100;
        mPbProgress.setProgress((int) progress);
    }

    public ProgressBar getmPbProgress() {
        return mPbProgress;
    }

    /**
     * 开始Loading
     */
    public void startLoading() {
        mLoadingView.loading();
    }

    /**
     * 停止Loading
     */
    public void stopLoading() {
        mLoadingView.stop();
    }

    /**
     * 停止播放音乐动画
     */
    public void pauseMusicAnim() {
        if (mMusicPlay != null) {
            mMusicPlay.stopPlay();
        }
    }

    /**
     * 开始播放音乐动画
     */
    public void startMusicAnim() {
        if (mMusicPlay != null) {
            mMusicPlay.startPlay();
        }
    }

    /**
     * 是否正在使用
     * @return
     */
    public boolean isUsing(){
        return mUsing;
    }

    public void setUsing(boolean mUsing) {
        // Marking the page as used also marks it visible, so tagged responses are handled from
        // here on.
        isVisible = true;
        this.mUsing = mUsing;
    }

    /**
     * 设置是否可见
     */
    public void setVisible(boolean visible) {
        // Does nothing beyond storing the flag until both a play view and a bean are bound.
        isVisible = visible;
        if((mPlayView != null) && mVideoBean != null){
            if (isVisible) {
                // A view that was never prepared is prepared and shows the loading spinner; one
                // that was already prepared just resumes.
                if (!mPlayView.isPrepared()){
                    mPlayView.prepare();
                    startLoading();
                }else {//已经准备好了，直接恢复播放
                    mPlayView.onResume();
                }
                // Restarts the live-ring animation when the author is live, since the hidden
                // branch clears it.
                toLiveStatus();
                // A hidden status icon means the per-video data was cleared by
                // `cancelRequestInPlayerStop` or the last status was unknown, so details and
                // status are fetched again.
                if( mPlayerStatus.getVisibility() == View.GONE ){
                    getVideoInfo(); //1先获取视频详情
                    getUserStatus();//2获取用户状态
                }

                // A bean that carries a comment list opens the comment dialog pre-filled with it
                // each time the page becomes visible, unless one is already showing.
                if (mVideoBean.getResponse()!=null){
                    if (pinglunDialog != null && pinglunDialog.isShowing()) {
                        return;
                    }
                    pinglunDialog = new PinglunDialog(mContext,mVideoBean.getId());
                    pinglunDialog.setListResponse(mVideoBean.getResponse());
                    pinglunDialog.show();
                    pinglunDialog.setOnDataListener(new PinglunDialog.OnDataListener() {
                        @Override
                        public void data(String comment_num) {
                            tv_pinglun.setText(comment_num);

                        }
                    });
                }


            } else {
                // Stops playback, drops the navigation requests, rewinds to the start and zeroes
                // the progress bar, so a page scrolled back into view starts from the top.
                mPlayView.stop();
                // Cancels only the call and live-room requests; per-video requests are left
                // running and are cancelled by `cancelRequestInPlayerStop`.
                cancelRequestInVisibleFalse();
                mPlayView.getAliPlayer().seekTo(0);//回到开头
                mPbProgress.setProgress(0);
                toStopWave();
                if (mShareTipLL.getVisibility() == VISIBLE){
                    mShareTipLL.setVisibility(GONE);
                    mVideoTipLL.setVisibility(GONE);
                }
            }
        }
    }
    /**
     * 获取音乐名称跑马灯View
     */
    public MarqueeView getMarqueeView() {
        return mMarqueeView;
    }
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 回收VideoPlayView
     */
    public void resetPlayView() {
        // Stops playback and the music animation and clears the avatar, so a recycled page does
        // not briefly show the previous author.
        if( mPlayView != null ){
            mPlayView.stop();
        }
        if (mMusicPlay != null) {
            mMusicPlay.stopPlay();
        }
        if( mHeadIv != null ){
            mHeadIv.setImageDrawable(null);
        }
        stopLoading();
    }

    public void initData(VideoPlayAdapter playAdapter,VideoInfo bean,int position) {
        // `setPlayView` must be called first; without a play view the bean is not loaded at all.
        if( mPlayView == null ){
            return;
        }
        // A play view without an adapter has not been attached yet, so setup and `addView` happen
        // once per play view.
        if( mPlayView.getAdapter() == null ){
            mPlayView.setAdapter(playAdapter);
            mPlayView.setPlayWrap(this);
            mContainer.addView(mPlayView);
            // Screens narrower than 9:16, e.g. 1080x2340 at about 0.46, give the root a fixed
            // full-screen size with a 56 dp bottom margin.
            float ratio = (float) mScreenWidth / (float)mScreenHeight;
            if (ratio < 0.5625f){
                //每个视频播放View底部margin 56dp
                RelativeLayout.LayoutParams linearLayoutParams3 =new RelativeLayout.LayoutParams(mScreenWidth, mScreenHeight);
                linearLayoutParams3.bottomMargin = DisplayUtil.dip2px(mBaseActivity,56f);
                mRootVview.setLayoutParams(linearLayoutParams3);
            }
        }

        loadData(bean, position);
    }

    public VideoPlayView getPlayView() {
        return mPlayView;
    }

    public void setPlayView(VideoPlayView playView) {
        this.mPlayView = playView;
    }

    /**
     * 切换为不可见时取消的请求
     */
    public void cancelRequestInVisibleFalse(){
        // These tags match the chained requests whose results open screens or dialogs, so none of
        // them can fire for a page that has scrolled away.
        RxApiManager.get().cancel("CallToUser");
        RxApiManager.get().cancel("LiveStatus");
        RxApiManager.get().cancel("LiveRoom");
        RxApiManager.get().cancel("EnterLiveRoom");
    }

    /**
     * 播放器停止时取消请求并清空显示
     */
    public void cancelRequestInPlayerStop( ){
        // Reads `mVideoBean` for the per-video tags, so a bean must be bound first. The text
        // labels and status icon are cleared too; the hidden icon later triggers a refetch in
        // `setVisible`.
        RxApiManager.get().cancel("PraiseVideo");
        RxApiManager.get().cancel("UserStatus"+mVideoBean.getId());
        RxApiManager.get().cancel("Share");
        RxApiManager.get().cancel("focusUser");
        RxApiManager.get().cancel("Subscribe");
        RxApiManager.get().cancel("getVideoInfo"+mVideoBean.getId());
        mPlayerStatus.setVisibility(GONE);
        mPayerName.setText("");
        mPlayerVideoTitle.setText("");
        mMarqueeView.setText("");
    }

    public VideoInfo getVideoBean() {
        return mVideoBean;
    }

    /**
     * 加载数据
     */
    public void loadData(VideoInfo bean,int position) {
        // A null bean leaves the page as it was.
        if( bean == null ){
            return;
        }
        // Only the first page's music marquee takes focus.
        if(position == 0){
            mMarqueeView.setFocusable(true);
            mMarqueeView.setFocusableInTouchMode(true);
            mMarqueeView.requestFocus();
        }
        // Playback starts before the bean is stored, and `refreshVideoView` then fills the overlay
        // from whatever the list bean already holds.
        mPlayView.play(bean);
        LogUtils.d("getVideoInfo==》加载远程");
        mVideoBean = bean;
        refreshVideoView();
        // Detail and status requests run in parallel; their listeners update the same `mVideoBean`
        // and views independently.
        getVideoInfo(); //1先获取视频详情
        getUserStatus();//2获取用户状态
        // The guide shows at most once per install: only on the first page, only when the
        // preference flag is unset and only when the bean has an invite message. The flag is
        // written before the animation starts.
        if( position == 0 && !SharedPreferencesUtils.getBoolean(getContext(),"is_show_tip") && !StringUtils.isNull(mVideoBean.getInvite_act_msg()) ){
            mShareTip.setText(mVideoBean.getInvite_act_msg());
            SharedPreferencesUtils.put(mContext,"is_show_tip",true);
            showGuide();
        }

    }

    /**
     * 刷新视频数据
     */
    public void refresh() {
        // Reloads the bean from the local cache by id; a cached copy without `video_type_str` has
        // not had its details fetched, so the network fetch runs instead.
        VideoInfo newVideo = VideoUtils.queryVideo(mVideoBean.getId());
        if( newVideo != null ){
            if( StringUtils.isNull(newVideo.getVideo_type_str()) ){
                getVideoInfo();//获取视频详情
            }else {
                if( isVisible ){
                    LogUtils.d("updateVideoByUid==>isVisible"+newVideo.getId());
                }
                LogUtils.d("queryVideo==>"+newVideo.getId());
                mVideoBean = newVideo;

                // Updates only the like, follow and share widgets from the cached copy, not the
                // title, address or music.
                if( mVideoBean.getIs_follow() != 1 ){
                    mLovePlayerImg.setImageResource(R.mipmap.icon_dz);
                    mLovePlayerNumber.setText(mVideoBean.getFollow_num());
                }else {
                    mLovePlayerImg.setImageResource(R.mipmap.icon_dz_xz);
                    mLovePlayerNumber.setText(mVideoBean.getFollow_num());
                }
                mIvFollow.setVisibility(mVideoBean.getAttention() == 1 ? View.GONE : View.VISIBLE);
                mSharePlayerNumber.setText(mVideoBean.getShare());
            }
        }else {
            getVideoInfo(); //1先获取视频详情
        }
    }

    /*
    * 获取评论列表消息
    * */
    private void getReplyList() {
        // Uses its own listener and the `sendHttp` overload without an activity; only the total
        // count is shown on the comment button.
        ReplyRequest bean = new ReplyRequest();
        bean.setVideo_id(mVideoBean.getId());
        P httpPresenter = new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void onResponse(Object object, String method) {
                CommentResponse videoResponse = (CommentResponse) object;
               tv_pinglun.setText( videoResponse.getTotalNumber());

            }

            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void dismissProg(String method) {

            }
        });
        httpPresenter.sendHttp( bean);
    }
    /**
     * 获取视频详情
     */
    public void getVideoInfo(){
        // The comment count is fetched on every call, even when the details are already known.
        getReplyList();    //获取评论
        // `video_type_str` is only set from a detail response, so a non-empty value means this
        // bean already holds full details and the request is skipped.
        if (!StringUtils.isNull(mVideoBean.getVideo_type_str())){
            return;
        }
        VideoInfoRequest bean = new VideoInfoRequest();
        bean.setVideo_id(mVideoBean.getId());
        // Carries the video id in the tag, like "UserStatus", so `cancelRequestInPlayerStop` can
        // cancel it per video.
        bean.setMethod("getVideoInfo"+mVideoBean.getId());
        P api=new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void onResponse(Object object, String method) {
                VideoInfoResponse videoInfo = (VideoInfoResponse) object;
                mVideoBean.setFollow_num(videoInfo.getFollow_num());

                mVideoBean.setMusic_name(videoInfo.getMusic_name());
                mVideoBean.setShare(videoInfo.getShare());
                mVideoBean.setUser_nickname(videoInfo.getUser_nickname());
                mVideoBean.setVideo_type_str(videoInfo.getVideo_type());
                mVideoBean.setIs_follow(videoInfo.getIs_follow());
                mVideoBean.setOnLineStatus(videoInfo.getStatus());
                mVideoBean.setAttention(videoInfo.getUser_is_follow());
                mVideoBean.setIs_live(videoInfo.getIs_live());
                mVideoBean.setAvatar(videoInfo.getAvatar());
                mVideoBean.setMusic_cover(videoInfo.getMusic_cover());
                mVideoBean.setTitle(videoInfo.getTitle());
                mVideoBean.setAddress(videoInfo.getAddress());
                // The overlay is refreshed from the merged bean before it is written to the cache
                // that `refresh` reads.
                refreshVideoView();

                VideoUtils.saveVideo(mVideoBean);

                LogUtils.d("videoInfoGetRed_packet==》" + JSON.toJSONString(videoInfo) + "mVideoBean==>" + mVideoBean.getId());
                LogUtils.d("videoInfoGetRed_packet==》" + JSON.toJSONString(videoInfo.getRed_packet()) + "mVideoBean==>" + mVideoBean.getId());

                // A red packet is only announced on `EventBus` when one is present and its type is
                // not 0; the event carries the packet object as received.
                if( videoInfo.getRed_packet() != null && videoInfo.getRed_packet().getType() != 0){
                    RedPacketInfoEvent infoEvent = new RedPacketInfoEvent();
                    infoEvent.redPacketInfo = videoInfo.getRed_packet();
                    EventBus.getDefault().post(infoEvent);
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                LogUtils.d("getVideoInfo==》缓存到本地出错");
            }

            @Override
            public void dismissProg(String method) {

            }
        });
        api.sendHttp((RxAppCompatActivity) mContext, bean);
    }

    private void refreshVideoView() {
        // Only the visible page starts the live-ring animation, so off-screen pages bound from the
        // list stay still.
        if(isVisible){
            toLiveStatus();
        }
        //地址
        if(StringUtils.isNull(mVideoBean.getAddress())){
            mAddressContent.setVisibility(GONE);
        }else {
            mAddress.setText(mVideoBean.getAddress());
            mAddressContent.setVisibility(VISIBLE);
        }

        // The title is bold, and the video type string follows it in normal weight.
        SpannableStringBuilder builder= new SpannableStringUtils
                .Builder()
                .append(mVideoBean.getTitle())
                .setBold()
                .append(mVideoBean.getVideo_type_str())
                .create();
        mPlayerVideoTitle.setText(builder);//视频主标题

        //点赞情况
        if( mVideoBean.getIs_follow() != 1 ){
            mLovePlayerImg.setImageResource(R.mipmap.icon_dz);
        }else {
            mLovePlayerImg.setImageResource(R.mipmap.icon_dz_xz);
        }

        //点赞数量
        mLovePlayerNumber.setText(mVideoBean.getFollow_num());
        //视频播放者的名称
        mPayerName.setText("@"+mVideoBean.getUser_nickname());
        //是否关注
        mIvFollow.setVisibility(mVideoBean.getAttention() == 1 ? View.GONE : View.VISIBLE);
        //分享数量
        mSharePlayerNumber.setText(mVideoBean.getShare());
        //音乐名称
        if (!StringUtils.isNull(mVideoBean.getMusic_name())) {
            // Repeats the music name five times with nine spaces between, and none after the last.
            // For example "Song" gives "Song         Song         Song         Song         Song",
            // which keeps the marquee text long enough to scroll.
            StringBuilder marQueeStr = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                if (i < 4) {
                    marQueeStr.append(mVideoBean.getMusic_name());
                    marQueeStr.append("         ");
                } else {
                    marQueeStr.append(mVideoBean.getMusic_name());
                }
            }
            mMarqueeView.setText(marQueeStr.toString());
            mMusic.setVisibility(View.VISIBLE);
        } else {
            mMusic.setVisibility(View.GONE);
        }

        //加载头像
        GlideImageLoader.ImageLoaderCache(mContext, mVideoBean.getAvatar(), mHeadIv);

        // The spinning disc shows the music cover, or the author's avatar when there is no cover.
        String coverUrl;
        if( StringUtils.isNull(mVideoBean.getMusic_cover()) ){
            coverUrl = mVideoBean.getAvatar();
        }else {
            coverUrl = mVideoBean.getMusic_cover();
        }

        // A gray placeholder shows while loading and yellow on failure; the thumbnail request
        // loads a tenth-size image first.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(new ColorDrawable(Color.YELLOW));

        Glide.with(mContext).load(coverUrl).thumbnail(0.1f).apply(options).into(mCdImg);

    }

    /**
     * 释放播放资源
     */
    public void release() {
        // Frees the player only; the overlay and pending requests are left as they are.
        if( mPlayView != null ){
            mPlayView.destroy();
        }
    }

    @Override
    public void showProg(String method) {
        // Only the tagged chains show a blocking dialog, each with its own text; any other tag
        // shows nothing.
        if( "LiveStatus".equals(method)){
            mBaseActivity.showLoadingDialog("请稍后...");
        }else if( "LiveRoom".equals(method)){
            mBaseActivity.showLoadingDialog("获取房间...");

        }else if( "EnterLiveRoom".equals(method)){
            mBaseActivity.showLoadingDialog("正在进入...");

        }else if( "focusUser".equals(method)){
            mBaseActivity.showLoadingDialog("正在关注...");

        }else if( "CallToUser".equals(method)){
            mBaseActivity.showLoadingDialog("正在接通...");

        }else if( "Subscribe".equals(method)){
            mBaseActivity.showLoadingDialog("正在预约...");

        }

    }

    @Override
    public void dismissProg(String method) {
        // Hides the dialog for every tag, including tags that never opened one.
        mBaseActivity.hideLoadingDialog();
    }

    @Override
    public void onResponse(Object object,String method) {
        // Results that arrive after the page lost visibility are dropped, so a late live-room or
        // call reply cannot open a screen over another video.
        if( !isVisible ){
            return;   //不可见状态的无响应
        }

        switch (method){
            case "LiveStatus":
                LiveStatusResponse bean_status = (LiveStatusResponse) object;
                // Type 1 moves the chain on to fetching the room; otherwise the tap falls back to
                // the author's profile.
                if( bean_status.getType() == 1 ){    //直播间已开启：1
                    getLiveInfo(bean_status.getLid());
                }else {
                    mBaseActivity.startUserPageActivity(mBaseActivity, mVideoBean.getUid());
                }
                break;
            case "LiveRoom":
                // Stored before `joinLive` reads it, and passed in the intent once "EnterLiveRoom"
                // succeeds.
                liveRoom = (LiveRoomInfoResponse) object;
                joinLive();
                break;
            case "EnterLiveRoom":
                // Reached only after "LiveStatus", "LiveRoom" and "EnterLiveRoom" have each
                // succeeded in turn for this page.
                Intent intent = new Intent(mBaseActivity, LiveAudienceActivity.class);
                intent.putExtra("liveRoomInfo", liveRoom);
                mBaseActivity.startActivity(intent);
                break;
            case "focusUser":
                FocusUserResponse bean_focus = (FocusUserResponse) object;
                // The follow value is saved whatever it is, but only 1 hides the button and shows
                // the success toast.
                if (bean_focus.getFollow() == 1) {
                    ToastUtils.showShort("关注成功");
                    mIvFollow.setVisibility(View.GONE);
                }
                mVideoBean.setAttention(bean_focus.getFollow());

                VideoUtils.saveVideo(mVideoBean);
                break;
            case "CallToUser":
                CallVideoResponse bean_call = (CallVideoResponse) object;
                // An empty `ai_video_url` leads to a real call through `initCallToUser`. A
                // non-empty one leads to `get_cz`, which only shows a charge or offline dialog.
                if (StringUtils.isNull(bean_call.getAi_video_url())) {
                    initCallToUser(bean_call);
                } else {
                    get_cz();
                }
                break;
            case "Subscribe":
                ToastUtils.showLong("预约成功，扣除一分钟通话费用");
                break;
        }
    }

    /*
     * 主播已下线提示
     * */
    private void showOfflineDialog(){
        // Used by `get_cz` when both charge checks are non-zero; the only action dismisses the
        // dialog.
        final BackDialog dialog = new BackDialog(mBaseActivity,"该主播已下线!");
        dialog.setTitle("非常抱歉");
        dialog.setCancelString("知道了");
        dialog.setCancelColor(getResources().getColor(R.color.color_blue_0888ff));
        dialog.setOnCancelClickListener(new BackDialog.OnCancelClickListener() {
            @Override
            public void cancel(BackDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * 获取收费类型并显示对应的提示
     * */
    public void get_cz(){
        // Uses its own listener, so its dialog appears even if the page has scrolled away.
        GetChargTypeRequest bean=new GetChargTypeRequest();
        bean.setMethod("get_cz");
        P httpPresenter = new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void onResponse(Object object, String method) {
                ChargeTypeResponse chargeType = (ChargeTypeResponse) object;
                // `charge` 0 shows the generic confirm dialog with no message. Otherwise
                // `charge_vip` 0 asks the user to buy VIP, and any other value shows the offline
                // dialog.
                if (chargeType.getCharge() == 0){
                    DialogHelp.showConfirmDialog(mBaseActivity,null);
                }else {
                    if (chargeType.getCharge_vip() == 0){
                        showVipChargDialog();
                    }else {
                        showOfflineDialog();
                    }
                }

            }

            @Override
            public void onError(ApiException e, String method) {

            }

            @Override
            public void dismissProg(String method) {

            }
        });
        httpPresenter.sendHttp(mBaseActivity, bean);

    }

    private void showVipChargDialog() {
       // Confirming closes this dialog and opens the VIP payment popup; cancelling only closes it.
       ChargeVipDialog chargeVipDialog = new ChargeVipDialog(getContext(),"该主播仅愿与vip会员互动，请先购买会员！");
       chargeVipDialog.setOnClickListener(new ChargeVipDialog.OnClickListener(){
            @Override
            public void cancel(ChargeVipDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void ok(ChargeVipDialog dialog) {
                dialog.dismiss();

                // Built against the activity so the popup attaches to its window.
                new PayPopWindow(mBaseActivity).showPopWindowByVip();
            }
        });
       chargeVipDialog.show();
    }

    @Override
    public void onError(ApiException e, String method) {
        // Only "CallToUser" errors get special handling; every other tag just shows the server's
        // message as a toast.
        if ("CallToUser".equals(method)){
            String msg=null;
            // Codes 10013 and 10002 show the server message in a confirm dialog, and 10030 offers
            // to share instead; none of these sets `msg`.
            if (e.getCode() == 10013){
                DialogHelp.showConfirmDialog(mBaseActivity,e.getDisplayMessage());
            }else if (e.getCode() == 10002){
                DialogHelp.showConfirmDialog(mBaseActivity,e.getDisplayMessage());
            }else if (e.getCode() == 10030){
                //分享
                DialogHelp.getConfirmShareDialog(mBaseActivity, e.getDisplayMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming runs the same share flow as the share button.
                        showShare();
                    }
                }).show();
            }else if (e.getCode() == 10018){
                //对方忙碌中,预约需要支付一分钟的视频消费
                msg=StringUtils.isNull(e.getDisplayMessage())?"对方忙碌中,预约需要支付一分钟的视频消费":e.getDisplayMessage();

            }else if (e.getCode() == 10019){
                //对方开启勿扰,预约需要支付一分钟的视频消费
                msg=StringUtils.isNull(e.getDisplayMessage())?"对方开启勿扰,预约需要支付一分钟的视频消费":e.getDisplayMessage();

            }else if (e.getCode() == 10017){
                //对方不在线,预约需要支付一分钟的视频消费
                msg=StringUtils.isNull(e.getDisplayMessage())?"对方不在线,预约需要支付一分钟的视频消费":e.getDisplayMessage();

            }else {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            // `msg` is set only for 10018, 10019 and 10017, using the built-in text when the
            // server message is empty. Confirming sends a "Subscribe" request, whose success shows
            // a toast in `onResponse`.
            if (!StringUtils.isNull(msg)){
                DialogHelp.getConfirmDialog(mBaseActivity, msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SubscribeRequest subscribeRequest = new SubscribeRequest();
                        subscribeRequest.setToUid(mVideoBean.getUid());
                        subscribeRequest.setMethod("Subscribe");
                        pListener.sendHttp(mBaseActivity,subscribeRequest);
                    }
                }).show();
            }

        }else {
            ToastUtils.showShort(e.getDisplayMessage());
        }
    }

    /**
     * 点赞数据更新
     */
    private void initPraiseData(PraiseVideoResponse videoResponse) {
        // Both branches store the returned count and `is_follow` the same way; they differ only in
        // icon and toast. For example a response with `is_follow` 1 and count "12" shows the
        // filled icon and "12".
        if (videoResponse.getIs_follow() != 1) {
            //取消点赞
            mLovePlayerImg.setImageResource(R.mipmap.icon_dz);
            mVideoBean.setFollow_num(videoResponse.getFollow_num());
            mLovePlayerNumber.setText(mVideoBean.getFollow_num());
            mVideoBean.setIs_follow(videoResponse.getIs_follow());
            ToastUtils.showShort("取消点赞");
        } else {
            //点赞
            mLovePlayerImg.setImageResource(R.mipmap.icon_dz_xz);
            mVideoBean.setFollow_num(videoResponse.getFollow_num());
            mLovePlayerNumber.setText(mVideoBean.getFollow_num());
            mVideoBean.setIs_follow(videoResponse.getIs_follow());
            ToastUtils.showShort("点赞成功");
        }
        // The re-query after saving only reads the cached copy back for the log.
        VideoUtils.saveVideo(mVideoBean);
        VideoInfo bean = VideoUtils.queryVideo(mVideoBean.getId());
        LogUtils.d("queryVideo==>"+JSON.toJSONString(bean));
    }

    private void toLiveStatus() {
        //1 正在直播
        Log.d("mVideoBean",mVideoBean.getIs_live()+"");
        // Only `is_live` 1 shows and animates the wave ring.
        if(mVideoBean.getIs_live() == 1){
            mWaveView.setVisibility(VISIBLE);
            // Clears any running animation first, so the repeated calls from `setVisible` and
            // `refreshVideoView` restart the loop instead of stacking animations.
            toStopWave();
            startAnimation();
        }

    }

    private void toStopWave() {
        // Clearing both views stops the ring and the avatar pulse together; the wave view keeps
        // its visibility.
        mWaveView.clearAnimation();
        mHeadIv.clearAnimation();
    }


    //通过AnimationSet设置渐变动画和放大缩小动画
    private void startAnimation() {
        //声明渐变动画 参数（起始透明度，结束透明度）
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        //重复次数
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        //声明缩放动画 参数（起始x比例，结束x比例，起始y比例，结束y比例），以自身中心为缩放中心
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Both child animations repeat forever; the set's 500 ms duration and reverse mode are
        // pushed down to them, so the ring fades and grows, then comes back.
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        //声明动画集合对象
        AnimationSet animationSet0 = new AnimationSet(true);
        //设置动画执行的时间
        animationSet0.setDuration(500);

        //动画重复执行还是倒序执行
        animationSet0.setRepeatMode(Animation.REVERSE);

        //动画播放速度
        animationSet0.setInterpolator(new AccelerateInterpolator());

        //集合中添加动画效果
        animationSet0.addAnimation(alphaAnimation);
        // With the shared-interpolator flag set to true, both children use the set's accelerating
        // interpolator.
        animationSet0.addAnimation(scaleAnimation);


        // The avatar pulses in counter-phase, shrinking to 85% about its center and back every 500
        // ms, forever.
        Animation scaleAnimation1 = new ScaleAnimation(1f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(500);
        scaleAnimation1.setInterpolator(new AccelerateInterpolator());
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        scaleAnimation1.setRepeatMode(Animation.REVERSE);


        //开启动画
        mWaveView.startAnimation(animationSet0);
        // Both loops run until `toStopWave` clears them.
        mHeadIv.startAnimation(scaleAnimation1);

    }

}
