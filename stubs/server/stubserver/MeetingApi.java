// Part of the server stand-in (see StandInServer): meeting_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** meeting_api: the receiver of a meeting gift (see DealApi) accepts its coins or sends them back. */
public class MeetingApi implements StandInServer.ApiGroup {
    private final Store store;

    MeetingApi(Store store) {
        this.store = store;
    }

    /** A meeting gift of coin coins (already taken from the sender) waiting for the receiver; its id. */
    public static int hold(Store store, JSONObject from, JSONObject to, int coin) {
        JSONObject m = new JSONObject(true);
        m.put("id", store.meetings.size() + 1);
        m.put("from", from.getString("id"));
        m.put("to", to.getString("id"));
        m.put("coin", coin);
        m.put("status", 0);
        store.meetings.put(m.getIntValue("id"), m);
        return m.getIntValue("id");
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        JSONObject m = store.meetings.get(req.num("id"));
        if (m == null || !me.getString("id").equals(m.getString("to")) || m.getIntValue("status") != 0) {
            throw new StandInServer.ApiError(0, "见面礼不存在");
        }
        boolean accept = "meeting_accept".equals(action);
        if (!accept && !"meeting_refuse".equals(action)) throw new StandInServer.ApiError(0, "unknown action meeting_api/" + action);
        if (accept) {
            Store.earn(me, m.getIntValue("coin"));
        } else { // back to the sender
            JSONObject sender = store.users.get(m.getString("from"));
            sender.put("coin", sender.getIntValue("coin") + m.getIntValue("coin"));
        }
        m.put("status", accept ? 1 : 2);
        // GreetCallBackResponse: from_msg for the receiver, to_msg for the sender of the gift.
        JSONObject r = new JSONObject(true);
        r.put("from_msg", accept ? "你接受了见面礼" : "你拒绝了见面礼");
        r.put("to_msg", me.getString("nick") + (accept ? "接受了你的见面礼" : "拒绝了你的见面礼，" + m.getIntValue("coin") + "金币已退回"));
        return r;
    }
}
