// Part of the server stand-in (see StandInServer): bzone_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** bzone_api: comments on videos, replies (kept under their top comment) and comment likes. */
public class BzoneApi implements StandInServer.ApiGroup {
    private final Store store;

    BzoneApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        String uid = req.user().getString("id");
        String videoId = req.str("video_id");
        if (store.video(videoId) == null) throw new StandInServer.ApiError(0, "视频不存在");
        switch (action) {
            case "get_reply_list":
                return list(videoId, req.str("id"), uid);
            case "add_dynamic_reply": {
                if (req.str("content").trim().isEmpty()) throw new StandInServer.ApiError(0, "评论内容不能为空");
                comment(store, uid, videoId, req.str("id").isEmpty() ? null : comment(req.str("id")), req.str("content"));
                return list(videoId, "", uid);
            }
            case "request_like": {
                JSONArray likes = comment(req.str("id")).getJSONArray("likes");
                if (!likes.remove(uid)) likes.add(uid);
                return "";
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action bzone_api/" + action);
        }
    }

    /** A comment by uid on the video, or a reply to the comment to (kept under its top comment). */
    public static JSONObject comment(Store store, String uid, String videoId, JSONObject to, String body) {
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(store.comments.size() + 1));
        c.put("video_id", videoId);
        c.put("root", to == null ? "" : to.getString("root").isEmpty() ? to.getString("id") : to.getString("root"));
        c.put("uid", uid);
        c.put("body", body);
        c.put("time", System.currentTimeMillis());
        c.put("likes", new JSONArray());
        store.comments.add(c);
        return c;
    }

    private JSONObject comment(String id) throws StandInServer.ApiError {
        for (JSONObject c : store.comments) {
            if (c.getString("id").equals(id)) return c;
        }
        throw new StandInServer.ApiError(0, "评论不存在");
    }

    /** CommentResponse: the video's comment count and its top comments (newest first), or the replies under root. */
    private JSONObject list(String videoId, String root, String viewer) {
        JSONObject r = new JSONObject(true);
        JSONArray items = new JSONArray();
        int total = 0;
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            JSONObject c = store.comments.get(i);
            if (!c.getString("video_id").equals(videoId)) continue;
            total++;
            if (!c.getString("root").equals(root)) continue;
            JSONObject u = store.users.get(c.getString("uid"));
            JSONObject p = new JSONObject(true);
            p.put("id", c.getString("id"));
            p.put("uid", c.getString("uid"));
            p.put("name", u == null ? "" : u.getString("nick"));
            p.put("avatar", u == null ? "" : u.getString("avatar"));
            p.put("body", c.getString("body"));
            p.put("time", timeDesc(c.getLongValue("time")));
            p.put("like_num", String.valueOf(c.getJSONArray("likes").size()));
            p.put("is_like", c.getJSONArray("likes").contains(viewer) ? 1 : 0);
            int sub = 0;
            for (JSONObject o : store.comments) {
                if (o.getString("root").equals(c.getString("id"))) sub++;
            }
            p.put("sub_num", sub);
            items.add(p);
        }
        r.put("totalNumber", String.valueOf(total));
        r.put("pitem", items);
        return r;
    }

    static String timeDesc(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    /** user_api/get_comment_list: others' comments on the user's videos, newest first (CommentListResponse). */
    static JSONArray commentsOnWorksOf(Store store, String uid) {
        JSONArray a = new JSONArray();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            JSONObject c = store.comments.get(i);
            JSONObject v = store.video(c.getString("video_id"));
            if (v == null || !uid.equals(v.getString("uid")) || uid.equals(c.getString("uid"))) continue;
            JSONObject u = store.users.get(c.getString("uid"));
            JSONObject r = new JSONObject(true);
            r.put("id", c.getIntValue("id"));
            r.put("uid", c.getIntValue("uid"));
            r.put("user_nickname", u == null ? "" : u.getString("nick"));
            r.put("avatar", u == null ? "" : u.getString("avatar"));
            r.put("time_desc", timeDesc(c.getLongValue("time")));
            r.put("video_id", v.getString("id"));
            r.put("video_url", v.getString("video_url"));
            r.put("cover_url", v.getString("img"));
            a.add(r);
        }
        return a;
    }
}
