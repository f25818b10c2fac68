/*
 * Fills each video item in the list from its VideoInfo and turns taps on the item into server
 * requests. Four request kinds go through the shared pListener, and this adapter handles their
 * loading dialogs and replies in showProg, dismissProg and onResponse by comparing the tag with
 * the string each request sets with setMethod. Likes, share counts and per-item details use their
 * own anonymous listeners instead. An avatar tap runs a chain: LiveStatus, then LiveRoom, then
 * EnterLiveRoom opens the audience screen, or the user page when the status type is not 1. The
 * userId and liveRoom fields carry state from a click to the later replies, so they hold whatever
 * the latest click or room reply set.
 */
package com.brabeno.videoline.widget.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.HotOrNewActivity;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.request.CallToUserRequest;
import com.brabeno.videoline.bean.request.CheckLiveStatusRequest;
import com.brabeno.videoline.bean.request.EnterLiveRoomRequest;
import com.brabeno.videoline.bean.request.LiveRoomInfoRequest;
import com.brabeno.videoline.bean.request.PraiseVideoRequest;
import com.brabeno.videoline.bean.request.ShareNumberRequest;
import com.brabeno.videoline.bean.request.VideoInfoRequest;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.response.LiveStatusResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.PraiseVideoResponse;
import com.brabeno.videoline.bean.response.VideoInfoResponse;
import com.brabeno.videoline.dialog.SharePopWindow;
import com.brabeno.videoline.inter.BaseVideoSourceModel;
import com.brabeno.videoline.inter.OnClickListener;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.presenter.PListener;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.brabeno.videoline.widget.LoadingView;
import com.brabeno.videoline.widget.MarqueeView;
import com.brabeno.videoline.widget.MusicPlay;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements VListener itself because the shared pListener is built with this adapter as its
 * listener. The list and context it reads are inherited from BaseVideoListAdapter.
 */
public class VideoListAdapter extends BaseVideoListAdapter<VideoListAdapter.MyHolder, BaseVideoSourceModel> implements VListener {

    /**
     * Shared requester for the CallToUser, LiveStatus, LiveRoom and EnterLiveRoom requests. Likes,
     * shares and video details each create a separate P with their own listener instead.
     */
    private PListener pListener;

    /**
     * Room reply stored by the LiveRoom case and read by joinLive and by the EnterLiveRoom case.
     * It is null until the first LiveRoom reply arrives.
     */
    private LiveRoomInfoResponse liveRoom;

    /**
     * Uid from the last avatar or call tap. The LiveStatus case and initCallToUser both read it,
     * so a second tap made before a reply arrives replaces the value that reply will use.
     */
    private String userId;

    /**
     * Context cast at construction, used to send requests, show and hide the loading dialog and
     * start activities.
     */
    private BaseActivity mBaseActivity;



    public VideoListAdapter(Context context) {
        super(context);
        // The cast throws ClassCastException unless the adapter is created with a BaseActivity as
        // its context.
        mBaseActivity = (BaseActivity) context;
        this.pListener = new P(this);
    }

