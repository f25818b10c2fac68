/*
 * Hosts a one-to-one chat screen for the chat passed in the fragment arguments. It draws the app's
 * custom IM messages (gifts, live-room kicks, video-call start, reply and end), opens web links
 * found in text messages, and hooks the input bar's gift, video-call and send actions. Sending
 * text first asks the server for permission through a request and only then posts the message. A
 * failed gift send can lead into a recharge flow: a confirm dialog, then an amount popup, then a
 * payment popup. A video call request either starts the call, asks the server whether to recharge,
 * or falls into a chain of error dialogs.
 */
package com.brabeno.videoline.activity.chat.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.activity.chat.ChatActivity;
import com.brabeno.videoline.bean.chat.GiftMessage;
import com.brabeno.videoline.bean.chat.LiveForceCloseMessage;
import com.brabeno.videoline.bean.chat.TXBaseMsg;
import com.brabeno.videoline.bean.chat.VideoCallEnd;
import com.brabeno.videoline.bean.chat.VideoCallReply;
import com.brabeno.videoline.bean.chat.VideoLineMessage;
import com.brabeno.videoline.bean.info.SendInfo;
import com.brabeno.videoline.bean.request.CallToUserRequest;
import com.brabeno.videoline.bean.request.GetChargTypeRequest;
import com.brabeno.videoline.bean.request.LimitSendRequest;
import com.brabeno.videoline.bean.request.ShareNumberRequest;
import com.brabeno.videoline.bean.request.SubscribeRequest;
import com.brabeno.videoline.bean.response.CallVideoResponse;
import com.brabeno.videoline.bean.response.ChargeTypeResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.dialog.BackDialog;
import com.brabeno.videoline.dialog.ChargeVipDialog;
import com.brabeno.videoline.dialog.ChargingPopWindow;
import com.brabeno.videoline.dialog.GiftBottomDialog;
import com.brabeno.videoline.dialog.PayPopWindow;
import com.brabeno.videoline.dialog.SharePopWindow;
import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.DialogHelp;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.utils.im.IMHelp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.List;
import java.util.regex.Matcher;

