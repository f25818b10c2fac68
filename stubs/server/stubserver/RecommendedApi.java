// Part of the server stand-in (see StandInServer): recommended_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** recommended_api: the rolling banners of a page (shuffling "2": the music picker). */
public class RecommendedApi implements StandInServer.ApiGroup {
    /** the banners: shuffling (the page), image (a path served here) */
    public final JSONArray banners = new JSONArray();

    RecommendedApi(Store store) {
        for (int i = 1; i <= 3; i++) {
            JSONObject b = new JSONObject(true);
            b.put("shuffling", "2");
            b.put("image", "/upload/banner/" + i + ".png");
            store.files.put(b.getString("image"), MusicApi.png(0xc04060 + i * 0x202000));
            banners.add(b);
        }
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        if (!"shuffling".equals(action)) throw new StandInServer.ApiError(0, "unknown action recommended_api/" + action);
        JSONArray a = new JSONArray();
        for (int i = 0; i < banners.size(); i++) {
            if (!banners.getJSONObject(i).getString("shuffling").equals(req.str("shuffling"))) continue;
            JSONObject r = new JSONObject(true);
            r.put("image", req.server.root() + banners.getJSONObject(i).getString("image"));
            a.add(r);
        }
        return a;
    }
}