    @NonNull
    @Override
    public VideoListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_list_video_player2, viewGroup, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoListAdapter.MyHolder holder, final int position) {
        // The base bind runs first, then this method fills the item views from the VideoInfo at
        // the same position in list.
        super.onBindViewHolder(holder, position);
        final VideoInfo video = list.get(position);
        GlideImageLoader.ImageLoaderCache(context, video.getAvatar(), holder.head_iv);
        // When the video has no music cover, the uploader's avatar is loaded into the disc image
        // instead.
        String musicCover = StringUtils.isNull(video.getMusic_cover()) ? video.getAvatar() : video.getMusic_cover();
        GlideImageLoader.ImageLoaderCache(context, musicCover, holder.cd_img);
        // Title and music name are cleared because only getVideoInfo fills them. Without this, a
        // reused holder would keep the previous video's text.
        holder.playerVideoTitle.setText("");
        holder.mMarqueeView.setText("");
        holder.this_player_name.setText("@" + video.getUser_nickname());
        holder.sharePlayerNumber.setText("" + video.getShare());
        holder.lovePlayerNumber.setText("" + video.getFollow_num());

        // The like icon follows is_follow on the list item: 1 shows the selected icon and any
        // other value shows the plain one.
        if (video.getIs_follow() == 1) {
            holder.lovePlayerImg.setImageResource(R.mipmap.icon_dz_xz);
        } else {
            holder.lovePlayerImg.setImageResource(R.mipmap.icon_dz);
        }

        holder.head_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                // The uid is recorded before sending because the LiveStatus reply handler reads
                // userId, not this video.
                userId = video.getUid();
                liveStatus(video);
            }
        });
        holder.ll_video_line.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                // Same pattern for the call chain: initCallToUser later sends the IM message to
                // this stored uid.
                userId = video.getUid();
                callToUser(video);
            }
        });

        // Only positions 0 and 1 fetch details from this bind. At other positions the title and
        // music text cleared above stay empty until getVideoInfo is called for that holder.
        if (position == 0 || position == 1) {
            holder.getVideoInfo(position);
        }

        holder.love_player_img_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                // Sends a PraiseVideo request. The reply decides whether the item ends up liked or
                // unliked; the tap does not.
                praiseRequest(video, holder);
            }
        });

        holder.ll_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                String url;
                // The share link carries the video id and the current user's invite code from
                // getUserId_2.
                url = "http://share.example/mapi/public/index.php/api/share_api/index" + "/id/" + video.getId() + "/invite_code/" + mBaseActivity.getUserId_2();
                SharePopWindow bp = new SharePopWindow(mBaseActivity, video.getImg());
                bp.setVideoId(video.getId());
                bp.setUserName(video.getUser_nickname());
                bp.setUid(video.getUid());
                bp.showPopupWindow(url);
                // The share count is reported only when the share window calls back, not when it
                // opens.
                bp.setOnShareCallBack(new SharePopWindow.ShareCallBack() {
                    @Override
                    public void share() {
                        ShareNumberRequest shareNumberRequest = new ShareNumberRequest();
                        new P(new VListener() {
                            @Override
                            public void showProg(String tag) {

                            }

                            @Override
                            public void onError(ApiException exception, String tag) {
                            }

                            @Override
                            public void dismissProg(String tag) {

                            }

                            @Override
                            public void onResponse(Object data, String tag) {
                                // Shows the stored share count plus one; for example, a stored "7"
                                // is shown as "8".
                                int share = Integer.valueOf(video.getShare()) + 1;
                                holder.sharePlayerNumber.setText(String.valueOf(share));
                            }
                        }).sendHttp(mBaseActivity, shareNumberRequest);
                    }
                });
            }
        });


        holder.music_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick() {
                // A tap does nothing when the video has no music URL.
                if (StringUtils.isNull(video.getMusic_url())) {
                    return;
                }
                Intent intent = new Intent(mBaseActivity, HotOrNewActivity.class);
                // The video id is passed as an int converted by StringUtils.toInt; the music name
                // and URL are passed as strings.
                intent.putExtra("videoId", StringUtils.toInt(video.getId()));
                intent.putExtra("musicName", video.getMusic_name());
                intent.putExtra("musicUrl", video.getMusic_url());
                mBaseActivity.startActivity(intent);

            }
        });

    }

    @Override
    public void doubleClick(int position, BaseVideoListAdapter<MyHolder, BaseVideoSourceModel>.BaseHolder holder) {
        final VideoInfo video = list.get(position);
        if (video.getIs_follow() == 1) {
            return;
        }
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.lovePlayerImg.setImageResource(R.mipmap.icon_dz_xz);


        // Same request as praiseRequest. If the reply comes back as not liked, initPraiseData
        // restores the plain icon and lowers the count, undoing the icon set above.
        final PraiseVideoRequest praiseVideoRequest = new PraiseVideoRequest();
        praiseVideoRequest.setVideo_id(video.getId());
        praiseVideoRequest.setMethod("PraiseVideo");
        new P(new VListener() {

            @Override
            public void showProg(String tag) {
            }

            @Override
            public void onError(ApiException exception, String tag) {

            }

            @Override
            public void dismissProg(String tag) {
            }

            @Override
            public void onResponse(Object data, String tag) {
                PraiseVideoResponse praiseVideoResponse = (PraiseVideoResponse) data;
                initPraiseData(praiseVideoResponse, myHolder, video);
            }
        }).sendHttp(mBaseActivity, praiseVideoRequest);
    }

    /**
     * Sends PraiseVideo with its own listener, so the reply goes to initPraiseData rather than to
     * the adapter's onResponse, and no loading dialog is shown.
     */
    private void praiseRequest(final VideoInfo video, final MyHolder myHolder) {
        final PraiseVideoRequest praiseVideoRequest = new PraiseVideoRequest();
        praiseVideoRequest.setVideo_id(video.getId());
        praiseVideoRequest.setMethod("PraiseVideo");
        new P(new VListener() {

            @Override
            public void showProg(String tag) {
            }

            @Override
            public void onError(ApiException exception, String tag) {

            }

            @Override
            public void dismissProg(String tag) {
            }

            @Override
            public void onResponse(Object data, String tag) {
                PraiseVideoResponse praiseVideoResponse = (PraiseVideoResponse) data;
                initPraiseData(praiseVideoResponse, myHolder, video);
            }
        }).sendHttp(mBaseActivity, praiseVideoRequest);
    }

    /**
     * Applies a praise reply to both the list item and the holder, so a later rebind of this
     * position shows the same state. The reply's is_follow picks the direction: 1 means liked and
     * any other value means unliked.
     */
    private void initPraiseData(PraiseVideoResponse response, MyHolder myHolder, VideoInfo video) {
        if (response.getIs_follow() != 1) {
            myHolder.lovePlayerImg.setImageResource(R.mipmap.icon_dz);
            // The count is floored at zero, so "0" gives -1 and is stored as "0".
            // A missing or non-numeric count is stored as "0".
            int unLove;
            try {
                unLove = Integer.parseInt(video.getFollow_num()) - 1;
            } catch (NumberFormatException e) {
                unLove = 0;
            }
            video.setFollow_num(unLove < 0 ? "0" : unLove + "");
            myHolder.lovePlayerNumber.setText(video.getFollow_num() + "");
            video.setIs_follow(0);
            ToastUtils.showShort("取消点赞");
        } else {
            myHolder.lovePlayerImg.setImageResource(R.mipmap.icon_dz_xz);
            // count up numerically; a missing or non-numeric count starts at one
            int love;
            try {
                love = Integer.parseInt(video.getFollow_num()) + 1;
            } catch (NumberFormatException e) {
                love = 1;
            }
            // For example, a stored "12" becomes "13".
            video.setFollow_num(love + "");
            myHolder.lovePlayerNumber.setText(video.getFollow_num() + "");
            video.setIs_follow(1);
            ToastUtils.showShort("点赞成功");
        }
    }

    /**
     * First step of the avatar-tap chain. Its reply is handled in the LiveStatus case of
     * onResponse.
     */
    private void liveStatus(VideoInfo bean) {
        CheckLiveStatusRequest request = new CheckLiveStatusRequest();
        request.setUserId(bean.getUid());
        request.setMethod("LiveStatus");
        pListener.sendHttp(mBaseActivity, request);
    }

    /**
     * Second step, reached only when the status reply has type 1. It requests the room for the
     * live id taken from that reply.
     */
    private void getLiveInfo(String lid) {
        LiveRoomInfoRequest request = new LiveRoomInfoRequest();
        request.setId(lid);
        request.setMethod("LiveRoom");
        pListener.sendHttp(mBaseActivity, request);
    }

    /**
     * Third step. It reads liveRoom, so a LiveRoom reply must have been stored first; otherwise
     * liveRoom is null and getLid throws NullPointerException.
     */
    public void joinLive() {
        EnterLiveRoomRequest request = new EnterLiveRoomRequest();
        request.setLid(liveRoom.getLid());
        request.setMethod("EnterLiveRoom");
        pListener.sendHttp(mBaseActivity, request);
    }

    private void callToUser(VideoInfo videoInfo) {
        CallToUserRequest request = new CallToUserRequest();
        // Call type 0 matches the type that initCallToUser sends in the IM message and passes as
        // CALL_TYPE.
        request.setCall_type(0);
        request.setId(videoInfo.getUid());
        request.setMethod("CallToUser");
        pListener.sendHttp(mBaseActivity, request);
    }

    /**
     * Runs after the CallToUser reply. It passes the reply's channel id and the stored userId to
     * IMHelp.sendVideoCallMsg, and only the success callback opens VideoCallActivity.
     */
    private void initCallToUser(CallVideoResponse bean) {
        IMHelp.sendVideoCallMsg(bean.getChannel_id(), userId, 0, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Builds the callee's profile from to_user_base_info, the stored userId and the
                // reply's btn_time, and passes it to the call screen together with the channel id
                // and call_down_time.
                LoginResponse user = new LoginResponse();
                user.setId(userId);
                user.setNick(bean.getTo_user_base_info().getNick());
                user.setAvatar(bean.getTo_user_base_info().getAvatar());
                user.setSex(bean.getTo_user_base_info().getSex());
                user.setStatus(bean.getTo_user_base_info().getStatus());
                user.setBtn_time(bean.getBtn_time());
                Intent intent = new Intent(mBaseActivity, VideoCallActivity.class);
                intent.putExtra("CALL_USER_INFO", user);
                intent.putExtra("CALL_CHANNEL_ID", bean.getChannel_id());
                intent.putExtra("CALL_TYPE", 0);
                intent.putExtra("CALL_OFFLINE_TIME", bean.getCall_down_time());
                mBaseActivity.startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed IM send shows the error text and logs it; the call screen is not
                // opened.
                ToastUtils.showShort(errMsg);
                LogUtils.d("C2CChatManagerKit==sendMessage==>失败");
            }
        });
    }

    @Override
    public void showProg(String tag) {
        // Only these four tags get a loading dialog, each with its own text. The tags are the same
        // strings that liveStatus, getLiveInfo, joinLive and callToUser set with setMethod.
        if ("CallToUser".equals(tag)) {
            mBaseActivity.showLoadingDialog("正在接通...");
        } else if ("LiveStatus".equals(tag)) {
            mBaseActivity.showLoadingDialog("检查中...");
        } else if ("LiveRoom".equals(tag)) {
            mBaseActivity.showLoadingDialog("获取房间...");
        } else if ("EnterLiveRoom".equals(tag)) {
            mBaseActivity.showLoadingDialog("正在检测...");
        }
    }

    @Override
    public void onError(ApiException exception, String tag) {

    }

    @Override
    public void dismissProg(String tag) {
        // Hides the dialog for every tag, including tags for which showProg showed none.
        mBaseActivity.hideLoadingDialog();
    }

    @Override
    public void onResponse(Object data, String tag) {
        // Each case is one reply in the two chains started from the item clicks. An unknown tag
        // falls through with no effect.
        switch (tag) {
            case "CallToUser":
                CallVideoResponse bean = (CallVideoResponse) data;
                initCallToUser(bean);
                break;
            case "LiveStatus":
                LiveStatusResponse liveStatusResponse = (LiveStatusResponse) data;
                // An empty uid stops the chain before any further request or navigation.
                if (StringUtils.isNull(userId)) return;
                // Type 1 continues to the room request with the reply's live id; any other type
                // opens the user's page instead.
                if (liveStatusResponse.getType() == 1) {
                    getLiveInfo(liveStatusResponse.getLid());
                } else {
                    mBaseActivity.startUserPageActivity(mBaseActivity, userId);
                }
                break;
            case "LiveRoom":
                // The room is stored before joinLive runs, because joinLive and the EnterLiveRoom
                // case both read this field.
                liveRoom = (LiveRoomInfoResponse) data;
                joinLive();
                break;
            case "EnterLiveRoom":
                // Without a stored room there is nothing to pass to the audience screen, so the
                // reply is dropped.
                if (liveRoom == null) return;
                Intent intent = new Intent(mBaseActivity, LiveAudienceActivity.class);
                intent.putExtra("liveRoomInfo", liveRoom);
                mBaseActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Holder for one item. As an inner class it reads the adapter's list and mBaseActivity
     * directly, and its getters hand its views to BaseVideoListAdapter.
     */
    public final class MyHolder extends BaseVideoListAdapter.BaseHolder {
        ImageView iv_thumb;
        FrameLayout video_view;
        FrameLayout video_content;
        LoadingView loading_view;
        ProgressBar pb_progress;
        CircleImageView head_iv;
        CircleImageView cd_img;
        TextView this_player_name;
        TextView sharePlayerNumber;
        TextView lovePlayerNumber;
        ImageView lovePlayerImg;
        TextView playerVideoTitle;
        TextView love_player_number;
        ImageView this_player_status;
        ImageView iv_follow;
        MarqueeView mMarqueeView;
        RelativeLayout rl_music;
        MusicPlay music_play;
        LinearLayout ll_video_line;
        LinearLayout love_player_img_rl;
        LinearLayout ll_share;

        public MyHolder(View itemView) {
            super(itemView);
            // Each field is looked up by id in the fragment_list_video_player2 layout inflated in
            // onCreateViewHolder.
            iv_thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            video_view = (FrameLayout) itemView.findViewById(R.id.video_view);
            video_content = (FrameLayout) itemView.findViewById(R.id.video_content);
            loading_view = (LoadingView) itemView.findViewById(R.id.loading_view);
            pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            head_iv = (CircleImageView) itemView.findViewById(R.id.head_iv);
            cd_img = (CircleImageView) itemView.findViewById(R.id.cd_img);
            this_player_name = (TextView) itemView.findViewById(R.id.this_player_name);
            sharePlayerNumber = (TextView) itemView.findViewById(R.id.share_player_number);
            lovePlayerNumber = (TextView) itemView.findViewById(R.id.love_player_number);
            lovePlayerImg = (ImageView) itemView.findViewById(R.id.love_player_img);
            playerVideoTitle = (TextView) itemView.findViewById(R.id.player_video_title);
            love_player_number = (TextView) itemView.findViewById(R.id.love_player_number);
            this_player_status = (ImageView) itemView.findViewById(R.id.this_player_status);
            iv_follow = (ImageView) itemView.findViewById(R.id.iv_follow_iv);
            mMarqueeView = (MarqueeView) itemView.findViewById(R.id.music_name);
            rl_music = (RelativeLayout) itemView.findViewById(R.id.rl_music);
            music_play = (MusicPlay) itemView.findViewById(R.id.music_play);
            ll_video_line = (LinearLayout) itemView.findViewById(R.id.ll_video_line);
            love_player_img_rl = (LinearLayout) itemView.findViewById(R.id.love_player_img_rl);
            ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);
        }

        /**
         * This getter and the ones after it give the base class the cover image, both containers,
         * the loading and progress views and the music view.
         */
        @Override
        public ImageView getCoverView() {
            return iv_thumb;
        }

        @Override
        public ViewGroup getContainerView() {
            return video_view;
        }

        @Override
        public ViewGroup getVideoContainer() {
            return video_content;
        }

        @Override
        public LoadingView getLoadingView() {
            return loading_view;
        }

        @Override
        public ProgressBar getProgressView() {
            return pb_progress;
        }

        @Override
        public MusicPlay getMusicPlayView() {
            return music_play;
        }

        /**
         * 视频信息
         */
        @Override
        public void getVideoInfo(int position) {
            // Requests fresh details for the video at position with caching turned off. The reply
            // fills this holder's title, like state, name, status badge, follow icon, share count
            // and music row.
            VideoInfoRequest videoInfoRequest = new VideoInfoRequest();
            final VideoInfo video = list.get(position);
            videoInfoRequest.setVideo_id(video.getId());
            videoInfoRequest.setCache(false);
            videoInfoRequest.setCookieNetWorkTime(60 * 2);
            videoInfoRequest.setMethod(video.getId());
            new P(new VListener() {
                @Override
                public void showProg(String tag) {
                }

                @Override
                public void onError(ApiException exception, String tag) {

                }

                @Override
                public void dismissProg(String tag) {
                }

                @Override
                public void onResponse(Object data, String tag) {
                    VideoInfoResponse response;
                    // The reply may arrive either as raw JSON text, which fastjson parses into
                    // VideoInfoResponse here, or as a response object that is cast directly.
                    if (data instanceof String) {
                        response = JSON.parseObject((String) data, VideoInfoResponse.class);
                    } else {
                        response = (VideoInfoResponse) data;
                    }
                    // With a video type, the title and type are joined into one string so the type
                    // part can be bolded; without one, the title is shown unchanged.
                    if (!StringUtils.isNull(response.getVideo_type())) {
                        String typeTitle = response.getTitle() + response.getVideo_type();
                        SpannableString spannableString = new SpannableString(typeTitle);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // Bold runs from the last '#' in the joined text to its end, if there is
                        // one. For example, "Trip" plus "#travel" bolds only "#travel".
                        int boldStart = typeTitle.lastIndexOf("#");
                        if (boldStart >= 0) {
                            spannableString.setSpan(styleSpan, boldStart, typeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        playerVideoTitle.setText(spannableString);
                    } else {
                        playerVideoTitle.setText(response.getTitle());
                    }
                    // Like icon and count come from the reply rather than the list item. Only
                    // is_follow 1 shows the selected icon.
                    if (response.getIs_follow() != 1) {
                        lovePlayerImg.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.icon_dz));
                    } else {
                        lovePlayerImg.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.icon_dz_xz));
                    }
                    lovePlayerNumber.setText("" + response.getFollow_num());
                    this_player_name.setText("@" + response.getUser_nickname());
                    // Status 0 shows the offline badge, 3 shows the busy badge, and every other
                    // value shows the online badge.
                    if (response.getStatus() == 0) {
                        this_player_status.setImageDrawable(mBaseActivity.getResources().getDrawable(R.drawable.off_line));
                    } else if (response.getStatus() == 3) {
                        this_player_status.setImageDrawable(mBaseActivity.getResources().getDrawable(R.drawable.busy_line));
                    } else {
                        this_player_status.setImageDrawable(mBaseActivity.getResources().getDrawable(R.drawable.on_line));
                    }
                    // The follow icon is hidden when user_is_follow is 1 and shown for any other
                    // value.
                    if (response.getUser_is_follow() == 1) {
                        iv_follow.setVisibility(View.GONE);
                    } else {
                        iv_follow.setVisibility(View.VISIBLE);
                    }
                    sharePlayerNumber.setText(response.getShare() + "");
                    // A non-empty music name is repeated five times with nine spaces between
                    // copies and none after the last; for example, "Song" gives four "Song" plus
                    // gap pieces and then a final "Song". An empty name hides the music row.
                    if (!StringUtils.isNull(response.getMusic_name())) {
                        StringBuilder name = new StringBuilder();
                        for (int i = 0; i < 5; i++) {
                            if (i < 4) {
                                name.append(response.getMusic_name()).append("         ");
                            } else {
                                name.append(response.getMusic_name());
                            }
                        }
                        mMarqueeView.setText(name.toString());
                        rl_music.setVisibility(View.VISIBLE);
                    } else {
                        rl_music.setVisibility(View.GONE);
                    }
                }
            }).sendHttp(mBaseActivity, videoInfoRequest);
        }
    }


}
