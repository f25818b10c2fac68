// Part of the server stand-in (see StandInServer): mammon_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/** mammon_api: the mammon (聚宝盆) activity. */
public class MammonApi implements StandInServer.ApiGroup {
    private final Store store;

    MammonApi(Store store) {
        this.store = store;
    }

    static final long INTERVAL = 2 * 3600000L, SPEED = 3600000L;
    static final BigDecimal RED_MONEY = new BigDecimal("0.10"), LIMIT_MONEY = new BigDecimal("10.00");
    static final int LIMIT_NUM = 1;

    /** The user's mammon money (mammon_money), in yuan. */
    static String money(JSONObject me) {
        return new BigDecimal(me.getString("mammon_money") == null ? "0" : me.getString("mammon_money")).setScale(2).toPlainString();
    }

    /** One speed card per invited user, less those used. */
    int speedCards(JSONObject me) {
        return InviteApi.invitees(store, me.getString("id")).size() - me.getIntValue("mammon_speed_used");
    }

    static int withdrawnToday(JSONObject me) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        if (!today.equals(me.getString("mammon_withdraw_day"))) {
            me.put("mammon_withdraw_day", today);
            me.put("mammon_withdraw_num", 0);
        }
        return me.getIntValue("mammon_withdraw_num");
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        req.user();
        switch (action) {
            case "get_act_status": {
                JSONObject r = new JSONObject(true);
                r.put("status", store.mammonStatus);
                return r;
            }
            case "info": { // MammonInfoResponse: the user's money, cards and next packet
                JSONObject me = req.user(), r = new JSONObject(true);
                r.put("money", money(me));
                r.put("speed_num", speedCards(me));
                r.put("share_url", "http://share.example/mapi/public/index.php/api/download_api/index?invite_code=" + me.getString("id") + "&share_id=0");
                r.put("share_title", "聚宝盆天天领红包");
                r.put("share_content", "注册即送加速卡，红包领不停");
                r.put("des", "每隔" + INTERVAL / 3600000 + "小时可领取一次红包，邀请一位好友得一张加速卡，每张缩短" + SPEED / 60000 + "分钟等待");
                r.put("nickname", me.getString("wx_nickname") == null ? "" : me.getString("wx_nickname"));
                r.put("limit_money", LIMIT_MONEY.toPlainString());
                r.put("rules", "1.每隔" + INTERVAL / 3600000 + "小时领取一次<br/>2.满0.3元可提现，每天" + LIMIT_NUM + "次");
                r.put("times", String.valueOf(Math.max(0, me.getLongValue("mammon_next") - System.currentTimeMillis()) / 1000));
                r.put("red_money", RED_MONEY.toPlainString());
                return r;
            }
            case "get_packet": { // collect the packet when it is due
                JSONObject me = req.user();
                if (me.getLongValue("mammon_next") > System.currentTimeMillis()) throw new StandInServer.ApiError(0, "还未到领取时间");
                me.put("mammon_money", new BigDecimal(money(me)).add(RED_MONEY).toPlainString());
                me.put("mammon_next", System.currentTimeMillis() + INTERVAL);
                return new JSONObject(true).fluentPut("times", String.valueOf(INTERVAL / 1000))
                        .fluentPut("red_money", RED_MONEY.toPlainString()).fluentPut("money", money(me));
            }
            case "use_speed": { // one card of the user's (one per invited user) brings the next packet SPEED closer
                JSONObject me = req.user();
                if (speedCards(me) <= 0) throw new StandInServer.ApiError(0, "您当前没有加速卡");
                me.put("mammon_speed_used", me.getIntValue("mammon_speed_used") + 1);
                me.put("mammon_next", Math.max(System.currentTimeMillis(), me.getLongValue("mammon_next") - SPEED));
                return "";
            }
            case "withdraw_num":
                return new JSONObject(true).fluentPut("limit_num", LIMIT_NUM).fluentPut("use_num", withdrawnToday(req.user()));
            case "withdraw": { // to the WeChat wallet: needs the user's WeChat (an auth code or a known nickname)
                JSONObject me = req.user();
                if (req.str("code").isEmpty() && me.getString("wx_nickname") == null) throw new StandInServer.ApiError(0, "请先进行微信授权");
                if (withdrawnToday(me) >= LIMIT_NUM) throw new StandInServer.ApiError(0, "今天的提现次数已用完");
                BigDecimal amount = new BigDecimal(money(me)).min(LIMIT_MONEY);
                if (amount.compareTo(new BigDecimal("0.3")) < 0) throw new StandInServer.ApiError(0, "满0.3元才可以提现哦");
                me.put("mammon_money", new BigDecimal(money(me)).subtract(amount).toPlainString());
                me.put("mammon_withdraw_num", withdrawnToday(me) + 1);
                return new JSONObject().fluentPut("msg", amount.toPlainString() + "元已提现到微信零钱");
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action mammon_api/" + action);
        }
    }
}
