// Part of the server stand-in (see StandInServer): deal_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** deal_api: gifts sent to a user, their coins moving from the sender to the receiver. */
public class DealApi implements StandInServer.ApiGroup {
    private final Store store;

    DealApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "send_gift": { // count of gift gid to to_user_id (in call channel, if any): SendGiftResponse
                JSONObject me = req.user();
                JSONObject to = store.users.get(req.str("to_user_id"));
                if (to == null || to == me) throw new StandInServer.ApiError(0, "不能赠送给该用户");
                JSONObject gift = null;
                for (JSONObject g : store.gifts) {
                    if (g.getString("id").equals(req.str("gid"))) gift = g;
                }
                int count = req.num("count");
                if (gift == null || count < 1) throw new StandInServer.ApiError(0, "礼物不存在");
                int total = gift.getIntValue("coin") * count;
                if (me.getIntValue("coin") < total) throw new StandInServer.ApiError(10002, "余额不足，请充值");
                me.put("coin", me.getIntValue("coin") - total);
                JSONObject call = store.calls.get(req.str("channel"));
                // In a call, a gift worth the receiver's meeting price (user_api/set_meeting_coin) is a meeting gift:
                // its coins wait for the receiver's answer (meeting_api).
                int mid = call != null && to.getIntValue("meeting_coin") > 0 && total >= to.getIntValue("meeting_coin")
                        ? MeetingApi.hold(store, me, to, total) : 0;
                if (mid == 0) Store.earn(to, total);
                if (call != null) call.put("gift_coin", call.getIntValue("gift_coin") + total);
                JSONObject im = new JSONObject(true);
                im.put("prop_icon", gift.getString("img"));
                im.put("from_msg", "送给" + to.getString("nick") + count + "个" + gift.getString("name"));
                im.put("to_msg", me.getString("nick") + "送给你" + count + "个" + gift.getString("name"));
                im.put("mid", mid);
                return new JSONObject(true).fluentPut("usercoin", me.getIntValue("coin")).fluentPut("im_data", im);
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action deal_api/" + action);
        }
    }
}