public class ChatFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView. It stays null when no chat info was passed, and in that
     * case initView never runs.
     */
    private View mBaseView;

    /**
     * Chat read from the "chatInfo" argument. Its id is the target user for gifts, calls,
     * send-permission checks and booking requests.
     */
    private ChatInfo mChatInfo;

    /**
     * Chat UI component that owns the title bar, the message list, the notice bar and the input
     * bar. All listeners are attached to it in initView.
     */
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    /**
     * Created on the first gift tap and reused afterwards, so its send listener is attached only
     * once. showConfirmDialog dismisses it before recharging, and it is shown again when the
     * payment popup closes.
     */
    private GiftBottomDialog giftBottomDialog;//选择礼物
    /**
     * Created lazily the first time a recharge is confirmed, then reused for every later recharge
     * in this fragment.
     */
    private ChargingPopWindow chargingPopWindow;//选择充值金额
    /**
     * Created lazily alongside the amount popup. It receives the chosen recharge rule and payment
     * menu list from the amount popup's callback.
     */
    private PayPopWindow payPopWindow;//选择充值方式

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle. Only a missing "chatInfo" entry is tolerated.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            // Returning a null view leaves the fragment without UI and skips initView. The fields
            // that initView sets stay null, so onResume and onDestroy would then dereference a
            // null mChatLayout.
            return null;
        }
        // Inflated with attachToRoot false because onCreateView must return the view and let the
        // framework attach it to the container.
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        initView();
        return mBaseView;
    }

    /**
     * Resolves the default handler for the given intent. It returns true when the resolved
     * activity's package is anything other than "android". The resolved activity must exist,
     * because its package name is read without a check.
     */
    public boolean hasPreferredApplication (Context context, Intent installIntent) {
        boolean hasPreferred = false;

        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(installIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // Despite the variable name, this is simply the package of whatever activity resolved for
        // the intent.
        String currentLauncherName = resolveInfo.activityInfo.packageName;

        if (!"android".equals(currentLauncherName)) {
            hasPreferred = true;
        }
        return hasPreferred;
    }

    /**
     * Configures the chat layout once per created view. It wires the notice bar, title bar,
     * message-list clicks, input-bar actions and custom-message rendering.
     */
    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        // initDefault must run before the sub-layouts are fetched and configured below.
        mChatLayout.initDefault();
        // The notice bar shows the system message from the app config. Tapping it hides it for the
        // life of this view.
        mChatLayout.getNoticeLayout().getContentExtra().setText(ConfigUtils.getConfig().getSystem_message());
        mChatLayout.getNoticeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatLayout.getNoticeLayout().setVisibility(View.GONE);
            }
        });
        // Binds the chat to the layout. onResume binds it again if another chat became current in
        // the meantime.
        mChatLayout.setChatInfo(mChatInfo);
        // 获取单聊面板的标题栏
        mTitleBar = mChatLayout.getTitleBar();
        // The title bar is hidden. Its left-click listener below is still set, and it only takes
        // effect if the bar becomes visible again.
        mTitleBar.setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                // 通常情况下，点击左边的区域都是返回，所以这里可以默认实现.
            }
        });
        // Rounds the avatars in the message list. The value is passed straight to the library.
        mChatLayout.getMessageLayout().setAvatarRadius(50);
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            /**
             * 长按消息列表项后弹出覆盖在消息列表上的自定义气泡
             * @param view 长按的消息Item，这里代表普通文本
             * @param position
             */
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 位置需减1
                mChatLayout.getMessageLayout().showItemPopMenu(position-1, messageInfo, view);
            }

            /**
             * 点击消息头像后，打开对应用户的主页
             * @param view
             * @param position
             * @param messageInfo  被点击头像的消息Item数据
             */
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Messages without an underlying IM message are ignored. Otherwise the sender id
                // opens that user's page through the hosting ChatActivity, so this fragment must
                // live inside a ChatActivity.
                if (messageInfo == null||messageInfo.getTIMMessage() == null) {
                    return;
                }
                ((ChatActivity)getActivity()).startUserPageActivity(getActivity(), messageInfo.getTIMMessage().getSender());
            }

            @Override
            public void onItemClick(View view, int position, MessageInfo messageInfo) {
                // Only plain text messages can open links. Taps on gifts, call notices or any
                // other type do nothing.
                if (messageInfo.getMsgType() != MessageInfo.MSG_TYPE_TEXT) {
                    return;
                }
                // Only the first element is examined. A text message whose first element is not a
                // text element is ignored.
                TIMTextElem timTextElem = messageInfo.getTIMMessage().getElement(0) instanceof TIMTextElem ?
                        (TIMTextElem) messageInfo.getTIMMessage().getElement(0) : null;

                if (timTextElem == null || StringUtils.isNull(timTextElem.getText())) {
                    return;
                }

                // find() stops at the first web address in the text, so a message with several
                // links opens only the first one.
                Matcher matcher = Patterns.WEB_URL.matcher(timTextElem.getText());
                if (!matcher.find()) {
                    return;
                }
                try {
                    if (matcher.group().startsWith("http")) {
                        Uri uri = Uri.parse(matcher.group(1));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the browser open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {//如果字符串开头不是http就加上http
                        Uri uri = Uri.parse("http://" + matcher.group(1));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toastLongMessage("请安装浏览器后再试");
                }
            }
        });
        // 设置聊天输入框
       mChatLayout.getInputLayout().disableSendFileAction(true);  // 屏蔽发送文件，默认不屏蔽
        // File, video-recording, camera and photo actions are all turned off, so the extended
        // input panel offers only the app's own actions, such as gifts and video calls.
        mChatLayout.getInputLayout().disableVideoRecordAction(true);  // 屏蔽视频录制，默认不屏蔽
        mChatLayout.getInputLayout().disableCaptureAction(true);  // 屏蔽图片拍摄，默认不屏蔽
        mChatLayout.getInputLayout().disableSendPhotoAction(true);  // 屏蔽图片，默认不屏蔽
        mChatLayout.getInputLayout().showInputMoreLayout();  // 更多输入布局

        // The app's own input handler replaces the default send button path. Text goes through
        // sendInputText, and the gift and video-call buttons route to this fragment.
        mChatLayout.getInputLayout().setOnMyChatInputHandler(new InputLayout.MyChatInputHandler() {
            @Override
            public void clickgift() {
                clickShowGift();
            }

            @Override
            public void clickViewLine() {
                // A video call needs a logged-in IM user. With no login user, a toast is shown and
                // no request is made.
                if(StringUtils.isNull(TIMManager.getInstance().getLoginUser())){
                    ToastUtils.showShort("无法拨打电话");
                    return;
                }else {
                    callToUser(mChatInfo.getId());
                }

            }

            @Override
            public void sendInputText(EditText etInput) {
                // The trimmed text is captured when the button is pressed. The later server reply
                // sends this captured value, not whatever is in the box by then.
                String sendMsg = etInput.getText().toString().trim();
                // dirtyWordFilter returns false when sensitive words are present. The message is
                // then dropped locally and no server request is made.
                if(!StringUtils.dirtyWordFilter(sendMsg)){
                    ToastUtil.toastShortMessage("发送内容包含敏感词汇!");
                    return;
                }

                // The server decides whether this user may message the target right now. Only a
                // successful response posts the text, and an error shows the server's message
                // while nothing is sent.
                LimitSendRequest limitSendRequest = new LimitSendRequest();
                limitSendRequest.setTouid(mChatInfo.getId());
                new P(new VListener() {
                    @Override
                    public void showProg(String method) {

                    }

                    @Override
                    public void dismissProg(String method) {

                    }

                    @Override
                    public void onResponse(Object response, String method) {
                        // The message is built and sent through the input layout's handler, so it
                        // takes the same path as a normal send in the chat UI.
                        mChatLayout.getInputLayout().getMessageHandler().sendMessage(MessageInfoUtil.buildTextMessage(sendMsg));
                    }

                    @Override
                    public void onError(ApiException e, String method) {
                        ToastUtils.showLong(e.getDisplayMessage());
                    }
                }).sendHttp((BaseActivity) getActivity(), limitSendRequest);

            }
        });

        // Draws custom messages. The JSON payload is parsed once as TXBaseMsg to read its type,
        // and then parsed again into the class for that type.
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
                // 自定义消息
                TIMCustomElem customElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
                // The first element is cast to a custom element without a check. The custom-draw
                // listener therefore relies on being called only for custom messages.
                TXBaseMsg baseMsg = JSON.parseObject(new String(customElem.getData()), TXBaseMsg.class);
                // The view is inflated with the application context and no parent.
                // parent.addMessageContentView below attaches it to the message bubble.
                View view_private_msg = LayoutInflater.from(MyApplication.getInstances()).inflate(R.layout.view_private_msg,null);
                int type = baseMsg.getType();
                switch (type){
                    // Gift message: loads the gift icon. The sender sees from_msg in white and the
                    // receiver sees to_msg in the gift color, so each side reads its own wording
                    // of the same payload.
                    case 23:////打赏消息
                        GiftMessage giftMessage = JSON.parseObject(new String(customElem.getData()), GiftMessage.class);
                        ImageView iv_gift = view_private_msg.findViewById(R.id.iv_gift);
                        GlideImageLoader.ImageLoader(getContext(),giftMessage.getProp_icon(),iv_gift);
                        TextView tv_msg = view_private_msg.findViewById(R.id.tv_msg);
                        tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        tv_msg.setTextColor(getResources().getColor(messageInfo.isSelf()?R.color.white:R.color.gift_msg_color));
                        if(messageInfo.isSelf()){
                            tv_msg.setText(giftMessage.getFrom_msg());
                        }else {
                            tv_msg.setText(giftMessage.getTo_msg());
                        }
                        parent.addMessageContentView(view_private_msg);
                        break;
                    // Kicked-from-live-room notice: the gift icon is hidden. When the payload has
                    // no msg_content, a fixed system text is shown instead.
                    case 25:///直播间被踢信息
                        view_private_msg.findViewById(R.id.iv_gift).setVisibility(View.GONE);
                        LiveForceCloseMessage forceCloseMessage = JSON.parseObject(new String(customElem.getData()), LiveForceCloseMessage.class);
                        TextView tv_msg1 = view_private_msg.findViewById(R.id.tv_msg);
                        tv_msg1.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        tv_msg1.setTextColor(getResources().getColor(messageInfo.isSelf()?R.color.admin_color:R.color.gift_msg_color));
                        tv_msg1.setText(StringUtils.isNull(forceCloseMessage.getMsg_content())?"系统检测到您存在非法操作，有疑问请直接和我沟通！":forceCloseMessage.getMsg_content());
                        parent.addMessageContentView(view_private_msg);
                        break;
                        //视频拨打回复
                    case 13:
                        // Call reply notice. Both color branches use admin_color, so sender and
                        // receiver look the same. Empty text falls back to a default label, and
                        // non-empty text is trimmed.
                        view_private_msg.findViewById(R.id.iv_gift).setVisibility(View.GONE);
                        VideoCallReply videoCallReply =  JSON.parseObject(new String(customElem.getData()), VideoCallReply.class);
                        TextView video_reply = view_private_msg.findViewById(R.id.tv_msg);
                        video_reply.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        video_reply.setTextColor(getResources().getColor(messageInfo.isSelf()?R.color.admin_color:R.color.admin_color));
                        video_reply.setText(StringUtils.isNull(videoCallReply.getMsg())?"通话回复":videoCallReply.getMsg().trim());
                        parent.addMessageContentView(view_private_msg);
                        break;
                        //视频通话结束信息
                    case 14:
                        // Call-ended notice, drawn the same way as the reply notice. An empty msg
                        // falls back to the default text.
                        view_private_msg.findViewById(R.id.iv_gift).setVisibility(View.GONE);
                        VideoCallEnd endCall =  JSON.parseObject(new String(customElem.getData()), VideoCallEnd.class);
                        TextView tv_end = view_private_msg.findViewById(R.id.tv_msg);
                        tv_end.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        tv_end.setTextColor(getResources().getColor(messageInfo.isSelf()?R.color.admin_color:R.color.admin_color));
                        tv_end.setText(StringUtils.isNull(endCall.getMsg())?"结束了通话":endCall.getMsg().trim());
                        parent.addMessageContentView(view_private_msg);
                         break;
                        //发起视频通话信息
                    case 12:
                        // Call-started notice, drawn the same way. An empty msg falls back to the
                        // default text.
                        view_private_msg.findViewById(R.id.iv_gift).setVisibility(View.GONE);
                        VideoLineMessage videoLineMessage =  JSON.parseObject(new String(customElem.getData()), VideoLineMessage.class);
                        TextView tv_content = view_private_msg.findViewById(R.id.tv_msg);
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        tv_content.setTextColor(getResources().getColor(messageInfo.isSelf()?R.color.admin_color:R.color.admin_color));
                        tv_content.setText(StringUtils.isNull(videoLineMessage.getMsg())?"发起了视频通话":videoLineMessage.getMsg().trim());
                        parent.addMessageContentView(view_private_msg);
                        break;
                    // Any other type adds no content view, so the bubble is left with nothing
                    // custom drawn in it.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the gift picker for the current chat's user. The dialog and its listener are built
     * only once, and every later tap just shows the same instance.
     */
    private void clickShowGift() {
        if(giftBottomDialog==null){
            // The last constructor argument 0 is passed through as given. The target id is the
            // chat partner.
            giftBottomDialog = new GiftBottomDialog((BaseActivity) getActivity(),mChatInfo.getId(),0);
            giftBottomDialog.setDoSendGiftListen(new GiftBottomDialog.DoSendGiftListen() {
                @Override
                public void onSuccess(SendInfo info) {
                    //发送打赏礼物到IM消息
                    GiftMessage giftMessage = new GiftMessage();
                    // The IM payload carries the server's send result plus the current user's
                    // data. The gift branch of onDraw reads from_msg, to_msg and prop_icon back
                    // out of this JSON.
                    giftMessage.setData(info);
                    giftMessage.setSender(ConfigUtils.getUserData());
                    // from_msg is passed as the message's description text alongside the JSON
                    // body.
                    MessageInfo msgInfo= MessageInfoUtil.buildCustomMessage(JSON.toJSONString(giftMessage),info.getFrom_msg());
                    mChatLayout.sendMessage(msgInfo,false);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // Only error code 10002 gets a response, and it opens the recharge prompt. All
                    // other failure codes are ignored here.
                    switch (errorCode){
                        //余额不足，弹窗让用户强制充值，如果选择立即充值弹出充值页面方便充值
                        case 10002:
                            LogUtils.d("BALANCE_NOT_ENOUGH===>"+errorMsg);
                            showConfirmDialog(errorMsg);
                            break;
                    }
                }
            });
        }
        giftBottomDialog.show();

    }

    @Override
    public void onResume(){
        // Resuming checks the session manager's current chat. If another chat took over, or none
        // is set, this fragment's chat is bound again so new messages route to this screen.
        super.onResume();
        // 设置当前会话
        ChatInfo currentChatInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (currentChatInfo == null||!currentChatInfo.getId().equals(mChatInfo.getId())) {
            mChatLayout.setChatInfo(mChatInfo);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitChat leaves the IM session when the fragment is destroyed, not when it stops. This
        // keeps the chat bound while another screen covers it.
        mChatLayout.exitChat();
    }

    /**
     * Recharge prompt shown after a gift fails for low balance. When errorMsg is empty, a default
     * low-balance text is used.
     */
    private void showConfirmDialog(String errorMsg) {

        DialogHelp.getPayConfirmDialog(getContext(),
                StringUtils.isNull(errorMsg) ? "余额不足，请充值" : errorMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, both the prompt and the gift picker close, so only the
                        // recharge popups are on screen. The gift picker must already exist, which
                        // holds because only its failure listener reaches here.
                        dialog.dismiss();
                        giftBottomDialog.dismiss();
                        if (chargingPopWindow == null) {
                            chargingPopWindow = new ChargingPopWindow((BaseActivity) getActivity());
                        }
                        if (payPopWindow == null) {
                            payPopWindow = new PayPopWindow((BaseActivity) getActivity());
                        }
                        // Picking an amount closes the amount popup and opens the payment popup
                        // with the chosen rule and that rule's payment menus.
                        chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
                            @Override
                            public void choiceItem(RechargeRuleModel rechargeRuleModel, List<PayMenuModel> payMenuModels) {
                                chargingPopWindow.dismiss();
                                payPopWindow.showPopupWindow(rechargeRuleModel, payMenuModels);
                            }
                        });
                        // Each time the payment popup closes, whether after paying or not, the
                        // gift picker and the amount popup are both shown again. This lets the
                        // user retry the gift or pick another amount.
                        payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                giftBottomDialog.show();
                                chargingPopWindow.showPopupWindow(new ChargingPopWindow.ChargCallback() {
                                    @Override
                                    public void choiceItem(RechargeRuleModel rechargeRuleModel, List<PayMenuModel> payMenuModels) {
                                        chargingPopWindow.dismiss();
                                        payPopWindow.showPopupWindow(rechargeRuleModel, payMenuModels);
                                    }
                                });

                            }
                        });

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the prompt. The gift picker stays open.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Asks the server to start a video call to toUserId. The method name "CallToUser" is set so
     * that onError can recognize this request.
     */
    private void callToUser(final String toUserId) {
        CallToUserRequest requestApi = new CallToUserRequest();
        // Call type 0 matches the CALL_TYPE 0 extra and the 0 argument used later in
        // initCallToUser.
        requestApi.setCall_type(0);
        requestApi.setId(toUserId);
        requestApi.setMethod("CallToUser");
        new P(new VListener() {
            @Override
            public void showProg(String method) {
                ((BaseActivity)getActivity()).showLoadingDialog("正在接通...");
            }

            @Override
            public void dismissProg(String method) {
                ((BaseActivity)getActivity()).hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response, String method) {
                // An empty ai_video_url means the call can go ahead, so the call message is sent
                // and the call screen opens. A non-empty value sends the flow to get_cz instead,
                // which decides between a recharge prompt, a VIP prompt or an offline notice.
                CallVideoResponse bean = (CallVideoResponse) response;
                //先判断是否需要充值
                if(StringUtils.isNull(bean.getAi_video_url())){
                    initCallToUser(bean,toUserId);
                }else {
                    get_cz();
                }
            }

            @Override
            public void onError(ApiException e, String method) {
                // Only errors from this request are handled. Codes 10013, 10002 and 10030 each
                // show their own dialog or toast and return early.
                if("CallToUser".equals(method)){
                    String message = null;

                    if(e.getCode()==10013){
                        DialogHelp.showConfirmDialog((BaseActivity) getActivity(), e.getDisplayMessage());
                        return;
                    }
                    if(e.getCode()==10002){
                        ToastUtils.showLong(e.getDisplayMessage());
                        return;
                    }

                    if(e.getCode()==10030){
                        // For 10030, the dialog's confirm button opens the share popup.
                        DialogHelp.getConfirmShareDialog(
                                getActivity(),
                                e.getDisplayMessage(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showShare();
                                    }
                                }).show();
                        return;
                    }


                    // For 10018, 10019 and 10017, a booking offer is built. The server text is
                    // used when present, and otherwise a default text about busy, do-not-disturb
                    // or offline is used. Any other code just shows a toast, and message stays
                    // null so no booking dialog appears.
                    if(e.getCode()==10018){
                        message = StringUtils.isNull(e.getDisplayMessage()) ? "对方忙碌中,预约需要支付一分钟的视频消费" : e.getDisplayMessage();
                    }else if(e.getCode()==10019){
                        message = StringUtils.isNull(e.getDisplayMessage()) ? "对方开启勿扰,预约需要支付一分钟的视频消费" : e.getDisplayMessage();
                    }else if(e.getCode()==10017){
                        message = StringUtils.isNull(e.getDisplayMessage()) ? "对方不在线,预约需要支付一分钟的视频消费" : e.getDisplayMessage();
                    }else {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }


                    // Confirming the booking sends a Subscribe request for the same user. The
                    // success toast tells the user that one minute of call fee was charged.
                    if(!StringUtils.isNull(message)){
                       DialogHelp.getConfirmDialog((BaseActivity) getActivity(),
                                message,
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SubscribeRequest requestApi = new SubscribeRequest();
                                requestApi.setToUid(toUserId);
                                requestApi.setMethod("Subscribe");
                                new P(new VListener() {
                                    @Override
                                    public void onResponse(Object response, String method) {
                                        ToastUtils.showLong("预约成功，扣除一分钟的通话费用！");
                                    }

                                    @Override
                                    public void onError(ApiException e, String method) {
                                        ToastUtils.showLong(e.getDisplayMessage());
                                    }

                                    @Override
                                    public void dismissProg(String method) {

                                    }

                                    @Override
                                    public void showProg(String method) {

                                    }
                                }).sendHttp((BaseActivity) getActivity(),requestApi);
                            }
                        }).show();
                    }
                }
            }
        }).sendHttp((BaseActivity) getActivity(),requestApi);
    }

    /**
     * 分享
     **/
    private void showShare() {


        // Share link carries the current user's id as the invite code and share_id=0.
        String url = "http://app.example/mapi/public/index.php/api/download_api/index?invite_code=" + RxRetrofitApp.getUserId() + "&share_id=0";
        // A new popup is created for every share, unlike the lazily reused gift and recharge
        // popups.
        SharePopWindow sharePopWindow = new SharePopWindow((BaseActivity) getActivity(), null);
        sharePopWindow.showPopupWindow(url);
        sharePopWindow.setOnShareCallBack(new SharePopWindow.ShareCallBack() {
            /**
             * 调用接口增加分享人的分享次数
             */
            @Override
            public void share() {
                // When a share completes, the server is told so it can count it. The request is
                // sent with no listener, so its result is never shown to the user.
                ShareNumberRequest requestApi = new ShareNumberRequest();
                new P().sendHttp((RxAppCompatActivity) getActivity(), requestApi);
            }
        });
    }

    //主播下线
    private void showOfflineDialog() {
        // Notice that the host is offline. Its only button closes it, and nothing else follows.
        // get_cz reaches it when both charge flags are non-zero.
        BackDialog backDialog = new BackDialog(getActivity(),"该主播已下线!");
        backDialog.setTitle("非常抱歉");
        backDialog.setCancelString("知道了");
        backDialog.setCancelColor(getResources().getColor(R.color.color_blue_0888ff));
        backDialog.setOnCancelClickListener(new BackDialog.OnCancelClickListener() {
            @Override
            public void cancel(BackDialog dialog) {
                dialog.dismiss();
            }
        });
        backDialog.show();
    }

    //  判断是否需要续充值
    public void get_cz(){
        // Asks the server which prompt fits after a call was refused for charging reasons. The
        // method name "get_cz" is set on the request.
        GetChargTypeRequest requestApi = new GetChargTypeRequest();
        requestApi.setMethod("get_cz");
        new P(new VListener() {
            @Override
            public void showProg(String method) {

            }

            @Override
            public void dismissProg(String method) {

            }

            @Override
            public void onResponse(Object response, String method) {
                ChargeTypeResponse bean = (ChargeTypeResponse) response;
                // charge 0 shows the generic confirm dialog with a null message. Otherwise
                // charge_vip 0 shows the VIP offer, and any other combination shows the offline
                // notice. For example, charge=1 with charge_vip=0 leads to the VIP offer.
                if(bean.getCharge()==0){
                    DialogHelp.showConfirmDialog((BaseActivity) getActivity(),null);
                }else {
                    if(bean.getCharge_vip()==0){
                        showVipChargDialog();
                    }else {
                        showOfflineDialog();
                    }

                }


            }

            // Errors from get_cz show the server text as a toast.
            @Override
            public void onError(ApiException e, String method) {
                ToastUtils.showLong(e.getDisplayMessage());
            }
        }).sendHttp((RxAppCompatActivity) getActivity(), requestApi);
    }

    /**
     * Offers VIP membership. Confirming opens a new payment popup in its VIP mode, and cancel just
     * closes the dialog.
     */
    private void showVipChargDialog() {
        ChargeVipDialog chargeVipDialog = new ChargeVipDialog(getContext(),"该主播仅愿与vip会员互动，请先购买会员！");
        chargeVipDialog.setOnClickListener(new ChargeVipDialog.OnClickListener() {
            @Override
            public void cancel(ChargeVipDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void ok(ChargeVipDialog dialog) {
                dialog.dismiss();
                new PayPopWindow((BaseActivity) getActivity()).showPopWindowByVip();
            }
        });
        chargeVipDialog.show();
    }

    /**
     *发送视频通话消息，成功后进入通话页面
     */
    private void initCallToUser(CallVideoResponse bean,String toUserId) {
        // The IM call message is sent over the server-assigned channel. Only after the IM layer
        // confirms delivery does the call screen open, so a failed send leaves the user in the
        // chat with a toast.
        IMHelp.sendVideoCallMsg(bean.getChannel_id(), toUserId,0,new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                // Callee details come from the server response's to_user_base_info, not from the
                // chat info. The response must include that object, because it is dereferenced
                // four times.
                LoginResponse offCall = new LoginResponse();
                offCall.setId(toUserId);
                offCall.setNick(bean.getTo_user_base_info().getNick());
                offCall.setAvatar(bean.getTo_user_base_info().getAvatar());
                offCall.setSex(bean.getTo_user_base_info().getSex());
                offCall.setStatus(bean.getTo_user_base_info().getStatus());
                offCall.setBtn_time(bean.getBtn_time());
                // VideoCallActivity receives the callee, the channel id, call type 0 and the
                // hang-up time limit as extras.
                Intent intent = new Intent(getActivity(), VideoCallActivity.class);
                intent.putExtra("CALL_USER_INFO", offCall);
                intent.putExtra("CALL_CHANNEL_ID",bean.getChannel_id());
                intent.putExtra("CALL_TYPE",0);
                intent.putExtra("CALL_OFFLINE_TIME",bean.getCall_down_time());
                startActivity(intent);
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The IM error text is shown and the failure is logged. No retry is made.
                ToastUtils.showShort(errMsg);
                LogUtils.d("C2CChatManagerKit==sendMessage==>失败");
            }
        });

    }
}
