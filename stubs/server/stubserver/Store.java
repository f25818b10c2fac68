// Part of the server stand-in (see StandInServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's state. Records are JSONObjects holding the fields the app reads.
 */
public class Store {
    /** id -> user: id, mobile, token, user_sign, nick, avatar, sex, coin, ... */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** mobile -> last SMS code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** served path -> bytes of the files the server keeps */
    public final Map<String, byte[]> files = new HashMap<>();
    /** "group/action" of every request, in order */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private int nextUserId = 100000;

    public JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (mobile.equals(u.getString("mobile"))) return u;
        }
        return null;
    }

    /** A new user with the given mobile (may be empty for a WeChat login). */
    public JSONObject newUser(String mobile, int sex) {
        String id = String.valueOf(++nextUserId);
        JSONObject u = new JSONObject(true);
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("nick", "用户" + id);
        u.put("avatar", "");
        u.put("sex", sex);
        u.put("status", 1);
        u.put("coin", 0);
        users.put(id, u);
        return u;
    }
}
