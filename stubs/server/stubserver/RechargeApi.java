// Part of the server stand-in (see StandInServer): recharge_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** recharge_api: the recharge rules (RechargeRuleModel) and the pay methods (PayMenuModel). */
public class RechargeApi implements StandInServer.ApiGroup {
    /** id, coin, money (yuan); a run or test may change them */
    public static final JSONArray rules = new JSONArray();
    /** id, pay_name, type (1 Alipay, 2 WeChat: PayResponse.type) */
    public static final JSONArray payMethods = new JSONArray();

    static {
        String[][] r = {{"60", "6"}, {"300", "30"}, {"980", "98"}};
        for (int i = 0; i < r.length; i++) {
            rules.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("coin", r[i][0]).fluentPut("money", r[i][1]));
        }
        payMethods.add(new JSONObject(true).fluentPut("id", 1).fluentPut("pay_name", "支付宝").fluentPut("type", 1));
        payMethods.add(new JSONObject(true).fluentPut("id", 2).fluentPut("pay_name", "微信支付").fluentPut("type", 2));
    }

    RechargeApi(Store store) {
    }

    /** The entry of list with the given id, else the error. */
    static JSONObject byId(JSONArray list, int id, String error) throws StandInServer.ApiError {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") == id) return list.getJSONObject(i);
        }
        throw new StandInServer.ApiError(0, error);
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        req.user();
        switch (action) {
            case "get_recharge_page_data":
                return new JSONObject(true).fluentPut("list", rules).fluentPut("pay_list", payMethods);
            default:
                throw new StandInServer.ApiError(0, "unknown action recharge_api/" + action);
        }
    }
}
