// Part of the server stand-in (see StandInServer): video_call_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * video_call_api: one-to-one calls (Store.calls), charged per minute at the callee's video_deduction from the
 * caller's coins to the callee's; reservations of users who cannot take a call (Store.subscribes).
 */
public class VideoCallApi implements StandInServer.ApiGroup {
    /** a user counts as online while the last heartbeat (app_api/interval) is this recent */
    static final long ONLINE_MS = 90000;
    private final Store store;

    VideoCallApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        String uid = me.getString("id");
        switch (action) {
            case "video_call_1215": {
                JSONObject to = peer(req.str("id"));
                if (!online(to)) throw new StandInServer.ApiError(10017, "对方不在线,预约需要支付一分钟的视频消费");
                if (to.getIntValue("is_open_do_not_disturb") == 1) {
                    throw new StandInServer.ApiError(10019, "对方开启勿扰,预约需要支付一分钟的视频消费");
                }
                if (activeCall(to.getString("id"), null) != null) {
                    throw new StandInServer.ApiError(10018, "对方忙碌中,预约需要支付一分钟的视频消费");
                }
                if (me.getIntValue("coin") < price(to, req.num("call_type"))) throw new StandInServer.ApiError(10013, "余额不足,请充值");
                JSONObject call = ring(store, uid, to.getString("id"), req.num("call_type"));
                JSONObject r = new JSONObject(true);
                r.put("channel_id", call.getString("channel_id"));
                r.put("call_down_time", 30);
                r.put("btn_time", "0");
                r.put("ai_video_url", "");
                JSONObject info = new JSONObject(true);
                for (String k : new String[]{"id", "nick", "avatar", "sex", "status"}) info.put(k, to.get(k));
                r.put("to_user_base_info", info);
                return r;
            }
            case "hang_up_video_call_0907": {
                // The caller gives up before an answer (the request names no channel).
                for (JSONObject c : store.calls.values()) {
                    if (c.getIntValue("status") == 0 && uid.equals(c.getString("from"))) c.put("status", 3);
                }
                return "";
            }
            case "reply_video_call_0907": {
                JSONObject call = store.calls.get(req.str("channel_id"));
                if (call == null || !uid.equals(call.getString("to")) || call.getIntValue("status") != 0) {
                    throw new StandInServer.ApiError(10012, "通话已结束");
                }
                call.put("status", req.num("reply_type") == 1 ? 1 : 3);
                return new JSONObject();
            }
            case "get_addr_info": {
                JSONObject to = peer(req.str("to_user_id"));
                JSONObject call = activeCall(uid, to.getString("id"));
                JSONObject callee = call == null ? to : store.users.get(call.getString("to"));
                int price = price(callee, call == null ? 0 : call.getIntValue("call_type"));
                JSONObject r = new JSONObject(true);
                boolean located = to.getDoubleValue("lat") != 0 || to.getDoubleValue("lng") != 0;
                r.put("gps", located ? to.getDoubleValue("lng") + "," + to.getDoubleValue("lat") : "");
                r.put("address", to.getString("city") == null ? "" : to.getString("city"));
                r.put("ai_video_url", "");
                r.put("is_need_charging", call != null && uid.equals(call.getString("from")) && price > 0 ? 1 : 0);
                r.put("video_deduction", String.valueOf(price));
                r.put("resolving_power", "");
                return r;
            }
            case "is_free_time": {
                JSONObject call = call(req.str("channel_id"));
                JSONObject r = new JSONObject(true);
                r.put("live_fee", price(store.users.get(call.getString("to")), call.getIntValue("call_type")));
                r.put("free", 0);
                r.put("free_time", 0);
                r.put("fee_notice_time", 0);
                r.put("notice", "");
                return r;
            }
            case "video_call_time_charging": {
                JSONObject call = call(req.str("channel_id"));
                if (call.getIntValue("status") != 1 || !uid.equals(call.getString("from"))) {
                    throw new StandInServer.ApiError(10012, "通话已结束");
                }
                JSONObject to = store.users.get(call.getString("to"));
                int price = price(to, call.getIntValue("call_type"));
                if (me.getIntValue("coin") < price) throw new StandInServer.ApiError(10002, "余额不足");
                me.put("coin", me.getIntValue("coin") - price);
                Store.earn(to, price);
                call.put("call_coin", call.getIntValue("call_coin") + price);
                if (me.getIntValue("coin") < price) {
                    throw new StandInServer.ApiError(10013, "余额不足一分钟,请及时充值");
                }
                return new JSONObject();
            }
            case "get_video_call_time_info": {
                JSONObject call = call(req.str("channel_id"));
                JSONObject r = new JSONObject(true);
                r.put("user_coin", me.getIntValue("coin"));
                r.put("video_call_total_coin", call.getIntValue("call_coin"));
                r.put("gift_total_coin", call.getIntValue("gift_coin"));
                r.put("total", call.getIntValue("call_coin") + call.getIntValue("gift_coin"));
                // The callee sees what the paying caller has left.
                r.put("opposite_coin", uid.equals(call.getString("to"))
                        ? store.users.get(call.getString("from")).getString("coin") : "");
                return r;
            }
            case "end_video_call_0907": {
                JSONObject call = activeCall(uid, req.str("to_user_id"));
                if (call != null) call.put("status", 2);
                return "";
            }
            case "get_video_call_end_info": {
                JSONObject call = call(req.str("channel_id"));
                JSONObject r = new JSONObject(true);
                r.put("video_count", call.getIntValue("call_coin"));
                r.put("gift_count", call.getIntValue("gift_coin"));
                r.put("total_count", call.getIntValue("call_coin") + call.getIntValue("gift_coin"));
                r.put("is_follow", store.isFollowing(uid, req.str("to_user_id")) ? 1 : 0);
                return r;
            }
            case "get_video_call_list": {
                JSONArray list = new JSONArray();
                for (JSONObject c : store.calls.values()) {
                    if (!uid.equals(c.getString("from")) && !uid.equals(c.getString("to"))) continue;
                    JSONObject p = store.users.get(uid.equals(c.getString("from")) ? c.getString("to") : c.getString("from"));
                    JSONObject row = new JSONObject(true);
                    row.put("avatar", p.getString("avatar"));
                    row.put("user_nickname", p.getString("nick"));
                    row.put("create_time", c.getString("create_time"));
                    list.add(0, row);
                }
                return list.toJSONString();
            }
            case "subscribe_user": {
                JSONObject to = peer(req.str("to_user_id"));
                int price = price(to, 0);
                if (me.getIntValue("coin") < price) throw new StandInServer.ApiError(10002, "余额不足");
                me.put("coin", me.getIntValue("coin") - price);
                Store.earn(to, price);
                JSONObject s = new JSONObject(true);
                s.put("from", uid);
                s.put("to", to.getString("id"));
                s.put("coin", price);
                s.put("create_time", now());
                s.put("status", 0);
                store.subscribes.add(s);
                return "";
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action video_call_api/" + action);
        }
    }

