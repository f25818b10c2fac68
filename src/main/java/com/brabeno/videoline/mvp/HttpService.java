/*
 * Declares the app's HTTP API as a Retrofit service interface: a Retrofit instance generates the
 * implementation, and each method maps one endpoint path to an RxJava Observable that yields the
 * server reply wrapped in BaseResultEntity. Most calls POST a single BaseApi object as the request
 * body, which the configured converter serializes. A few calls send multipart forms for file
 * uploads, and two calls use GET with a uid query parameter. The interface holds no state and sets
 * no call order, so callers subscribe to each Observable on its own and decide the threading and
 * sequencing.
 */
package com.brabeno.videoline.mvp;

import com.brabeno.videoline.bean.info.AboutFansInfo;
import com.brabeno.videoline.bean.info.ContactsInfo;
import com.brabeno.videoline.bean.info.EvaluateInfo;
import com.brabeno.videoline.bean.info.GiftInfo;
import com.brabeno.videoline.bean.info.ImageInfo;
import com.brabeno.videoline.bean.info.LiveGetGiftInfo;
import com.brabeno.videoline.bean.info.LiveStartInfo;
import com.brabeno.videoline.bean.info.LiveTypeInfo;
import com.brabeno.videoline.bean.info.MusicListInfo;
import com.brabeno.videoline.bean.info.MusicTypeInfo;
import com.brabeno.videoline.bean.info.PraiseInfo;
import com.brabeno.videoline.bean.info.PrivatePhotoInfo;
import com.brabeno.videoline.bean.info.ReportInfo;
import com.brabeno.videoline.bean.info.SearchTypeInfo;
import com.brabeno.videoline.bean.info.SubscribeInfo;
import com.brabeno.videoline.bean.info.SystemMessageInfo;
import com.brabeno.videoline.bean.info.UnReadMegInfo;
import com.brabeno.videoline.bean.info.UserCenterResponse;
import com.brabeno.videoline.bean.info.VideoClassifyInfo;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.bean.info.WealthInfo;
import com.brabeno.videoline.bean.request.SubmitQuestionResultResponse;
import com.brabeno.videoline.bean.response.AnswerInfoResponse;
import com.brabeno.videoline.bean.response.AnswerLogResponse;
import com.brabeno.videoline.bean.response.AuthStatusResponse;
import com.brabeno.videoline.bean.response.BalanceResponse;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.ChargeTypeResponse;
import com.brabeno.videoline.bean.response.CheckIsChargingResponse;
import com.brabeno.videoline.bean.response.CommentListResponse;
import com.brabeno.videoline.bean.response.CommentResponse;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.bean.response.FocusUserResponse;
import com.brabeno.videoline.bean.response.GetMammonStatusResponse;
import com.brabeno.videoline.bean.response.GetPacketMoneyResponse;
import com.brabeno.videoline.bean.response.GreetCallBackResponse;
import com.brabeno.videoline.bean.response.InviteListResponse;
import com.brabeno.videoline.bean.response.LiveEndResponse;
import com.brabeno.videoline.bean.response.LiveFreeResponse;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.bean.response.LiveSendGiftResponse;
import com.brabeno.videoline.bean.response.LiveSquareResponse;
import com.brabeno.videoline.bean.response.LiveStatusResponse;
import com.brabeno.videoline.bean.response.LiveUpdateResponse;
import com.brabeno.videoline.bean.response.LiveUserInfoResponse;
import com.brabeno.videoline.bean.response.LiveUserListResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.bean.response.MammonInfoResponse;
import com.brabeno.videoline.bean.response.MammonWithdrawNumResponse;
import com.brabeno.videoline.bean.response.MammonWithdrawResponse;
import com.brabeno.videoline.bean.response.MusicBeanResponse;
import com.brabeno.videoline.bean.response.PayResponse;
import com.brabeno.videoline.bean.response.PraiseVideoResponse;
import com.brabeno.videoline.bean.response.PrivateChatResponse;
import com.brabeno.videoline.bean.response.RechargeRuleResponse;
import com.brabeno.videoline.bean.response.RechargeVipResponse;
import com.brabeno.videoline.bean.response.RecommendMusicListResponse;
import com.brabeno.videoline.bean.response.RedPacketInfoResponse;
import com.brabeno.videoline.bean.response.ReplyCallVideoResponse;
import com.brabeno.videoline.bean.response.SendGiftResponse;
import com.brabeno.videoline.bean.response.TargetUserDataResponse;
import com.brabeno.videoline.bean.response.UploadUserInfoResponse;
import com.brabeno.videoline.bean.response.UserIncomeResponse;
import com.brabeno.videoline.bean.response.UserStatusResponse;
import com.brabeno.videoline.bean.response.VerifyPhoneResponse;
import com.brabeno.videoline.bean.response.VideoEndInfoResponse;
import com.brabeno.videoline.bean.response.VideoEndResponse;
import com.brabeno.videoline.bean.response.VideoInfoResponse;
import com.brabeno.videoline.bean.response.VideoUploadTokenResponse;
import com.brabeno.videoline.bean.response.callChargingResponse;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpService {

    //获取验证码
    @POST("login_api/code")
    Observable<BaseResultEntity<String>> getVerifCode(@Body BaseApi info);

    //注册 --> 完成资料
    @Multipart
    @POST("login_api/perfect_reg_info")
    Observable<BaseResultEntity<LoginResponse>> perfectInfo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST("login_api/perfect_reg_info")
    Observable<BaseResultEntity<LoginResponse>> perfectInfo(@Part("body") RequestBody requestBody, @Part MultipartBody.Part file);

    //登录
    @POST("login_api/do_login")
    Observable<BaseResultEntity<LoginResponse>> login(@Body BaseApi info);

    //授权登录
    @POST("login_api/auth_login")
    Observable<BaseResultEntity<LoginResponse>> authLogin(@Body BaseApi info);
    // 极光一键登录
    @POST("login_api/jiguang_login")
    Observable<BaseResultEntity<VerifyPhoneResponse>> jgLogin(@Body BaseApi info);

    //退出登录
    @POST("user_api/loginout")
    Observable<BaseResultEntity<String>> loginOut(@Body BaseApi info);

    //获取用户信息
    @POST("user_api/get_user_center_info")
    Observable<BaseResultEntity<UserCenterResponse>> getMyInfo(@Body BaseApi info);

    //编辑用户信息
    @POST("user_api/edit_user_info")
    Observable<BaseResultEntity<UploadUserInfoResponse>> editUserInfo(@Body BaseApi info);

    //获取钻石余额（美女币余额）
    @POST("user_api/get_user_coin")
    Observable<BaseResultEntity<BalanceResponse>> getGifBalance(@Body BaseApi info);

    //获取红点状态
    @POST("system_message_api/unread_messages")
    Observable<BaseResultEntity<UnReadMegInfo>> getUnreadMsg(@Body BaseApi info);

    //获取系统消息
    @POST("system_message_api/get_system_message")
    Observable<BaseResultEntity<List<SystemMessageInfo>>> getSystemMessage(@Body BaseApi info);

    //获取轮播图
    @POST("recommended_api/shuffling")
    Observable<BaseResultEntity<List<ImageInfo>>> shuffling(@Body BaseApi info);

    //首页列表
    @POST("small_video_api/index")
    Observable<BaseResultEntity<List<VideoInfo>>> getVideoList(@Body BaseApi info);

    //获取视频信息
    @POST("short_video_api/get_video")
    Observable<BaseResultEntity<VideoInfoResponse>> getVideoInfo(@Body BaseApi info);

    //获取联系人
    @POST("user_api/get_contact_list")
    Observable<BaseResultEntity<List<ContactsInfo>>> getContactList(@Body BaseApi info);

    //获取分类标签
    @POST("small_video_api/type_list")
    Observable<BaseResultEntity<List<VideoClassifyInfo>>> videoClassify(@Body BaseApi info);

    //上传用户信息（asny）
    @Multipart
    @POST("user_api/update_user_info")
    Observable<BaseResultEntity<UploadUserInfoResponse>> uploadUserInfo(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("user_api/update_user_info")
    Observable<BaseResultEntity<UploadUserInfoResponse>> uploadUserInfo(@Part("body") RequestBody requestBody,@Part List<MultipartBody.Part> filesPart);

    //添加视频
    @POST("short_video_api/add_video")
    Observable<BaseResultEntity<String>> addVideo(@Body BaseApi info);

    //点赞视频
    @POST("short_video_api/follow_video")
    Observable<BaseResultEntity<PraiseVideoResponse>> praiseVideo(@Body BaseApi info);

    //删除视频
    @POST("short_video_api/del_video")
    Observable<BaseResultEntity<String>> delVideo(@Body BaseApi info);

    //上传设备token(android)
    @POST("user_api/update_device_token")
    Observable<BaseResultEntity<String>> uploadAndroidInfo(@Body BaseApi info);

    /*******************************路线列表************************************************************/

    //通过视频或直播进入该用户首页
    @POST("personal_api/get_user_page_info")
    Observable<BaseResultEntity<TargetUserDataResponse>> getVideoLiveInfo(@Body BaseApi info);

    //进入私聊
    @POST("personal_api/private_chat")
    Observable<BaseResultEntity<PrivateChatResponse>> privateChat(@Body BaseApi info);

    //限制发送
    @POST("user_api/limit_send")
    Observable<BaseResultEntity<String>> limitSend(@Body BaseApi info);

    //黑名单拉黑
    @POST("personal_api/black_user")
    Observable<BaseResultEntity<String>> blackUser(@Body BaseApi info);
    //黑名单列表
    @POST("page_data_api/black_list")
    Observable<BaseResultEntity<List<LoginResponse>>> blackList(@Body BaseApi info);
    //关注/取消关注
    @POST("personal_api/click_attention")
    Observable<BaseResultEntity<FocusUserResponse>> focusUser(@Body BaseApi info);

    //获取评价列表
    @POST("page_data_api/request_get_evaluate_list")
    Observable<BaseResultEntity<List<EvaluateInfo>>> evaluateList(@Body BaseApi info);

    //评价
    @POST("user_api/request_submit_evaluate")
    Observable<BaseResultEntity<String>> evaluate(@Body BaseApi info);

    //发起视频通话请求
    @POST("video_call_api/video_call_1215")
    Observable<BaseResultEntity<CallVideoResponse>> callToUser(@Body BaseApi info);

    //结束通话
    @POST("video_call_api/end_video_call_0907")
    Observable<BaseResultEntity<String>> endVideoCall(@Body BaseApi info);

    //回应视频通话
    @POST("video_call_api/reply_video_call_0907")
    Observable<BaseResultEntity<ReplyCallVideoResponse>> replyVideo(@Body BaseApi info);

    //获取视频通话时长收益情况
    @POST("video_call_api/get_video_call_time_info")
    Observable<BaseResultEntity<VideoEndResponse>> getTimeIncome(@Body BaseApi info);

    //获取视频通话信息
    @POST("video_call_api/get_video_call_info")
    Observable<BaseResultEntity<String>> videoCall(@Body BaseApi info);

    //检查主播直播状态
    @POST("live_fee_api/open_host_type")
    Observable<BaseResultEntity<LiveStatusResponse>> checkLiveStatus(@Body BaseApi info);
    /*******************************************************************************************************/


    /**************************************打招呼功能**************************************************************/

    //查询是否需要计费
    @POST("video_call_api/is_need_charging")
    Observable<BaseResultEntity<CheckIsChargingResponse>> isNeedCharging(@Body BaseApi info);
    //收礼物
    @POST("meeting_api/meeting_accept")
    Observable<BaseResultEntity<GreetCallBackResponse>> acceptGift(@Body BaseApi info);
    //拒礼物
    @POST("meeting_api/meeting_refuse")
    Observable<BaseResultEntity<GreetCallBackResponse>> refuseGift(@Body BaseApi info);
    /**************************************************************************************************/


    /****************************************约会间**********************************************/
    //获取直播间用户信息
    @POST("live_api/userInfo")
    Observable<BaseResultEntity<LiveUserInfoResponse>> getLiveUserInfo(@Body BaseApi info);

    //获取直播间用户列表
    @POST("live_api/userList")
    Observable<BaseResultEntity<LiveUserListResponse>> getLiveUserList(@Body BaseApi info);

    //用户进入直播间
    @POST("live_api/userJoin")
    Observable<BaseResultEntity<Object>> enterLiveRoom(@Body BaseApi info);

    //用户退出直播间
    @POST("live_api/userExit")
    Observable<BaseResultEntity<String>> userExitLive(@Body BaseApi info);

    //获取主播预约价目表
    @POST("live_fee_api/get_classified_list")
    Observable<BaseResultEntity<List<LiveTypeInfo>>> getLiveType(@Body BaseApi info);

    //获取约会间首页内容
    @POST("live_api/get_one_list")
    Observable<BaseResultEntity<LiveRoomInfoResponse>> liveRoom(@Body BaseApi info);

    //约会间广场列表
    @POST("live_api/lists")
    Observable<BaseResultEntity<LiveSquareResponse>> liveSquare(@Body BaseApi info);

    //开通直播通道
    @POST("live_api/live_start")
    Observable<BaseResultEntity<LiveStartInfo>> liveStart(@Body BaseApi info);

    //关闭直播通道
    @POST("live_api/stop")
    Observable<BaseResultEntity<LiveEndResponse>> closeLive(@Body BaseApi info);

    //获取直播首次免费信息
    @POST("live_fee_api/is_free_time")
    Observable<BaseResultEntity<LiveFreeResponse>> getFirstFree(@Body BaseApi info);

    //获取视频通话首次免费信息
    @POST("video_call_api/is_free_time")
    Observable<BaseResultEntity<LiveFreeResponse>> getVideoLineFirstFree(@Body BaseApi info);
    //更新直播
    @POST("live_api/updateLive")
    Observable<BaseResultEntity<LiveUpdateResponse>> updateLive(@Body BaseApi info);

    //直播扣费
    @POST("live_fee_api/live_deduction")
    Observable<BaseResultEntity<LiveUpdateResponse>> liveCharging(@Body BaseApi info);

    //获取直播间礼物列表
    @POST("live_api/giftList")
    Observable<BaseResultEntity<List<LiveGetGiftInfo>>> getLiveGifts(@Body BaseApi info);

    //赠送礼物
    @POST("live_api/giftTo")
    Observable<BaseResultEntity<LiveSendGiftResponse>> sendGift(@Body BaseApi info);

    //赠送背包礼物
    @POST("deal_api/send_bag_gift")
    Observable<BaseResultEntity<SendGiftResponse>> sendBagGift(@Body BaseApi info);

    /**************************************************************************************************/

    //获取主播信息
    @GET("user_api/get_zb")
    Observable<BaseResultEntity<LoginResponse>> getZhubo(@Query("uid") String uid);

    //充值美女币规则
    @GET("user_api/get_cz")
    Observable<BaseResultEntity<ChargeTypeResponse>> getChargeType(@Query("uid") String uid);

    //举报——>列表
    @POST("page_data_api/get_report_type")
    Observable<BaseResultEntity<List<ReportInfo>>> getReportType(@Body BaseApi info);

    //举报
    @Multipart
    @POST("user_api/do_report_user")
    Observable<BaseResultEntity<List<ReportInfo>>> report(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("user_api/do_report_user")
    Observable<BaseResultEntity<List<ReportInfo>>> report(@Part("body") RequestBody requestBody,@Part List<MultipartBody.Part> files);

    //获取充值规则
    @POST("recharge_api/get_recharge_page_data")
    Observable<BaseResultEntity<RechargeRuleResponse>> rechargeRule(@Body BaseApi info);

    //获取礼物列表
    @POST("page_data_api/get_gift_list")
    Observable<BaseResultEntity<List<GiftInfo>>> getGiftList(@Body BaseApi info);

    //赠送普通礼物
    @POST("deal_api/send_gift")
    Observable<BaseResultEntity<SendGiftResponse>> sendLineGift(@Body BaseApi info);

    //分享视频
    @POST("user_api/share_video")
    Observable<BaseResultEntity<String>> shareNumber(@Body BaseApi info);

    //创建订单
    @POST("pay_api/pay")
    Observable<BaseResultEntity<PayResponse>> createOrder(@Body BaseApi info);
    //创建会员订单
    @POST("pay_api/pay_vip")
    Observable<BaseResultEntity<PayResponse>> createOrderVip(@Body BaseApi info);
    //选择支付
    @POST("pay_api/pay_vip")
    Observable<BaseResultEntity<PayResponse>> selectPay(@Body BaseApi info);
    //取消与设置勿扰
    @POST("user_api/request_set_do_not_disturb")
    Observable<BaseResultEntity<String>> disturb(@Body BaseApi info);

    //点赞
    @POST("user_api/fabulous")
    Observable<BaseResultEntity<String>> fabulous(@Body BaseApi info);
    //获取点赞列表
    @POST("user_api/get_praise_list")
    Observable<BaseResultEntity<List<PraiseInfo>>> getPraiseList(@Body BaseApi info);
//获取关注列表
    @POST("user_api/get_follow_list")
    Observable<BaseResultEntity<List<AboutFansInfo>>> getFocusList(@Body BaseApi info);

    //获取粉丝列表
    @POST("user_api/get_fans_list")
    Observable<BaseResultEntity<List<AboutFansInfo>>> getFansList(@Body BaseApi info);

    //查询钱包财富
    @POST("page_data_api/get_wealth_page_info")
    Observable<BaseResultEntity<WealthInfo>> getWealth(@Body BaseApi info);

    //金币打赏
    @POST("deal_api/coin_reward")
    Observable<BaseResultEntity<String>> coinReward(@Body BaseApi info);

    //改变音视频钱
    @POST("user_api/change_video_line_money")
    Observable<BaseResultEntity<String>> changeVideoLineMoney(@Body BaseApi info);
    //获取会员信息
    @POST("vip_api/get_vip_page_info")
    Observable<BaseResultEntity<RechargeVipResponse>> getVipInfo(@Body BaseApi info);
    //设置视频通话价格，互动间价格
    @POST("user_api/set_meeting_coin")
    Observable<BaseResultEntity<String>> changeMeetMoney(@Body BaseApi info);
    //请求配置相关
    @POST("app_api/config")
    Observable<BaseResultEntity<ConfigResponse>> getConfig(@Body BaseApi info);
    //获取间隔信息
    @POST("app_api/interval")
    Observable<BaseResultEntity<String>> interval(@Body BaseApi info);
    //获取私照列表
    @POST("private_photo_api/pictures_list")
    Observable<BaseResultEntity<List<PrivatePhotoInfo>>> picturesList(@Body BaseApi info);

    //删除图片
    @POST("user_api/del_image")
    Observable<BaseResultEntity<String>> delPicture(@Body BaseApi info);

    //修改背景照
    @Multipart
    @POST("user_api/save_img")
    Observable<BaseResultEntity<String>> uploadMineBg(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST("user_api/save_img")
    Observable<BaseResultEntity<String>> uploadMineBg(@Part("body") RequestBody body,@Part MultipartBody.Part filesPart);

    //背包
    @POST("page_data_api/get_bag_list")
    Observable<BaseResultEntity<List<GiftInfo>>> getBagGiftList(@Body BaseApi info);

    //获取用户收益
    @POST("page_data_api/get_user_income_page_info")
    Observable<BaseResultEntity<UserIncomeResponse>> getUserIncome(@Body BaseApi info);
//获取邀请信息
    @POST("invite_api/get_my_invite_page")
    Observable<BaseResultEntity<InviteListResponse>> getInviteInfo(@Body BaseApi info);
//获取身份认证状态
    @POST("user_api/get_set_info")
    Observable<BaseResultEntity<AuthStatusResponse>> getAuthStatus(@Body BaseApi info);
//获取收藏音乐列表
    @POST("music_api/get_my_recommend_list")
    Observable<BaseResultEntity<List<MusicListInfo>>> getCollectionList(@Body BaseApi info);
//获取分类音乐列表
    @POST("music_api/get_type_music_list")
    Observable<BaseResultEntity<List<MusicListInfo>>> getTypeMusicList(@Body BaseApi info);

    //推荐页面
    @POST("Music_Api/get_index_recommend_music_list")
    Observable<BaseResultEntity<RecommendMusicListResponse>> recommendMusicList(@Body BaseApi info);
//私照删除
    @POST("private_photo_api/del_photo")
    Observable<BaseResultEntity<String>> delPhoto(@Body BaseApi info);
//获取用户状态
    @POST("user_api/get_user_status")
    Observable<BaseResultEntity<UserStatusResponse>> userStatus(@Body BaseApi info);
//获取评论列表
    @POST("user_api/get_comment_list")
    Observable<BaseResultEntity<List<CommentListResponse>>> getCommentList(@Body BaseApi info);
//设置隐私照片付费
    @POST("private_photo_api/pay_personal")
    Observable<BaseResultEntity<String>> payPersonal(@Body BaseApi info);
//获取地址信息
    @POST("video_call_api/get_addr_info")
    Observable<BaseResultEntity<CheckIsChargingResponse>> getAddrInfo(@Body BaseApi info);
//通话结束
    @POST("video_call_api/get_video_call_end_info")
    Observable<BaseResultEntity<VideoEndInfoResponse>> getVideoLineEndInfo(@Body BaseApi info);
//挂断通话
    @POST("video_call_api/hang_up_video_call_0907")
    Observable<BaseResultEntity<String>> hangUpCall(@Body BaseApi info);
//预约用户
    @POST("video_call_api/subscribe_user")
    Observable<BaseResultEntity<String>> doSubscribe(@Body BaseApi info);
//评论点赞
    @POST("bzone_api/request_like")
    Observable<BaseResultEntity<Object>> requestLike(@Body BaseApi info);
//评论回复列表
    @POST("bzone_api/get_reply_list")
    Observable<BaseResultEntity<CommentResponse>> getReplyList(@Body BaseApi info);
//添加评论回复
    @POST("bzone_api/add_dynamic_reply")
    Observable<BaseResultEntity<CommentResponse>> addDynamicReply(@Body BaseApi info);
//搜索
    @POST("page_data_api/request_search")
    Observable<BaseResultEntity<String>> requestSearch(@Body BaseApi info);
//赚钱神器相关
    @POST("mammon_api/get_act_status")
    Observable<BaseResultEntity<GetMammonStatusResponse>> getMammonStatus(@Body BaseApi info);
//赚钱神器相关
    @POST("mammon_api/info")
    Observable<BaseResultEntity<MammonInfoResponse>> getMammonInfo(@Body BaseApi info);
//赚钱神器相关
    @POST("mammon_api/get_packet")
    Observable<BaseResultEntity<GetPacketMoneyResponse>> getPacketMoney(@Body BaseApi info);
//获取红包信息
    @POST("red_packet_api/get_info")
    Observable<BaseResultEntity<RedPacketInfoResponse>> getRedPacketInfo(@Body BaseApi info);
//赚钱神器相关
    @POST("red_packet_api/withdraw")
    Observable<BaseResultEntity<String>> packetWithdraw(@Body BaseApi info);
//赚钱神器相关
    @POST("user_api/cash_income")
    Observable<BaseResultEntity<String>> cashIncome(@Body BaseApi info);
//赚钱神器相关
    @POST("mammon_api/use_speed")
    Observable<BaseResultEntity<Object>> useSpeedCard(@Body BaseApi info);
    //视频通话计费
    @POST("video_call_api/video_call_time_charging")
    Observable<BaseResultEntity<callChargingResponse>> callCharging(@Body BaseApi info);
//综合热门视频列表
    @POST("short_video_api/get_identical_video_list")
    Observable<BaseResultEntity<List<VideoInfo>>> hotOrNewList(@Body BaseApi info);
//搜索热门
    @POST("page_data_api/search_hot")
    Observable<BaseResultEntity<List<SearchTypeInfo>>> searchHot(@Body BaseApi info);
//搜索分类
    @POST("page_data_api/search_type")
    Observable<BaseResultEntity<List<SearchTypeInfo>>> searchType(@Body BaseApi info);
//音乐分类
    @POST("music_api/get_music_type")
    Observable<BaseResultEntity<List<MusicTypeInfo>>> musicType(@Body BaseApi info);
//推荐音乐
    @POST("music_api/get_recommend_music_list")
    Observable<BaseResultEntity<List<MusicListInfo>>> recommendMusic(@Body BaseApi info);
//首页分类音乐列表
    @POST("music_api/get_index_type_music_list")
    Observable<BaseResultEntity<List<MusicTypeInfo>>> otherMusic(@Body BaseApi info);
//收藏一个音乐
    @POST("music_api/music_collection")
    Observable<BaseResultEntity<MusicListInfo>> musicCollection(@Body BaseApi info);
//获取同款音乐
    @POST("short_video_api/get_identical_music")
    Observable<BaseResultEntity<MusicBeanResponse>> getIdenticalMusic(@Body BaseApi info);
//搜索音乐
    @POST("music_api/get_search")
    Observable<BaseResultEntity<List<MusicListInfo>>> searchMusic(@Body BaseApi info);
//提交问卷
    @POST("answer_api/sure_result")
    Observable<BaseResultEntity<SubmitQuestionResultResponse>> submitQuestionResult(@Body BaseApi info);
//获取问题
    @POST("answer_api/info")
    Observable<BaseResultEntity<AnswerInfoResponse>> answerInfo(@Body BaseApi info);
//获取题目
    @POST("answer_api/get_issue")
    Observable<BaseResultEntity<Object>> getIssue(@Body BaseApi info);
//答题记录
    @POST("answer_api/logs")
    Observable<BaseResultEntity<AnswerLogResponse>> answerLog(@Body BaseApi info);
//赚钱神器提现
    @POST("mammon_api/withdraw")
    Observable<BaseResultEntity<MammonWithdrawResponse>> mammonWithdraw(@Body BaseApi info);
//获取提现数据
    @POST("mammon_api/withdraw_num")
    Observable<BaseResultEntity<MammonWithdrawNumResponse>> mammonWithdrawNum(@Body BaseApi info);
//上传真人认证截图
    @POST("user_api/request_submit_auth_info")
    Observable<BaseResultEntity<String>> submitAuth(@Body BaseApi info);
//订阅列表
    @POST("page_data_api/get_my_subscribe_user_list")
    Observable<BaseResultEntity<List<SubscribeInfo>>> subscribeList(@Body BaseApi info);
//获取视频通话列表
    @POST("video_call_api/get_video_call_list")
    Observable<BaseResultEntity<String>> getCallList(@Body BaseApi info);
//保存消息
    @POST("user_api/save_sms")
    Observable<BaseResultEntity<Object>> saveSms(@Body BaseApi info);
    //请求client服务器的七牛token
    @POST("app_api/get_qiniu_upload_token")
    Observable<BaseResultEntity<VideoUploadTokenResponse>> videoUploadToken(@Body BaseApi info);
}
