// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): a conversation with its
// messages in memory. Sending succeeds for a logged-in user; a C2C message to the logged-in user reaches the
// message listeners.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isJoined(peer)) {
            callBack.onError(10007, "not a group member");
            return;
        }
        msg.stamp(me, true, this);
        messages.add(msg);
        callBack.onSuccess(msg);
        if (type == TIMConversationType.C2C && peer.equals(me)) {
            TIMManager.getInstance().notifyNewMessage(msg);
        }
    }

    /**
     * Up to count messages older than lastMsg (all when it is null), newest first, as the SDK gives them.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        int end = lastMsg == null ? messages.size() : Math.max(messages.indexOf(lastMsg), 0);
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        callBack.onSuccess(result);
    }

    void receive(TIMMessage msg, String sender) {
        msg.stamp(sender, false, this);
        messages.add(msg);
    }

    boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }
}
