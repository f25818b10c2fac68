// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): the current one-to-one chat.
// sendMessage sends to that chat's peer through the IM stand-in; sent and received messages of that chat reach
// the ChatLayout showing it. It never consumes new messages, so the app's own listeners get them all.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class C2CChatManagerKit implements TIMMessageListener {
    private static final String MODULE = "C2CChatManagerKit";
    private static C2CChatManagerKit instance;

    private ChatInfo mCurrentChatInfo;
    private ChatLayout mChatLayout;

    public static C2CChatManagerKit getInstance() {
        if (instance == null) {
            instance = new C2CChatManagerKit();
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    /**
     * A new current chat is no longer shown by the layout of the previous one.
     */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        mChatLayout = null;
    }

    void attach(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
    }

    public void destroyChat() {
        mCurrentChatInfo = null;
        mChatLayout = null;
    }

    /**
     * retry: a failed message is not kept here, so a retry is sent like a new one. callBack may be null.
     */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null) {
            if (callBack != null) {
                callBack.onError(MODULE, -1, "no current chat");
            }
            return;
        }
        final ChatInfo chatInfo = mCurrentChatInfo;
        TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        conversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (mChatLayout != null && chatInfo == mCurrentChatInfo) {
                    mChatLayout.onNewMessage(message);
                }
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            if (mChatLayout != null && mCurrentChatInfo != null && !msg.isSelf()
                    && conversation.getType() == TIMConversationType.C2C
                    && conversation.getPeer().equals(mCurrentChatInfo.getId())) {
                mChatLayout.onNewMessage(MessageInfoUtil.TIMMessage2MessageInfo(msg));
            }
        }
        return false;
    }
}
