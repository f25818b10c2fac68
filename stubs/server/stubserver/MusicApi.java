// Part of the server stand-in (see StandInServer): music_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * music_api: the background music catalogue (Store.musicTypes, Store.musics), its recommended and
 * per-category lists, search and each user's collection. The tracks' files are served under
 * /upload/music/ (silence: 16000 bytes a second, as a 128 kbit/s MP3).
 */
public class MusicApi implements StandInServer.ApiGroup {
    /** tracks per page of the pagers of the find page */
    static final int PAGER_SIZE = 3;
    private final Store store;

    MusicApi(Store store) {
        this.store = store;
        String[] types = {"流行", "摇滚", "民谣", "电子", "古风", "儿歌"};
        String[][] tracks = {{"晴天", "周杰伦"}, {"稻香", "周杰伦"}, {"夜空中最亮的星", "逃跑计划"}, {"海阔天空", "Beyond"},
                {"成都", "赵雷"}, {"南山南", "马頔"}, {"野狼disco", "宝石Gem"}, {"卡路里", "火箭少女101"},
                {"琵琶行", "奇然"}, {"赤伶", "HITA"}, {"小星星", "童声合唱"}};
        for (int i = 0; i < types.length; i++) {
            JSONObject t = new JSONObject(true);
            t.put("id", i + 1);
            t.put("type_name", types[i]);
            store.musicTypes.add(t);
        }
        for (int i = 0; i < tracks.length; i++) {
            int seconds = 8 + i;
            JSONObject m = new JSONObject(true);
            m.put("id", i + 1);
            m.put("music_name", tracks[i][0]);
            m.put("music_author", tracks[i][1]);
            m.put("type", i < 10 ? i / 2 + 1 : 6);
            m.put("recommend", i % 3 != 2);
            m.put("music_time", String.format("00:%02d", seconds));
            m.put("music_url", "/upload/music/" + (i + 1) + ".mp3");
            m.put("cover", "/upload/music/" + (i + 1) + ".png");
            store.files.put(m.getString("music_url"), new byte[16000 * seconds]);
            store.files.put(m.getString("cover"), png(0x3050a0 + i * 0x101010));
            store.musics.add(m);
        }
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        String uid = req.user().getString("id");
        switch (action) {
            case "get_index_recommend_music_list": {
                List<JSONObject> list = recommended();
                JSONObject r = new JSONObject(true);
                String[] keys = {"list_one", "list_two", "list_three", "list_four"};
                for (int i = 0; i < keys.length; i++) {
                    r.put(keys[i], views(req, list.subList(Math.min(list.size(), i * PAGER_SIZE),
                            Math.min(list.size(), (i + 1) * PAGER_SIZE)), uid));
                }
                return r;
            }
            case "get_recommend_music_list":
                return page(req, recommended(), uid);
            case "get_music_type":
                // 1: the few the find page shows, 2: all
                return req.num("id") == 1 ? store.musicTypes.subList(0, 4) : store.musicTypes;
            case "get_index_type_music_list": {
                JSONArray a = new JSONArray();
                for (JSONObject t : store.musicTypes) {
                    List<JSONObject> list = ofType(t.getIntValue("id"));
                    if (list.isEmpty()) continue;
                    JSONArray pages = new JSONArray();
                    for (int i = 0; i < list.size(); i += PAGER_SIZE) {
                        pages.add(views(req, list.subList(i, Math.min(list.size(), i + PAGER_SIZE)), uid));
                    }
                    JSONObject r = new JSONObject(true);
                    r.put("id", a.size() + 1);
                    r.put("tid", t.get("id"));
                    r.put("type_name", t.get("type_name"));
                    r.put("music_list", pages);
                    a.add(r);
                }
                return a;
            }
            case "get_type_music_list":
                return page(req, ofType(req.num("musicType")), uid);
            case "get_search": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject m : store.musics) {
                    if (m.getString("music_name").contains(req.str("key")) || m.getString("music_author").contains(req.str("key"))) {
                        list.add(m);
                    }
                }
                return page(req, list, uid);
            }
            case "music_collection": {
                JSONObject m = store.music(req.num("musicId"));
                if (m == null) throw new StandInServer.ApiError(0, "音乐不存在");
                Set<Integer> mine = store.musicCollections.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                if (!mine.remove(m.getInteger("id"))) mine.add(m.getInteger("id"));
                return view(req, m, uid);
            }
            case "get_my_recommend_list": {
                List<JSONObject> list = new ArrayList<>();
                for (int id : store.musicCollections.getOrDefault(uid, new LinkedHashSet<>())) list.add(store.music(id));
                return page(req, list, uid);
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action music_api/" + action);
        }
    }

    private List<JSONObject> recommended() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.musics) if (m.getBooleanValue("recommend")) list.add(m);
        return list;
    }

    private List<JSONObject> ofType(int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.musics) if (m.getIntValue("type") == type) list.add(m);
        return list;
    }

    private JSONArray page(Req req, List<JSONObject> list, String uid) {
        int from = (Math.max(req.num("page"), 1) - 1) * SmallVideoApi.PAGE_SIZE;
        return views(req, list.subList(Math.min(list.size(), from), Math.min(list.size(), from + SmallVideoApi.PAGE_SIZE)), uid);
    }

    private JSONArray views(Req req, List<JSONObject> list, String uid) {
        JSONArray a = new JSONArray();
        for (JSONObject m : list) a.add(view(req, m, uid));
        return a;
    }

    /** A track as the app reads it (MusicListInfo) for the user uid, its files at this server; null for none. */
    static JSONObject view(Req req, JSONObject m, String uid) {
        if (m == null) return null;
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"id", "music_name", "music_author", "music_time"}) r.put(k, m.get(k));
        r.put("music_url", req.server.root() + m.getString("music_url"));
        r.put("cover", req.server.root() + m.getString("cover"));
        Set<Integer> mine = req.server.store.musicCollections.get(uid);
        r.put("is_collection", mine != null && mine.contains(m.getInteger("id")) ? 1 : 0);
        r.put("start_time", 0);
        return r;
    }

    /** A small image of one colour, as PNG. */
    static byte[] png(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
