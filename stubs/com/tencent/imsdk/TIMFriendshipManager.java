// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): profiles and each
// account's blacklist (kept across logins, as the IM server keeps it), in memory. Messages from a blacklisted user are not delivered.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** account -> the users it blocked */
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        profileOf(me).fields.putAll(profile);
        callBack.onSuccess();
    }

    /**
     * forceUpdate is ignored and profiles come only from memory, and an unknown identifier gets a
     * new empty profile, unlike the SDK, which fetches profiles from the IM server.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) {
            result.add(profileOf(id));
        }
        callBack.onSuccess(result);
    }

    /**
     * Every identifier gets result code 0, even one already blocked, unlike the SDK, which reports
     * each user's result from the server.
     */
    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        for (String id : identifiers) {
            blackList().add(id);
            result.add(new TIMFriendResult(id, 0));
        }
        callBack.onSuccess(result);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        for (String id : identifiers) {
            blackList().remove(id);
            result.add(new TIMFriendResult(id, 0));
        }
        callBack.onSuccess(result);
    }

    boolean isBlack(String identifier) {
        return blackList().contains(identifier);
    }

    /** The logged-in account's blacklist. */
    private Set<String> blackList() {
        String me = TIMManager.getInstance().getLoginUser();
        Set<String> blackList = blackLists.get(me);
        if (blackList == null) {
            blackList = new HashSet<>();
            blackLists.put(me, blackList);
        }
        return blackList;
    }

    private TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }
}
