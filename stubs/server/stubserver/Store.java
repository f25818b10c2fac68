// Part of the server stand-in (see StandInServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's state. Records are JSONObjects holding the fields the app reads.
 */
public class Store {
    /** id -> user: id, mobile, token, user_sign, nick, avatar, sex, coin, income (coins received, earn), ... */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** mobile -> last SMS code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** served path -> bytes of the files the server keeps */
    public final Map<String, byte[]> files = new HashMap<>();
    /** "group/action" of every request, in order */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /** video calls by channel_id: channel_id, from, to, call_type, status (0 ringing, 1 talking, 2 ended, 3 refused or cancelled), create_time, call_coin, gift_coin, evaluate_<uid> */
    public final Map<String, JSONObject> calls = new java.util.LinkedHashMap<>();
    /** reservations (video_call_api/subscribe_user): from, to, coin, create_time, status (0 new, 1 called) */
    public final List<JSONObject> subscribes = new ArrayList<>();
    /** meeting gifts (meeting_api) by id: id, from, to, coin, status (0 waiting, 1 accepted, 2 refused) */
    public final Map<Integer, JSONObject> meetings = new java.util.LinkedHashMap<>();
    private int nextUserId = 100000;
    /** live rooms by lid (LiveApi): lid, user_id, group_id, title, classified_id, live_fee, free_time, status (1 live),
     *  viewers / watched (uid sets), tickets (uid -> coins given), profit */
    public final Map<String, JSONObject> liveRooms = new java.util.LinkedHashMap<>();
    /** the live categories (LiveTypeInfo: id, title) */
    public final List<JSONObject> liveTypes = new ArrayList<>();
    /** the gifts (LiveGetGiftInfo / GiftInfo: id, name, img, coin) */
    public final List<JSONObject> gifts = new ArrayList<>();
    /** "viewer/host" pairs whose free trial of the host's paid live is used */
    public final java.util.Set<String> liveTrials = new java.util.HashSet<>();
    /** system messages (SystemMessageInfo: id, title, centent, addtime, url) to to_user_id ("0" = everyone) */
    public final List<JSONObject> systemMessages = new ArrayList<>();
    /** mammon_api/get_act_status: 1 while the mammon activity is open */
    public int mammonStatus = 1;
    /** short videos, in publish order: VideoInfo's fields plus video_type, music_id, lat, lng, likes, time */
    public final List<JSONObject> videos = new ArrayList<>();
    /** the video categories (VideoClassifyInfo: id, title) */
    public final List<JSONObject> videoTypes = new ArrayList<>();
    /** comments on videos (BzoneApi.comment): id, video_id, root (the top comment replied under, "" for one on the video), uid, body, time, likes */
    public final List<JSONObject> comments = new ArrayList<>();
    /** uid -> ids of the users they follow */
    public final Map<String, java.util.Set<String>> follows = new HashMap<>();
    /** uid -> ids of the users they blocked (personal_api/black_user) */
    public final Map<String, java.util.Set<String>> blacks = new HashMap<>();
    /** "type\nword" -> how often page_data_api/request_search was asked for it (the hot words) */
    public final Map<String, Integer> searchCounts = new HashMap<>();
    /** uid -> ids of the tracks they collected (music_api/music_collection) */
    public final Map<String, java.util.Set<Integer>> musicCollections = new HashMap<>();
    private int nextVideoId = 0;
    /** the music categories (MusicTypeInfo: id, type_name), filled by MusicApi */
    public final List<JSONObject> musicTypes = new ArrayList<>();
    /** the background music tracks: id, music_name, music_author, music_time, type, recommend, music_url, cover (paths served here) */
    public final List<JSONObject> musics = new ArrayList<>();
    /** orders of pay_api (pay: coins, pay_vip: VIP): id, uid, kind (coin|vip), pid, rid, money, coin or days, status 0 unpaid */
    public final List<JSONObject> orders = new ArrayList<>();
    /** reports (user_api/do_report_user): uid, to_user_id, type, content, imgs (URLs of the kept pictures) */
    public final List<JSONObject> reports = new ArrayList<>();
    /** tokens app_api/get_qiniu_upload_token gave out, which the upload host (QiniuUpload) accepts */
    public final java.util.Set<String> uploadTokens = new java.util.HashSet<>();

    {
        String[] titles = {"搞笑", "舞蹈", "美食", "旅行"};
        for (int i = 0; i < titles.length; i++) {
            JSONObject t = new JSONObject(true);
            t.put("id", i + 1);
            t.put("title", titles[i]);
            videoTypes.add(t);
        }
    }

    /** Coins that reach user from another user (gifts, call minutes, live fees): its balance and its income grow. */
    static void earn(JSONObject user, int coins) {
        user.put("coin", user.getIntValue("coin") + coins);
        user.put("income", user.getIntValue("income") + coins);
    }

    public boolean isFollowing(String uid, String toUid) {
        return follows.containsKey(uid) && follows.get(uid).contains(toUid);
    }

    public JSONObject music(int id) {
        for (JSONObject m : musics) {
            if (m.getIntValue("id") == id) return m;
        }
        return null;
    }

    public JSONObject video(String id) {
        for (JSONObject v : videos) {
            if (v.getString("id").equals(id)) return v;
        }
        return null;
    }

    /**
     * Publishes a video as short_video_api/add_video does: by the user, at the user's last position
     * (lat/lng the app sent with its list requests), in category videoType (an id of videoTypes),
     * with the track music (a record with id, music_name, music_url, cover) or none (null).
     */
    public synchronized JSONObject addVideo(JSONObject user, String title, String videoUrl, String img, String videoType, JSONObject music) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(++nextVideoId));
        v.put("uid", user.getString("id"));
        v.put("title", title);
        v.put("video_url", videoUrl);
        v.put("img", img);
        int type = 0;
        try {
            type = Integer.parseInt(videoType);
        } catch (NumberFormatException ignored) {
        }
        v.put("video_type", type);
        v.put("video_type_str", "");
        for (JSONObject t : videoTypes) {
            if (t.getIntValue("id") == type) v.put("video_type_str", "#" + t.getString("title"));
        }
        v.put("music_id", music == null ? 0 : music.getIntValue("id"));
        v.put("music_name", music == null ? "" : music.getString("music_name"));
        v.put("music_url", music == null ? "" : music.getString("music_url"));
        v.put("music_cover", music == null ? "" : music.getString("cover"));
        v.put("lat", user.getDoubleValue("lat"));
        v.put("lng", user.getDoubleValue("lng"));
        v.put("address", user.getString("city") == null ? "" : user.getString("city"));
        v.put("share", 0);
        v.put("likes", new com.alibaba.fastjson.JSONArray());
        v.put("time", System.currentTimeMillis());
        videos.add(v);
        return v;
    }

    public JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (mobile.equals(u.getString("mobile"))) return u;
        }
        return null;
    }

    /** A new user with the given mobile (may be empty for a WeChat login). */
    public JSONObject newUser(String mobile, int sex) {
        String id = String.valueOf(++nextUserId);
        JSONObject u = new JSONObject(true);
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("nick", "用户" + id);
        u.put("avatar", "");
        u.put("sex", sex);
        u.put("status", 1);
        u.put("coin", 0);
        users.put(id, u);
        return u;
    }
}
