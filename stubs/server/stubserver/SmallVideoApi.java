// Part of the server stand-in (see StandInServer): small_video_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** small_video_api: the video categories and pages of the videos the server holds. */
public class SmallVideoApi implements StandInServer.ApiGroup {
    static final int PAGE_SIZE = 10;
    private final Store store;

    SmallVideoApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "type_list":
                return store.videoTypes;
            case "index":
                return index(req);
            default:
                throw new StandInServer.ApiError(0, "unknown action small_video_api/" + action);
        }
    }

    /** type: reference/all/latest (video_type = category ids), attention, near (lat/lng), release/like (to_user_id or self). */
    private Object index(Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        String uid = me.getString("id");
        final double lat = parse(req.str("lat")), lng = parse(req.str("lng"));
        if (lat != 0 || lng != 0) {
            me.put("lat", lat);
            me.put("lng", lng);
        }
        String type = req.str("type");
        String owner = req.str("to_user_id").isEmpty() ? uid : req.str("to_user_id");
        // "0": no category (the full-screen player sends its int VIDEO_TYPE, 0 when none was given)
        String vt = req.str("video_type");
        List<String> types = vt.isEmpty() || vt.equals("0") ? null : Arrays.asList(vt.split(","));
        List<JSONObject> list = new ArrayList<>();
        for (int i = store.videos.size() - 1; i >= 0; i--) {
            JSONObject v = store.videos.get(i);
            boolean in;
            switch (type) {
                case "attention":
                    in = store.isFollowing(uid, v.getString("uid"));
                    break;
                case "release":
                    in = v.getString("uid").equals(owner);
                    break;
                case "like":
                    in = v.getJSONArray("likes").contains(owner);
                    break;
                default:
                    in = types == null || types.contains(v.getString("video_type"));
            }
            if (in) list.add(v);
        }
        if ("near".equals(type)) {
            list.sort(Comparator.comparingDouble(v -> distance(v, lat, lng)));
        }
        JSONArray page = page(store, list, req.num("page"), uid);
        for (int i = 0; "near".equals(type) && i < page.size(); i++) {
            page.getJSONObject(i).put("address", String.format("%.1fkm", distance(store.video(page.getJSONObject(i).getString("id")), lat, lng)));
        }
        return page;
    }

    /** page_data_api/request_search: a page (JSON text) of the users, videos, live rooms or tracks whose names hold keyWord. */
    static String search(Store store, Req req) throws StandInServer.ApiError {
        String uid = req.user().getString("id"), key = req.str("keyWord").trim(), type = req.str("type");
        List<Object> found = new ArrayList<>();
        if (!key.isEmpty()) {
            store.searchCounts.merge(type + "\n" + key, 1, Integer::sum);
            if ("user".equals(type)) {
                for (JSONObject u : store.users.values()) {
                    if (!u.getString("nick").contains(key) && !u.getString("id").equals(key)) continue;
                    JSONObject r = new JSONObject(true);
                    r.put("id", u.getString("id"));
                    r.put("avatar", u.getString("avatar"));
                    r.put("user_nickname", u.getString("nick"));
                    r.put("sex", u.getString("sex"));
                    r.put("focus", store.isFollowing(uid, u.getString("id")) ? 1 : 0);
                    found.add(r);
                }
            } else if ("video".equals(type)) {
                for (int i = store.videos.size() - 1; i >= 0; i--) {
                    if (store.videos.get(i).getString("title").contains(key)) found.add(view(store, store.videos.get(i), uid));
                }
            } else if ("online".equals(type)) {
                for (JSONObject room : store.liveRooms.values()) {
                    JSONObject host = store.users.get(room.getString("user_id"));
                    if (room.getIntValue("status") != 1 || !(room.getString("title").contains(key) || host.getString("nick").contains(key))) continue;
                    JSONObject r = new JSONObject(true);
                    for (String k : new String[]{"lid", "user_id", "title"}) r.put(k, room.get(k));
                    r.put("live_image", host.getString("avatar"));
                    r.put("avatar", host.getString("avatar"));
                    r.put("user_nickname", host.getString("nick"));
                    r.put("watch_number", LiveApi.viewers(room).size());
                    found.add(r);
                }
            } else if ("music".equals(type)) {
                for (JSONObject m : store.musics) {
                    if (m.getString("music_name").contains(key) || m.getString("music_author").contains(key)) found.add(MusicApi.view(req, m, uid));
                }
            }
        }
        int from = (Math.max(req.num("page"), 1) - 1) * PAGE_SIZE;
        return JSONArray.toJSONString(found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size())));
    }

    /** page_data_api/search_hot: the most searched words (SearchTypeInfo: the tab type, the word as name). */
    static JSONArray hotWords(Store store) {
        List<java.util.Map.Entry<String, Integer>> all = new ArrayList<>(store.searchCounts.entrySet());
        all.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray a = new JSONArray();
        for (int i = 0; i < all.size() && i < 8; i++) {
            String[] typeAndWord = all.get(i).getKey().split("\n", 2);
            a.add(new JSONObject(true).fluentPut("type", typeAndWord[0]).fluentPut("name", typeAndWord[1]));
        }
        return a;
    }

    /** A page of a list (page from 1). */
    static JSONArray page(Store store, List<JSONObject> list, int page, String viewer) {
        JSONArray a = new JSONArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) a.add(view(store, list.get(i), viewer));
        return a;
    }

    /** A video as the lists answer it (VideoInfo's fields) for the viewer; details come from get_video. */
    static JSONObject view(Store store, JSONObject v, String viewer) {
        JSONObject author = store.users.get(v.getString("uid"));
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"id", "uid", "img", "video_url", "title", "music_name", "music_url", "music_cover", "address"}) {
            r.put(k, v.get(k));
        }
        r.put("video_type_str", ""); // empty in lists: the player then asks get_video for the details
        r.put("user_nickname", author == null ? "" : author.getString("nick"));
        r.put("avatar", author == null ? "" : author.getString("avatar"));
        r.put("follow_num", String.valueOf(v.getJSONArray("likes").size()));
        r.put("share", String.valueOf(v.getIntValue("share")));
        r.put("is_follow", v.getJSONArray("likes").contains(viewer) ? 1 : 0);
        r.put("attention", store.isFollowing(viewer, v.getString("uid")) ? 1 : 0);
        return r;
    }

    /** km between the video's place and lat/lng */
    static double distance(JSONObject v, double lat, double lng) {
        double dLat = Math.toRadians(v.getDoubleValue("lat") - lat), dLng = Math.toRadians(v.getDoubleValue("lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(v.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
