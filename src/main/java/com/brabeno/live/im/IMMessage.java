/*
 * Binds one live room's Tencent IM group to an IMMessageListener. Call setGroupID before joining
 * or sending, initialize to start receiving and unInitialize to stop; mGroupID and mListener are
 * shared by sending, receiving and logging. Outgoing data is parsed as JSON, given a sender if it
 * lacks one, sent as a UTF-8 custom element, and on success fed to the same parse path as incoming
 * messages. Incoming messages are filtered to this group, and each custom element is decoded and
 * passed on as a text or gift message.
 */
package com.brabeno.live.im;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabeno.live.bean.CustomLiveGiftMsg;
import com.brabeno.live.bean.CustomLiveMsg;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.utils.ConfigUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 直播间IM：加入/退出直播间的群组，发送和接收群自定义消息。
 * A custom message is the JSON of a CustomLiveMsg (type 0 chat, 2 danmaku, 5 enter, 6 exit, 7 live ended,
 * 8 follow) or, when it carries "info", of a CustomLiveGiftMsg. The sender (id, nick, avatar) is added on sending.
 * A message this user sent reaches the listener too once it is sent, so it shows in the own room.
 */
public class IMMessage implements TIMMessageListener {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String mGroupID;
    private IMMessageListener mListener;

    /**
     * The activity argument is not kept.
     */
    public IMMessage(Activity activity) {
    }

    public void initialize() {
        // Registers with the global TIMManager; until this runs, onNewMessages is not called.
        TIMManager.getInstance().addMessageListener(this);
    }

    public void unInitialize() {
        TIMManager.getInstance().removeMessageListener(this);
        // Clearing the listener also silences debugLog and drops send echoes that arrive later in
        // onCustomMessage.
        mListener = null;
    }

    public void setGroupID(String groupID) {
        mGroupID = groupID;
    }

    public void setIMMessageListener(IMMessageListener listener) {
        mListener = listener;
    }

    /**
     * 加入群组
     */
    public void jionGroup(final Callback callback) {
        // Uses mGroupID as it is when called; the second argument is the join reason, left empty.
        TIMGroupManager.getInstance().applyJoinGroup(mGroupID, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                debugLog("加入群组失败 " + mGroupID + " code:" + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                debugLog("加入群组成功 " + mGroupID);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 退出群组
     */
    public void quitGroup(String groupId, final Callback callback) {
        // Takes the group id as an argument rather than mGroupID, so the caller chooses which
        // group to leave.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                debugLog("退出群组失败 code:" + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 发送群自定义消息
     */
    public void sendGroupCustomMessage(String data, final Callback callback) {
        // data must be a JSON object string.
        JSONObject json = JSON.parseObject(data);
        // A caller-supplied sender is kept; otherwise only the logged-in user's id, nick and
        // avatar are copied in, so the token and other login fields are not sent.
        if (json.get("sender") == null) {
            LoginResponse me = ConfigUtils.getUserData();
            LoginResponse sender = new LoginResponse();
            sender.setId(me.getId());
            sender.setNick(me.getNick());
            sender.setAvatar(me.getAvatar());
            json.put("sender", sender);
        }
        final String content = json.toJSONString();
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded as UTF-8, matching the decode in onNewMessages.
        elem.setData(content.getBytes(UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mGroupID);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (callback != null) {
                    callback.onSuccess();
                }
                // The echo uses the sent content, including the added sender, so the user's own
                // line looks like anyone else's.
                onCustomMessage(content);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Skips messages without a conversation, non-group messages and other groups'
            // messages, e.g. a C2C message or another room.
            if (conversation == null || conversation.getType() != TIMConversationType.Group
                    || !conversation.getPeer().equals(mGroupID)) {
                continue;
            }
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    onCustomMessage(new String(((TIMCustomElem) elem).getData(), UTF_8));
                }
            }
        }
        // Returning false leaves the messages to other TIMManager listeners as well.
        return false;
    }

    private void onCustomMessage(String content) {
        if (mListener == null) {
            return;
        }
        JSONObject json = JSON.parseObject(content);
        // Any JSON with an info key becomes a gift message whatever its type; all others become
        // text messages.
        if (json.containsKey("info")) {
            mListener.onLiveGiftMessage(json.toJavaObject(CustomLiveGiftMsg.class));
        } else {
            mListener.onLiveTextMessage(json.toJavaObject(CustomLiveMsg.class));
        }
    }

    private void debugLog(String log) {
        if (mListener != null) {
            mListener.onDebugLog(log);
        }
    }

    public interface Callback {
        void onError(int code, String errInfo);

        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onLiveTextMessage(CustomLiveMsg customLiveMsg);

        void onLiveGiftMessage(CustomLiveGiftMsg customLiveGiftMsg);

        void onGroupCustomMessage(String groupId, String userId, String customMessage);

        void onGroupTextMessage(String groupId, String userId, String nickname, String photoUrl, String text);

        void onC2CCustomMessage(String groupId, String userId, String customMessage);

        void onGroupDestroyed(String groupId);

        void onDebugLog(String log);

        void onPusherChanged();
    }
}
