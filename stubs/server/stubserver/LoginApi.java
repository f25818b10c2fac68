// Part of the server stand-in (see StandInServer): login_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/** login_api: SMS code, login by code; a WeChat code cannot be had here. */
public class LoginApi implements StandInServer.ApiGroup {
    private final Store store;
    private final Random random = new Random();

    LoginApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "code": {
                String mobile = req.str("mobile");
                if (!mobile.matches("^1\\d{10}$")) throw new StandInServer.ApiError(0, "手机号格式不正确");
                String code = String.valueOf(1000 + random.nextInt(9000));
                store.smsCodes.put(mobile, code);
                return "";
            }
            case "do_login": {
                String mobile = req.str("mobile");
                String code = req.str("code");
                if (code.isEmpty() || !code.equals(store.smsCodes.get(mobile))) {
                    throw new StandInServer.ApiError(0, "验证码错误");
                }
                store.smsCodes.remove(mobile);
                JSONObject user = store.userByMobile(mobile);
                if (user == null) user = store.newUser(mobile, req.num("sex"));
                return session(user);
            }
            case "perfect_reg_info": { // multipart: the AES body (user_nickname, sex, birthday) and the avatar file; answers the LoginResponse
                JSONObject me = req.user();
                if (req.str("user_nickname").trim().isEmpty()) throw new StandInServer.ApiError(0, "昵称不能为空");
                me.put("nick", req.str("user_nickname").trim());
                if (req.num("sex") == 1 || req.num("sex") == 2) me.put("sex", req.num("sex"));
                if (!req.str("birthday").isEmpty()) me.put("birthday", req.str("birthday"));
                if (req.files.containsKey("avatar")) me.put("avatar", req.keep("avatar.jpg", req.files.get("avatar")));
                me.put("is_reg_perfect", 1);
                JSONObject r = new JSONObject(true);
                for (String k : new String[]{"id", "token", "user_sign", "nick", "avatar", "sex", "status", "is_reg_perfect"}) r.put(k, me.get(k));
                return r;
            }
            case "auth_login":
                throw new StandInServer.ApiError(0, "微信授权失败");
            default:
                throw new StandInServer.ApiError(0, "unknown action login_api/" + action);
        }
    }

    /** A new token for the user and the LoginResponse fields. */
    public static JSONObject session(JSONObject user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("user_sign", UUID.randomUUID().toString());
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"id", "token", "user_sign", "nick", "avatar", "sex", "status", "is_reg_perfect"}) {
            r.put(k, user.get(k));
        }
        return r;
    }
}
