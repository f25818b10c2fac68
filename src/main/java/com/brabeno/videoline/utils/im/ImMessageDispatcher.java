/*
 * One static listener instance receives every new-message batch and every user-status change from
 * the TIM SDK. onNewMessages narrows each batch to custom elements from other users in one-to-one
 * chats, decodes their bytes as UTF-8 and passes the text to dispatch. dispatch reads the integer
 * "type" field and maps the same JSON onto one or two bean classes before posting them on the
 * default EventBus. Call invites are the one type that opens an activity instead of posting an
 * event. The two status callbacks share postOffline and differ only in the message text.
 */
package com.brabeno.videoline.utils.im;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.activity.VideoCallWaitActivity;
import com.brabeno.videoline.bean.chat.GiftMessage;
import com.brabeno.videoline.bean.chat.LiveForceCloseMessage;
import com.brabeno.videoline.bean.chat.VideoCallEnd;
import com.brabeno.videoline.bean.chat.VideoCallReply;
import com.brabeno.videoline.bean.chat.VideoLineMessage;
import com.brabeno.videoline.event.EImOnCloseVideoLine;
import com.brabeno.videoline.event.EImOnPrivateMessage;
import com.brabeno.videoline.event.EImVideoCallEndMessages;
import com.brabeno.videoline.event.OfflineEvent;
import com.brabeno.videoline.modle.custommsg.CustomMsgCloseVideo;
import com.brabeno.videoline.modle.custommsg.CustomMsgPrivateGift;
import com.brabeno.videoline.modle.custommsg.CustomMsgVideoCallEnd;
import com.brabeno.videoline.modle.custommsg.MsgModel;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserStatusListener;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;
import java.util.List;

/**
 * The app's inbound IM path, started by MyApplication.initTim(): each received one-to-one custom message (the
 * JSON of a bean.chat.TXBaseMsg subclass) becomes the events the screens subscribe to, an invite opens the
 * incoming-call screen, and being logged in elsewhere posts OfflineEvent. Text messages are left to the chat view.
 */
public class ImMessageDispatcher implements TIMMessageListener, TIMUserStatusListener {

    /**
     * The same object serves as both the message listener and the user-status listener.
     */
    private static final ImMessageDispatcher instance = new ImMessageDispatcher();

    /**
     * Registers that one instance for messages and for status changes on the TIMManager singleton.
     */
    public static void start() {
        TIMManager.getInstance().addMessageListener(instance);
        TIMManager.getInstance().setUserStatusListener(instance);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Skips messages sent by this user, non-C2C conversations, and any message whose first
        // element is not custom. Only element 0 is examined, so a custom element placed after
        // another element is ignored.
        for (TIMMessage msg : msgs) {
            if (msg.isSelf() || msg.getConversation().getType() != TIMConversationType.C2C
                    || !(msg.getElement(0) instanceof TIMCustomElem)) {
                continue;
            }
            dispatch(new String(((TIMCustomElem) msg.getElement(0)).getData(), Charset.forName("UTF-8")));
        }
        // Returning false lets any other registered listener receive the same batch as well.
        return false;
    }

    private void dispatch(String data) {
        JSONObject json = JSON.parseObject(data);
        EventBus bus = EventBus.getDefault();
        // getIntValue yields 0 when "type" is absent, which falls to default and drops the
        // message.
        switch (json.getIntValue("type")) {
            case 12://视频通话邀请
                VideoLineMessage invite = json.toJavaObject(VideoLineMessage.class);
                Intent intent = new Intent(MyApplication.getInstances(), VideoCallWaitActivity.class);
                intent.putExtra(VideoCallWaitActivity.CALL_USER_INFO, invite.getSender());
                intent.putExtra(VideoCallWaitActivity.CALL_CHANNEL_ID, invite.getChannel());
                intent.putExtra(VideoCallWaitActivity.CALL_TYPE, invite.getCall_type());
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstances().startActivity(intent);
                break;
            case 13://通话回复
                bus.post(json.toJavaObject(VideoCallReply.class));
                break;
            case 14://通话结束
                // Types 14, 23 and 25 each post two events built from the same JSON: a bean.chat
                // object and a custommsg model wrapped in an event class. Subscribers of either
                // kind therefore receive it.
                bus.post(json.toJavaObject(VideoCallEnd.class));
                EImVideoCallEndMessages end = new EImVideoCallEndMessages();
                end.msg = new MsgModel();
                end.msg.setCustomMsg(json.toJavaObject(CustomMsgVideoCallEnd.class));
                bus.post(end);
                break;
            case 23://礼物
                bus.post(json.toJavaObject(GiftMessage.class));
                EImOnPrivateMessage gift = new EImOnPrivateMessage();
                gift.customMsgPrivateGift = json.toJavaObject(CustomMsgPrivateGift.class);
                bus.post(gift);
                break;
            case 25://后台关闭直播/通话
                bus.post(json.toJavaObject(LiveForceCloseMessage.class));
                EImOnCloseVideoLine close = new EImOnCloseVideoLine();
                close.customMsgCloseVideo = json.toJavaObject(CustomMsgCloseVideo.class);
                bus.post(close);
                break;
            default:
                break;
        }
    }

    @Override
    public void onForceOffline() {
        postOffline("您的账号已在其他设备登录，请重新登录");
    }

    @Override
    public void onUserSigExpired() {
        postOffline("登录已过期，请重新登录");
    }

    /**
     * Both status callbacks post an OfflineEvent with the same fixed title; only msg differs.
     */
    private void postOffline(String msg) {
        OfflineEvent event = new OfflineEvent();
        event.title = "下线通知";
        event.msg = msg;
        EventBus.getDefault().post(event);
    }
}