    /**
     * A new ringing call from user from to user to (what video_call_1215 makes once the callee can be called);
     * their reservations count as called.
     */
    public static JSONObject ring(Store store, String from, String to, int callType) {
        JSONObject call = new JSONObject(true);
        call.put("channel_id", "call" + (store.calls.size() + 1) + "_" + from);
        call.put("from", from);
        call.put("to", to);
        call.put("call_type", callType);
        call.put("status", 0);
        call.put("create_time", now());
        call.put("call_coin", 0);
        call.put("gift_coin", 0);
        store.calls.put(call.getString("channel_id"), call);
        for (JSONObject s : store.subscribes) {
            if (pair(s, from, to)) s.put("status", 1);
        }
        return call;
    }

    /**
     * page_data_api/get_my_subscribe_user_list: action 1 the reservations the user made, else those made
     * for the user; newest first, 20 a page.
     */
    static JSONArray subscribeList(Store store, Req req) throws StandInServer.ApiError {
        String uid = req.user().getString("id");
        boolean mine = req.num("action") == 1;
        JSONArray all = new JSONArray();
        for (JSONObject s : store.subscribes) {
            if (!uid.equals(s.getString(mine ? "from" : "to"))) continue;
            JSONObject p = store.users.get(s.getString(mine ? "to" : "from"));
            JSONObject row = new JSONObject(true);
            row.put("user_id", p.getString("id"));
            row.put("user_nickname", p.getString("nick"));
            row.put("avatar", p.getString("avatar"));
            row.put("sex", p.getIntValue("sex"));
            row.put("coin", s.getString("coin"));
            row.put("create_time", s.getString("create_time"));
            row.put("status", s.getIntValue("status"));
            row.put("is_online", online(p) ? "1" : "0");
            all.add(0, row);
        }
        int from = (Math.max(req.num("page"), 1) - 1) * 20;
        return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + 20, all.size())));
    }

    /** the labels a call is rated with (EvaluateInfo) */
    static final JSONArray LABELS = new JSONArray();

    static {
        for (String l : new String[]{"热情", "有趣", "颜值高", "声音好听", "耐心", "不礼貌"}) {
            LABELS.add(new JSONObject().fluentPut("label_name", l));
        }
    }

    /** user_api/request_submit_evaluate: the user's rating of a call of theirs with to_user_id, kept on the call. */
    static String evaluate(Store store, Req req) throws StandInServer.ApiError {
        JSONObject call = store.calls.get(req.str("channel_id"));
        if (call == null || !pair(call, req.user().getString("id"), req.str("to_user_id"))) {
            throw new StandInServer.ApiError(10012, "通话记录不存在");
        }
        call.put("evaluate_" + req.user().getString("id"), req.str("label"));
        return "";
    }

    static boolean online(JSONObject user) {
        return System.currentTimeMillis() - user.getLongValue("online_at") < ONLINE_MS;
    }

    /** the price per minute the user asks for a video call (call_type 0) or a voice call (1) */
    static int price(JSONObject user, int callType) {
        return user.getIntValue(callType == 1 ? "live_deduction" : "video_deduction");
    }

    /** the ringing or running call of user (with other, when given) */
    JSONObject activeCall(String user, String other) {
        JSONObject found = null;
        for (JSONObject c : store.calls.values()) {
            if (c.getIntValue("status") <= 1 && (other == null
                    ? user.equals(c.getString("from")) || user.equals(c.getString("to")) : pair(c, user, other))) {
                found = c;
            }
        }
        return found;
    }

    private static boolean pair(JSONObject r, String a, String b) {
        return a.equals(r.getString("from")) && b.equals(r.getString("to"))
                || b.equals(r.getString("from")) && a.equals(r.getString("to"));
    }

    private JSONObject peer(String id) throws StandInServer.ApiError {
        JSONObject u = store.users.get(id);
        if (u == null) throw new StandInServer.ApiError(0, "用户不存在");
        return u;
    }

    private JSONObject call(String channel) throws StandInServer.ApiError {
        JSONObject c = store.calls.get(channel);
        if (c == null) throw new StandInServer.ApiError(10012, "通话记录不存在");
        return c;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
