// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk.TIMManager, served only as native code): login state,
// conversations (per account, as the IM server keeps them) and listeners kept in memory. The other side of a chat, a call or a live room is played through
// deliverC2CMessage / deliverGroupMessage / forceOffline, which a run or a test calls.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    /** account -> its conversations by "type/peer" */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMUserStatusListener userStatusListener;
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError(6017, "invalid identifier or userSig");
            return;
        }
        if (!identifier.equals(loginUser)) {
            clearSession();
        }
        loginUser = identifier;
        callBack.onSuccess();
    }

    /**
     * Clears the user and the joined groups; the account's conversations and blacklist stay for its next login.
     */
    public void logout(TIMCallBack callBack) {
        if (loginUser.isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        clearSession();
        callBack.onSuccess();
    }

    /**
     * "" when nobody is logged in.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        Map<String, TIMConversation> mine = conversations.get(loginUser);
        if (mine == null) {
            mine = new HashMap<>();
            conversations.put(loginUser, mine);
        }
        TIMConversation conversation = mine.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            mine.put(key, conversation);
        }
        return conversation;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /**
     * Inbound path: fromUser sends msg to the logged-in user. Dropped when nobody is logged in or fromUser is
     * on the blacklist.
     */
    public void deliverC2CMessage(final String fromUser, final TIMMessage msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loginUser.isEmpty() || TIMFriendshipManager.getInstance().isBlack(fromUser)) {
                    return;
                }
                getConversation(TIMConversationType.C2C, fromUser).receive(msg, fromUser);
                notifyNewMessage(msg);
            }
        });
    }

    /**
     * Inbound path: fromUser posts msg to group groupId. Reaches the listeners only when the logged-in user
     * has joined that group.
     */
    public void deliverGroupMessage(final String groupId, final String fromUser, final TIMMessage msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loginUser.isEmpty() || !TIMGroupManager.getInstance().isJoined(groupId)) {
                    return;
                }
                getConversation(TIMConversationType.Group, groupId).receive(msg, fromUser);
                notifyNewMessage(msg);
            }
        });
    }

    /**
     * Inbound path: the account logged in elsewhere; the user is logged out here and told.
     */
    public void forceOffline() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loginUser.isEmpty()) {
                    return;
                }
                clearSession();
                if (userStatusListener != null) {
                    userStatusListener.onForceOffline();
                }
            }
        });
    }

    private void clearSession() {
        loginUser = "";
        TIMGroupManager.getInstance().clear();
    }

    void notifyNewMessage(final TIMMessage msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = Collections.singletonList(msg);
                for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
