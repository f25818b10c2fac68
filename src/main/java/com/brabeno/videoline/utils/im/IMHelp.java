/*
 * Builds and sends the custom chat messages that carry video-call signalling, and adds or removes
 * one user on the IM blacklist. Each send method fills a payload bean (start, reply or end),
 * stamps it with the local user from ConfigUtils.getUserData(), serializes it to JSON with
 * fastjson and wraps it as a custom MessageInfo. Before sending, each one points the shared
 * C2CChatManagerKit singleton's current ChatInfo at toUserId, because sendMessage takes no
 * recipient. That change stays in place after the call returns.
 */
package com.brabeno.videoline.utils.im;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.brabeno.videoline.activity.VideoCallActivity;
import com.brabeno.videoline.activity.VideoCallWaitActivity;
import com.brabeno.videoline.bean.chat.VideoCallEnd;
import com.brabeno.videoline.bean.chat.VideoCallReply;
import com.brabeno.videoline.bean.chat.VideoLineMessage;
import com.brabeno.videoline.enums.CallEndType;
import com.brabeno.videoline.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class IMHelp {


    /**
     * 拉黑用户
     */
    public static void addBlackUser(String user, @NonNull TIMValueCallBack<List<TIMFriendResult>> callBack) {
        // The SDK's blacklist calls take a list, so the single id is wrapped in a one-element
        // list; the callback receives a list of TIMFriendResult for it.
        List<String> userList = new ArrayList<>();
        userList.add(user);
        TIMFriendshipManager.getInstance().addBlackList(userList, callBack);
    }

    /**
     * 取消拉黑
     */
    public static void deleteBlackUser(String user, @NonNull TIMValueCallBack<List<TIMFriendResult>> callBack) {
        // Same one-element wrapping as addBlackUser, passed to the remove call.
        List<String> userList = new ArrayList<>();
        userList.add(user);
        TIMFriendshipManager.getInstance().deleteBlackList(userList, callBack);
    }

    /**
     * 发送数据消息-发起通话
     *
     * @param channel
     * @param toUserId
     */
    public static void sendVideoCallMsg(String channel, String toUserId, int callType, IUIKitCallBack callBack) {
        LogUtils.d("C2CChatManagerKit==sendVideoCallMsg==>" + "成功");
        VideoLineMessage videoLineMessage = new VideoLineMessage();
        videoLineMessage.setChannel(channel);
        videoLineMessage.setCall_type(callType);
        videoLineMessage.setMsg("  发起了视频通话");
        videoLineMessage.setSender(ConfigUtils.getUserData());
        // The JSON payload becomes the custom message data. Unlike the reply and end messages, the
        // second argument here is a fixed label rather than the payload's msg text.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(videoLineMessage), "  视频通话消息");
        // The current chat is reused only when it already targets toUserId; otherwise a fresh
        // ChatInfo for that id replaces whatever chat the manager was serving.
        ChatInfo chatInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
            chatInfo.setId(toUserId);//id为聊天对象的id
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        } else {
            // Assumes an existing ChatInfo has a non-null id, since equals is called on it.
            if (!chatInfo.getId().equals(toUserId)) {
                //单聊取当前设置的ChatInfo会话的id跟当前发消息的id是否匹配
                chatInfo = new ChatInfo();
                chatInfo.setId(toUserId);//id为聊天对象的id
                C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);//设置Manager中的当前提供服务的会话
            }
        }
        C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, callBack);
    }

    /**
     * 发送数据消息-通话回复
     *
     * @param context
     * @param channel
     * @param replyType
     * @param toUserId
     */
    public static void sendReplyVideoCallMsg(Context context, String channel, int replyType, String toUserId, IUIKitCallBack callBack) {
        VideoCallReply videoCallReply = new VideoCallReply();
        videoCallReply.setChannel(channel);
        videoCallReply.setReply_type(replyType);
        // The text depends on replyType and on which screen sends it. For example, replyType 2
        // from VideoCallActivity gives the hang-up text, while from VideoCallWaitActivity or any
        // other context it gives the cannot-answer text.
        if (replyType == 2) {//拒绝接听
            if (context instanceof VideoCallWaitActivity) {
                videoCallReply.setMsg("  很抱歉，不方便接听您的电话");
            } else if (context instanceof VideoCallActivity) {
                videoCallReply.setMsg("  挂断了电话");
            } else {
                videoCallReply.setMsg("  很抱歉，不方便接听您的电话");
            }
        } else if (replyType == 3) {//通话中断
            if (context instanceof VideoCallWaitActivity) {
                videoCallReply.setMsg("  电话中断");
            } else {
                videoCallReply.setMsg("  呼叫超时");
            }
        } else {
            // Any other replyType, such as 1, is sent with the answered text.
            videoCallReply.setMsg("  接听了电话");
        }
        videoCallReply.setSender(ConfigUtils.getUserData());
        // The chosen msg goes both inside the JSON and into the message's second argument.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(videoCallReply), videoCallReply.getMsg());
        // Same recipient selection as sendVideoCallMsg: the manager's current ChatInfo is created
        // or replaced when it is missing or aimed at another user.
        ChatInfo chatInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
            chatInfo.setId(toUserId);//id为聊天对象的id
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        } else {
            if (!chatInfo.getId().equals(toUserId)) {
                //单聊取当前设置的ChatInfo会话的id跟当前发消息的id是否匹配
                chatInfo = new ChatInfo();
                chatInfo.setId(toUserId);//id为聊天对象的id
                C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);//设置Manager中的当前提供服务的会话
            }
        }
        C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, callBack);
    }

    /**
     * 发送数据消息-通话结束状态
     *
     * @param callEndType
     * @param toUserId
     */
    public static void sendEndVideoCallMsg(CallEndType callEndType, String toUserId, IUIKitCallBack callBack) {
        VideoCallEnd videoCallEnd = new VideoCallEnd();
        // A null callEndType throws NullPointerException here. MONEY_NO_CALL_END and any unlisted
        // constant fall back to the same normal-end text as NORMAL_CALL_END.
        switch (callEndType) {
            case NORMAL_CALL_END:
                videoCallEnd.setMsg("  结束了通话");
                break;
            case EXCEPTION_CALL_END:
                videoCallEnd.setMsg("  通话不正常");
                break;
            case MONEY_NO_CALL_END:
                videoCallEnd.setMsg("  结束了通话");
                break;
            case LIVER_INFO_NO_GET_CALL_END:
                videoCallEnd.setMsg("  无法获取对方信息");
                break;
            case RTC_CALL_END:
                videoCallEnd.setMsg("  通话已结束");
                break;
            default:
                videoCallEnd.setMsg("  结束了通话");
                break;
        }
        videoCallEnd.setSender(ConfigUtils.getUserData());
        // As in the reply method, the end text is used both in the payload and as the second
        // argument.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(videoCallEnd), videoCallEnd.getMsg());
        // Points the manager at toUserId the same way the other send methods do before sending.
        ChatInfo chatInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
            chatInfo.setId(toUserId);//id为聊天对象的id
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        } else {
            if (!chatInfo.getId().equals(toUserId)) {
                //单聊取当前设置的ChatInfo会话的id跟当前发消息的id是否匹配
                chatInfo = new ChatInfo();
                chatInfo.setId(toUserId);//id为聊天对象的id
                C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);//设置Manager中的当前提供服务的会话
            }
        }
        C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, callBack);
    }

}
