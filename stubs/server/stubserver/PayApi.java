// Part of the server stand-in (see StandInServer): pay_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * pay_api: an order for a recharge rule (pay) or a VIP rule (pay_vip), paid with a pay method (pid).
 * The order is kept unpaid (Store.orders) and handed to the app as the pay method wants it; no
 * payment service answers here, so no order ever turns into coins or VIP days.
 */
public class PayApi implements StandInServer.ApiGroup {
    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        JSONObject method = RechargeApi.byId(RechargeApi.payMethods, req.num("pid"), "请选择支付方式");
        JSONObject order = new JSONObject(true);
        order.put("id", "VL" + System.currentTimeMillis() + (store.orders.size() + 1));
        order.put("uid", me.getString("id"));
        order.put("pid", method.getIntValue("id"));
        order.put("rid", req.num("rid"));
        switch (action) {
            case "pay": {
                JSONObject rule = RechargeApi.byId(RechargeApi.rules, req.num("rid"), "请选择充值金额");
                order.put("kind", "coin");
                order.put("money", rule.getString("money"));
                order.put("coin", rule.getIntValue("coin"));
                break;
            }
            case "pay_vip": {
                JSONObject rule = RechargeApi.byId(VipApi.rules, req.num("rid"), "请选择会员类型");
                order.put("kind", "vip");
                order.put("money", rule.getString("money"));
                order.put("days", rule.getIntValue("day_count"));
                break;
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action pay_api/" + action);
        }
        order.put("status", 0);
        store.orders.add(order);
        JSONObject r = new JSONObject(true);
        r.put("type", method.getIntValue("type"));
        if (method.getIntValue("type") == 1) {
            r.put("alipay_pay_info", "out_trade_no=" + order.getString("id") + "&total_amount=" + order.getString("money")
                    + "&subject=" + ("vip".equals(order.getString("kind")) ? "VIP" : order.getString("coin") + "金币"));
        } else {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", "wxstandin");
            wx.put("partnerid", "1900000109");
            wx.put("prepayid", "wx" + order.getString("id"));
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", order.getString("id"));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "standin");
            r.put("pay_info", wx.toJSONString());
        }
        return r;
    }
}
