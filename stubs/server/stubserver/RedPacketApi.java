// Part of the server stand-in (see StandInServer): red_packet_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * red_packet_api: each user holds one red packet (made from {@link #packet}) until it is withdrawn.
 * Type 1 is withdrawn with a WeChat auth code; type 3 once the user has invited `number` users
 * (users whose invite_code is the user's id).
 */
public class RedPacketApi implements StandInServer.ApiGroup {
    /** the packet every user is offered; a run or test may change it */
    public static final JSONObject packet = new JSONObject(true);
    private final Store store;

    static {
        packet.put("type", 3);
        packet.put("name", "新人红包");
        packet.put("ext_name", "恭喜你获得新人现金红包");
        packet.put("money", "1.00");
        packet.put("desc", "88");
        packet.put("btn_name", "立即提现");
        packet.put("rules", "邀请1位好友注册即可提现");
        packet.put("number", 1);
        packet.put("share_title", "送你一个现金红包");
        packet.put("share_content", "注册即可领取");
    }

    RedPacketApi(Store store) {
        this.store = store;
    }

    /** The red_packet part of get_video: {type, ext_name} while the user's packet is not withdrawn. */
    static JSONObject offer(JSONObject user) {
        if (user.getBooleanValue("packet_withdrawn")) return null;
        JSONObject r = new JSONObject(true);
        r.put("type", packet.get("type"));
        r.put("ext_name", packet.get("ext_name"));
        return r;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        if (me.getBooleanValue("packet_withdrawn")) throw new StandInServer.ApiError(0, "红包已领取");
        String uid = me.getString("id");
        int invited = 0;
        for (JSONObject u : store.users.values()) {
            if (uid.equals(u.getString("invite_code"))) invited++;
        }
        switch (action) {
            case "get_info": {
                JSONObject r = new JSONObject(true);
                r.putAll(packet);
                r.put("num", invited);
                r.put("share_id", uid);
                r.put("share_url", "http://app.example/mapi/public/index.php/api/download_api/index?invite_code=" + uid + "&share_id=" + uid);
                return r;
            }
            case "withdraw":
                if (packet.getIntValue("type") == 1 && req.str("code").isEmpty()) {
                    throw new StandInServer.ApiError(0, "微信授权失败");
                }
                if (packet.getIntValue("type") == 3 && invited < packet.getIntValue("number")) {
                    throw new StandInServer.ApiError(0, "邀请人数不足");
                }
                me.put("packet_withdrawn", true);
                me.put("packet_money", packet.getString("money"));
                return "";
            default:
                throw new StandInServer.ApiError(0, "unknown action red_packet_api/" + action);
        }
    }
}
