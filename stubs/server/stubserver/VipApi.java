// Part of the server stand-in (see StandInServer): vip_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** vip_api: the VIP page: its levels (vip_rule), pay methods, rights (details) and the user's VIP end. */
public class VipApi implements StandInServer.ApiGroup {
    /** id, name, money, day_count, day_money, icon; rid 1 is the 88 yuan VIP of PayPopWindow */
    public static final JSONArray rules = new JSONArray();
    /** the rights of a VIP (VipDetailsModel.title) */
    public static final JSONArray details = new JSONArray();

    static {
        String[][] r = {{"月度会员", "88", "30"}, {"季度会员", "238", "90"}, {"年度会员", "888", "365"}};
        for (int i = 0; i < r.length; i++) {
            JSONObject v = new JSONObject(true);
            v.put("id", i + 1);
            v.put("name", r[i][0]);
            v.put("money", r[i][1]);
            v.put("day_count", r[i][2]);
            v.put("day_money", String.format("约%.2f元/天", Double.parseDouble(r[i][1]) / Integer.parseInt(r[i][2])));
            v.put("icon", "");
            rules.add(v);
        }
        for (String t : new String[]{"尊贵VIP标识", "与仅限VIP的主播视频聊天", "私信不限条数"}) {
            details.add(new JSONObject().fluentPut("title", t));
        }
    }

    VipApi(Store store) {
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        switch (action) {
            case "get_vip_page_info": {
                JSONObject r = new JSONObject(true);
                r.put("vip_rule", rules);
                r.put("pay_list", RechargeApi.payMethods);
                r.put("details", details);
                long end = me.getLongValue("vip_end");
                r.put("vip_time", end > System.currentTimeMillis() ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end)) : "");
                return r;
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action vip_api/" + action);
        }
    }
}
