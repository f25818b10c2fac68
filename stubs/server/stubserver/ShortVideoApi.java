// Part of the server stand-in (see StandInServer): short_video_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** short_video_api: one video's details, likes, deleting, and the videos sharing a track. */
public class ShortVideoApi implements StandInServer.ApiGroup {
    private final Store store;

    ShortVideoApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "get_video": {
                JSONObject me = req.user();
                JSONObject v = video(req.str("video_id"));
                JSONObject r = SmallVideoApi.view(store, v, me.getString("id"));
                JSONObject author = store.users.get(v.getString("uid"));
                r.put("video_type", v.getString("video_type_str"));
                r.put("user_is_follow", r.remove("attention"));
                r.put("status", status(author));
                r.put("is_live", LiveApi.liveRoomOf(store, v.getString("uid")) != null ? 1 : 0);
                r.put("red_packet", RedPacketApi.offer(me));
                return r;
            }
            case "add_video": {
                JSONObject me = req.user();
                JSONObject music = MusicApi.view(req, store.music(req.num("music_id")), me.getString("id"));
                return store.addVideo(me, req.str("title"), req.str("video_url"), req.str("img"), req.str("video_type"), music).getString("id");
            }
            case "follow_video": {
                String uid = req.user().getString("id");
                JSONArray likes = video(req.str("video_id")).getJSONArray("likes");
                if (!likes.remove(uid)) likes.add(uid);
                JSONObject r = new JSONObject(true);
                r.put("follow_num", String.valueOf(likes.size()));
                r.put("is_follow", likes.contains(uid) ? 1 : 0);
                return r;
            }
            case "del_video": {
                JSONObject v = video(req.str("videoId"));
                if (!v.getString("uid").equals(req.user().getString("id"))) {
                    throw new StandInServer.ApiError(0, "只能删除自己的视频");
                }
                store.videos.remove(v);
                return "";
            }
            case "get_identical_music": {
                String uid = req.user().getString("id");
                List<JSONObject> same = same(video(req.str("videoId")));
                if (same.isEmpty()) throw new StandInServer.ApiError(0, "该视频没有使用音乐");
                JSONObject first = same.get(0);
                JSONObject author = store.users.get(first.getString("uid"));
                JSONObject r = new JSONObject(true);
                r.put("music_id", first.getIntValue("music_id"));
                r.put("music_name", first.getString("music_name"));
                r.put("music_url", first.getString("music_url"));
                r.put("cover", first.getString("music_cover"));
                r.put("avatar", author == null ? "" : author.getString("avatar"));
                r.put("user_nickname", author == null ? "" : author.getString("nick"));
                r.put("use_count", same.size());
                r.put("is_collection", store.musicCollections.containsKey(uid)
                        && store.musicCollections.get(uid).contains(first.getIntValue("music_id")) ? 1 : 0);
                r.put("start_time", 0);
                return r;
            }
            case "get_identical_video_list": {
                String uid = req.user().getString("id");
                List<JSONObject> same = same(video(req.str("video_id")));
                if (req.num("type") == 1) {
                    same.sort((a, b) -> b.getJSONArray("likes").size() - a.getJSONArray("likes").size());
                } else {
                    same.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
                }
                return SmallVideoApi.page(store, same, req.num("page"), uid);
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action short_video_api/" + action);
        }
    }

    /** user_api/get_user_status: 1 online (heard from within two heartbeats), 0 offline */
    static int status(JSONObject user) {
        return user != null && System.currentTimeMillis() - user.getLongValue("online_at") < 60000 ? 1 : 0;
    }

    private JSONObject video(String id) throws StandInServer.ApiError {
        JSONObject v = store.video(id);
        if (v == null) throw new StandInServer.ApiError(0, "视频不存在");
        return v;
    }

    /** The videos using the same track as v, in publish order (none when v has no music). */
    private List<JSONObject> same(JSONObject v) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.videos) {
            if (v.getIntValue("music_id") != 0 && o.getIntValue("music_id") == v.getIntValue("music_id")) list.add(o);
        }
        return list;
    }
}
