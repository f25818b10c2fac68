// Part of the server stand-in (see StandInServer): personal_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

/** personal_api: follows (Store.follows). */
public class PersonalApi implements StandInServer.ApiGroup {
    private final Store store;

    PersonalApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "click_attention": { // follow or unfollow id; FocusUserResponse.follow 1 = now following
                String uid = req.user().getString("id");
                String to = req.str("id");
                if (!store.users.containsKey(to) || to.equals(uid)) throw new StandInServer.ApiError(0, "不能关注该用户");
                Set<String> set = store.follows.computeIfAbsent(uid, k -> new HashSet<>());
                if (!set.remove(to)) set.add(to);
                if (set.contains(to)) LiveApi.followed(store, req.user(), to);
                return new JSONObject().fluentPut("follow", set.contains(to) ? 1 : 0);
            }
            case "private_chat": { // PrivateChatResponse: the peer of the chat as user_info (LoginResponse)
                req.user();
                JSONObject to = store.users.get(req.str("to_user_id"));
                if (to == null) throw new StandInServer.ApiError(0, "用户不存在");
                JSONObject info = new JSONObject(true);
                for (String k : new String[]{"id", "nick", "avatar", "sex"}) info.put(k, to.get(k));
                return new JSONObject().fluentPut("user_info", info).fluentPut("sex", to.get("sex"));
            }
            case "black_user": { // block to_user_id, or unblock when blocked (Store.blacks)
                String uid = req.user().getString("id");
                String to = req.str("to_user_id");
                if (!store.users.containsKey(to) || to.equals(uid)) throw new StandInServer.ApiError(0, "不能拉黑该用户");
                Set<String> set = store.blacks.computeIfAbsent(uid, k -> new HashSet<>());
                if (!set.remove(to)) set.add(to);
                return "";
            }
            case "get_user_page_info": { // TargetUserDataResponse of to_user_id, as the user sees it
                String uid = req.user().getString("id");
                JSONObject to = store.users.get(req.str("to_user_id"));
                if (to == null) throw new StandInServer.ApiError(0, "用户不存在");
                String id = to.getString("id");
                JSONObject r = new JSONObject(true);
                r.put("id", id);
                r.put("user_nickname", to.getString("nick"));
                for (String k : new String[]{"avatar", "bg_img", "signature", "sex"}) r.put(k, to.get(k));
                r.put("attention", store.isFollowing(uid, id) ? "1" : "0");
                r.put("attention_all", String.valueOf(store.follows.containsKey(id) ? store.follows.get(id).size() : 0));
                r.put("attention_fans", String.valueOf(SystemMessageApi.total(store, to, "fans")));
                r.put("video_deduction", String.valueOf(VideoCallApi.price(to, 0)));
                int live = 0;
                for (JSONObject room : store.liveRooms.values()) {
                    if (id.equals(room.getString("user_id")) && room.getIntValue("status") == 1) live = 1;
                }
                r.put("is_live", live);
                r.put("is_black", store.blacks.containsKey(uid) && store.blacks.get(uid).contains(id) ? 1 : 0);
                return r;
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action personal_api/" + action);
        }
    }
}
