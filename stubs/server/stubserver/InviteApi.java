// Part of the server stand-in (see StandInServer): invite_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * invite_api: the user's invite page: the users who registered with the user's invite code (their
 * invite_code is the user's id), and the income from them. Income comes from their paid orders; as
 * no order is paid here, it stays 0.
 */
public class InviteApi implements StandInServer.ApiGroup {
    private final Store store;

    InviteApi(Store store) {
        this.store = store;
    }

    /** The users invited by uid, in registration (id) order. */
    static JSONArray invitees(Store store, String uid) {
        JSONArray r = new JSONArray();
        for (JSONObject u : store.users.values()) {
            if (uid.equals(u.getString("invite_code"))) r.add(u);
        }
        r.sort((a, b) -> ((JSONObject) a).getString("id").compareTo(((JSONObject) b).getString("id")));
        return r;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        switch (action) {
            case "get_my_invite_page": {
                JSONArray all = invitees(store, me.getString("id")), list = new JSONArray();
                int from = (Math.max(req.num("page"), 1) - 1) * SmallVideoApi.PAGE_SIZE;
                for (int i = from; i < Math.min(from + SmallVideoApi.PAGE_SIZE, all.size()); i++) {
                    JSONObject u = all.getJSONObject(i);
                    list.add(new JSONObject(true).fluentPut("avatar", u.getString("avatar"))
                            .fluentPut("user_nickname", u.getString("nick")).fluentPut("income_total", "0"));
                }
                JSONObject r = new JSONObject(true);
                r.put("total_income", "0");
                r.put("day_income", "0");
                r.put("invite_num", String.valueOf(all.size()));
                r.put("invite_code", me.getString("id"));
                r.put("invite_url", "http://share.example/mapi/public/index.php/api/download_api/index?invite_code=" + me.getString("id") + "&share_id=0");
                r.put("list", list);
                return r;
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action invite_api/" + action);
        }
    }
}
