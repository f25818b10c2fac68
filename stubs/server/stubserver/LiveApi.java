// Part of the server stand-in (see StandInServer): live_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * live_api: live rooms (start, heartbeat, stop), the square, viewers joining and leaving, gifts.
 * What no client sends (enter 5, exit 6, live ended 7, follow 8, gifts) the server posts into the room's IM
 * group (the IM stand-in's inbound path) with its sender. The static methods also let a run or a test play
 * other users (a host going live, viewers coming, giving, leaving; the platform closing a room).
 */
public class LiveApi implements StandInServer.ApiGroup {
    private static int nextLid = 1000;
    private final Store store;

    LiveApi(Store store) {
        this.store = store;
        String[] types = {"颜值", "才艺", "游戏"};
        for (int i = 0; i < types.length; i++) {
            JSONObject t = new JSONObject(true);
            t.put("id", String.valueOf(i + 1));
            t.put("title", types[i]);
            store.liveTypes.add(t);
        }
        String[] gifts = {"玫瑰", "棒棒糖", "啤酒", "蛋糕", "跑车", "游艇"};
        int[] coins = {1, 5, 10, 20, 100, 500};
        for (int i = 0; i < gifts.length; i++) {
            JSONObject g = new JSONObject(true);
            g.put("id", i + 1);
            g.put("name", gifts[i]);
            g.put("img", "");
            g.put("coin", coins[i]);
            store.gifts.add(g);
        }
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        switch (action) {
            case "lists": {
                List<JSONObject> cards = new ArrayList<>();
                for (JSONObject room : store.liveRooms.values()) {
                    String type = req.str("classified_id");
                    if (room.getIntValue("status") == 1 && (type.isEmpty() || type.equals(room.getString("classified_id")))) {
                        JSONObject host = store.users.get(room.getString("user_id"));
                        JSONObject c = new JSONObject(true);
                        c.put("lid", room.get("lid"));
                        c.put("user_id", room.get("user_id"));
                        c.put("title", room.get("title"));
                        c.put("live_image", host.getString("avatar"));
                        c.put("avatar", host.getString("avatar"));
                        c.put("user_nickname", host.getString("nick"));
                        c.put("watch_number", viewers(room).size());
                        cards.add(c);
                    }
                }
                Collections.reverse(cards);
                JSONObject r = new JSONObject();
                r.put("data", page(cards, req.num("page"), 10));
                return r;
            }
            case "get_one_list": {
                JSONObject room = live(store, req.str("id"));
                JSONObject host = store.users.get(room.getString("user_id"));
                JSONObject r = new JSONObject(true);
                r.put("lid", room.get("lid"));
                r.put("group_id", room.get("group_id"));
                r.put("head_image", host.getString("avatar"));
                r.put("nick", host.getString("nick"));
                r.put("user_id", room.get("user_id"));
                return r;
            }
            case "userJoin":
                join(store, me, req.str("lid"));
                return "";
            case "userExit":
                exit(store, me, req.str("lid"));
                return "";
            case "userInfo": {
                JSONObject u = store.users.get(req.str("to_uid"));
                if (u == null) throw new StandInServer.ApiError(0, "用户不存在");
                String uid = u.getString("id");
                int fans = 0;
                for (Set<String> f : store.follows.values()) if (f.contains(uid)) fans++;
                JSONObject r = new JSONObject(true);
                r.put("avatar", u.getString("avatar"));
                r.put("user_nickname", u.getString("nick"));
                r.put("sex", u.getIntValue("sex"));
                r.put("address", u.getString("address") == null ? "" : u.getString("address"));
                r.put("level", Math.max(1, u.getIntValue("level")));
                r.put("is_auth", u.getIntValue("is_auth"));
                r.put("signature", u.getString("signature") == null ? "" : u.getString("signature"));
                r.put("follow_num", store.follows.containsKey(uid) ? store.follows.get(uid).size() : 0);
                r.put("fans_num", fans);
                r.put("send_coin", u.getIntValue("send_coin"));
                r.put("receive_coin", u.getIntValue("receive_coin"));
                r.put("isFollow", store.isFollowing(me.getString("id"), uid) ? 1 : 0);
                return r;
            }
            case "userList": {
                JSONObject room = room(store, req.str("lid"));
                List<JSONObject> list = new ArrayList<>();
                for (String uid : viewers(room)) {
                    JSONObject u = store.users.get(uid);
                    JSONObject a = new JSONObject(true);
                    a.put("uid", uid);
                    a.put("avatar", u.getString("avatar"));
                    a.put("user_nickname", u.getString("nick"));
                    a.put("ticket", tickets(room).containsKey(uid) ? tickets(room).get(uid) : 0);
                    list.add(a);
                }
                JSONObject r = new JSONObject();
                r.put("data", page(list, req.num("page"), 20));
                return r;
            }
            case "live_start":
                return start(store, me, req.str("title"), req.str("type"));
            case "updateLive":
                return stats(own(me, req.str("lid")));
            case "stop":
                return stop(store, own(me, req.str("lid")));
            case "giftList":
                return store.gifts;
            case "giftTo":
                return gift(store, me, req.str("lid"), req.num("gid"), req.num("count"));
            default:
                throw new StandInServer.ApiError(0, "unknown action live_api/" + action);
        }
    }

    private JSONObject own(JSONObject me, String lid) throws StandInServer.ApiError {
        JSONObject room = room(store, lid);
        if (!me.getString("id").equals(room.getString("user_id"))) throw new StandInServer.ApiError(0, "不是你的直播间");
        return room;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    @SuppressWarnings("unchecked")
    public static Set<String> viewers(JSONObject room) {
        return (Set<String>) room.get("viewers");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Integer> tickets(JSONObject room) {
        return (Map<String, Integer>) room.get("tickets");
    }

    static JSONObject room(Store store, String lid) throws StandInServer.ApiError {
        JSONObject room = store.liveRooms.get(lid);
        if (room == null) throw new StandInServer.ApiError(0, "直播间不存在");
        return room;
    }

    static JSONObject live(Store store, String lid) throws StandInServer.ApiError {
        JSONObject room = room(store, lid);
        if (room.getIntValue("status") != 1) throw new StandInServer.ApiError(0, "直播已结束");
        return room;
    }

    /** The user's room that is live now, or null. */
    public static JSONObject liveRoomOf(Store store, String uid) {
        for (JSONObject room : store.liveRooms.values()) {
            if (room.getIntValue("status") == 1 && room.getString("user_id").equals(uid)) return room;
        }
        return null;
    }

    /** live_start: a new room of the user (ending one still live); its fee and trial come from the user's live_fee and free_time. */
    public static JSONObject start(Store store, JSONObject host, String title, String type) throws StandInServer.ApiError {
        if (title.trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入标题");
        boolean known = false;
        for (JSONObject t : store.liveTypes) known |= t.getString("id").equals(type);
        if (!known) throw new StandInServer.ApiError(0, "请选择分类");
        JSONObject old = liveRoomOf(store, host.getString("id"));
        if (old != null) stop(store, old);
        String lid = String.valueOf(++nextLid);
        JSONObject room = new JSONObject(true);
        room.put("lid", lid);
        room.put("user_id", host.getString("id"));
        room.put("group_id", "live_" + lid);
        room.put("title", title.trim());
        room.put("classified_id", type);
        room.put("live_fee", host.getIntValue("live_fee"));
        room.put("free_time", host.containsKey("free_time") ? host.getIntValue("free_time") : 60);
        room.put("status", 1);
        room.put("viewers", new LinkedHashSet<String>());
        room.put("watched", new LinkedHashSet<String>());
        room.put("tickets", new HashMap<String, Integer>());
        room.put("profit", 0);
        store.liveRooms.put(lid, room);
        JSONObject r = new JSONObject(true);
        r.put("lid", lid);
        r.put("group_id", room.get("group_id"));
        r.put("title", room.get("title"));
        r.put("user_id", host.get("id"));
        r.put("live_user_name", host.getString("nick"));
        r.put("head_image", host.getString("avatar"));
        r.put("sex", host.getIntValue("sex"));
        r.put("live_image", host.getString("avatar"));
        r.put("watch_number", "0");
        r.put("vote_number", "0");
        r.put("create_time", (int) (System.currentTimeMillis() / 1000));
        r.put("begin_time", (int) (System.currentTimeMillis() / 1000));
        r.put("online_status", 1);
        return r;
    }

    /** userJoin: a paid room whose trial the viewer has used needs a minute's fee (10013 otherwise). */
    public static void join(Store store, JSONObject user, String lid) throws StandInServer.ApiError {
        JSONObject room = live(store, lid);
        int fee = room.getIntValue("live_fee");
        boolean trialUsed = room.getIntValue("free_time") == 0
                || store.liveTrials.contains(user.getString("id") + "/" + room.getString("user_id"));
        if (fee > 0 && trialUsed && user.getIntValue("coin") < fee) {
            throw new StandInServer.ApiError(10013, "余额不足，请充值后观看");
        }
        viewers(room).add(user.getString("id"));
        ((Set<String>) room.get("watched")).add(user.getString("id"));
        push(room, user, 5, "进入了直播间");
    }

    public static void exit(Store store, JSONObject user, String lid) throws StandInServer.ApiError {
        JSONObject room = room(store, lid);
        if (viewers(room).remove(user.getString("id"))) push(room, user, 6, "离开了直播间");
    }

    /** stop: the room ends (type 7 to its group once); answers LiveEndResponse: viewers and income. */
    public static JSONObject stop(Store store, JSONObject room) {
        if (room.getIntValue("status") == 1) {
            push(room, store.users.get(room.getString("user_id")), 7, "直播已结束");
            room.put("status", 0);
            viewers(room).clear();
        }
        JSONObject r = new JSONObject(true);
        r.put("show_num", String.valueOf(((Set<?>) room.get("watched")).size()));
        r.put("profit", String.valueOf(room.getIntValue("profit")));
        return r;
    }

    /** The platform closes a room: it ends, and its host gets the notice (custom C2C message type 25). */
    public static void forceClose(Store store, String lid, String notice) throws StandInServer.ApiError {
        JSONObject room = room(store, lid);
        stop(store, room);
        JSONObject msg = new JSONObject(true);
        msg.put("type", 25);
        msg.put("msg_content", notice);
        msg.put("lid", lid);
        TIMManager.getInstance().deliverC2CMessage("admin", message(msg));
    }

    /** A viewer follows the host of the room they watch: the room is told (type 8). */
    public static void followed(Store store, JSONObject user, String hostId) {
        JSONObject room = liveRoomOf(store, hostId);
        if (room != null && viewers(room).contains(user.getString("id"))) push(room, user, 8, "关注了主播");
    }

    /** LiveUpdateResponse: viewers now, viewers in all, coins received. */
    static JSONObject stats(JSONObject room) {
        JSONObject r = new JSONObject(true);
        r.put("watch_number", viewers(room).size());
        r.put("watch_number_log", ((Set<?>) room.get("watched")).size());
        r.put("vote_number", String.valueOf(room.getIntValue("profit")));
        return r;
    }

    /** Moves coins from a viewer to the room's host (gifts, per-minute fees); 10002 when the viewer has too few. */
    static void pay(Store store, JSONObject room, JSONObject from, int coins, String msg) throws StandInServer.ApiError {
        if (from.getIntValue("coin") < coins) throw new StandInServer.ApiError(10002, msg);
        JSONObject host = store.users.get(room.getString("user_id"));
        from.put("coin", from.getIntValue("coin") - coins);
        from.put("send_coin", from.getIntValue("send_coin") + coins);
        Store.earn(host, coins);
        host.put("receive_coin", host.getIntValue("receive_coin") + coins);
        room.put("profit", room.getIntValue("profit") + coins);
        String uid = from.getString("id");
        tickets(room).put(uid, (tickets(room).containsKey(uid) ? tickets(room).get(uid) : 0) + coins);
    }

    /** giftTo: count of gift gid to the host of room lid; the gift message goes to the room; answers the giver's coins. */
    public static JSONObject gift(Store store, JSONObject user, String lid, int gid, int count) throws StandInServer.ApiError {
        JSONObject room = live(store, lid);
        JSONObject gift = null;
        for (JSONObject g : store.gifts) if (g.getIntValue("id") == gid) gift = g;
        if (gift == null || count < 1) throw new StandInServer.ApiError(0, "礼物不存在");
        pay(store, room, user, gift.getIntValue("coin") * count, "余额不足，请充值");
        JSONObject info = new JSONObject(true);
        info.put("name", gift.get("name"));
        info.put("icon", gift.get("img"));
        info.put("num", count);
        info.put("coin", gift.getIntValue("coin") * count);
        JSONObject msg = new JSONObject(true);
        msg.put("info", info);
        send(room, user, msg);
        JSONObject r = new JSONObject();
        r.put("coin", user.getIntValue("coin"));
        return r;
    }

    /** A room message (CustomLiveMsg) from user into the room's group. */
    public static void push(JSONObject room, JSONObject user, int type, String text) {
        JSONObject msg = new JSONObject(true);
        msg.put("type", type);
        msg.put("msg", text);
        send(room, user, msg);
    }

    private static void send(JSONObject room, JSONObject user, JSONObject msg) {
        JSONObject sender = new JSONObject(true);
        sender.put("id", user.getString("id"));
        sender.put("nick", user.getString("nick"));
        sender.put("avatar", user.getString("avatar"));
        msg.put("sender", sender);
        TIMManager.getInstance().deliverGroupMessage(room.getString("group_id"), user.getString("id"), message(msg));
    }

    private static TIMMessage message(JSONObject json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toJSONString().getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        return m;
    }
}
