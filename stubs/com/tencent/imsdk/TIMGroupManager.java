// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): joining and leaving
// groups (live rooms); deliverGroupMessage reaches only joined groups.
package com.tencent.imsdk;

import java.util.HashSet;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Set<String> joined = new HashSet<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        joined.add(groupId);
        callBack.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        if (!joined.remove(groupId)) {
            callBack.onError(10007, "not a group member");
            return;
        }
        callBack.onSuccess();
    }

    boolean isJoined(String groupId) {
        return joined.contains(groupId);
    }

    void clear() {
        joined.clear();
    }
}
