// Part of the server stand-in (see StandInServer): live_fee_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * live_fee_api: the live categories, whether a user is live, and a paid room's price: the free trial (the first
 * time a viewer watches the host), then live_deduction once a minute.
 */
public class LiveFeeApi implements StandInServer.ApiGroup {
    private final Store store;

    LiveFeeApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        switch (action) {
            case "get_classified_list":
                return store.liveTypes;
            case "open_host_type": {
                JSONObject room = LiveApi.liveRoomOf(store, req.str("user_id"));
                JSONObject r = new JSONObject(true);
                r.put("lid", room == null ? "" : room.getString("lid"));
                r.put("type", room == null ? 2 : 1);
                if (room != null) {
                    r.put("live_fee", room.getIntValue("live_fee"));
                    r.put("is_free_type", room.getIntValue("live_fee") > 0 ? 1 : 0);
                    r.put("free_time", room.getString("free_time"));
                }
                return r;
            }
            case "is_free_time": {
                JSONObject room = hostRoom(req.str("touid"));
                int fee = room.getIntValue("live_fee");
                boolean first = fee > 0 && room.getIntValue("free_time") > 0
                        && store.liveTrials.add(me.getString("id") + "/" + room.getString("user_id"));
                JSONObject r = new JSONObject(true);
                r.put("live_fee", fee);
                r.put("free", first ? 1 : 2);
                r.put("free_time", first ? room.getIntValue("free_time") : 0);
                r.put("notice", "");
                r.put("fee_notice_time", 0);
                return r;
            }
            case "live_deduction": {
                JSONObject room = hostRoom(req.str("touid"));
                if (!LiveApi.viewers(room).contains(me.getString("id"))) throw new StandInServer.ApiError(10012, "您已不在直播间");
                int fee = room.getIntValue("live_fee");
                if (me.getIntValue("coin") < fee) throw new StandInServer.ApiError(10013, "余额不足，请充值");
                LiveApi.pay(store, room, me, fee, "余额不足");
                return LiveApi.stats(room);
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action live_fee_api/" + action);
        }
    }

    private JSONObject hostRoom(String hostId) throws StandInServer.ApiError {
        JSONObject room = LiveApi.liveRoomOf(store, hostId);
        if (room == null) throw new StandInServer.ApiError(10012, "直播已结束");
        return room;
    }
}
