// Part of the server stand-in (see StandInServer): app_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** app_api: the app's configuration. */
public class AppApi implements StandInServer.ApiGroup {
    private final Store store;
    /** what app_api/config answers; a run or test may change it */
    public final JSONObject config = new JSONObject(true);

    AppApi(Store store) {
        this.store = store;
        config.put("android_version", "1.0.0");
        config.put("currency_name", "金币");
        config.put("heartbeat", 30);
        config.put("live_heart_time", "10");
        config.put("dirty_word", "脏话");
        config.put("open_invite", "1");
        config.put("share_title", "短视频");
        config.put("share_content", "来看看这些短视频");
        config.put("app_h5", new JSONObject());
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "config":
                return config;
            case "interval":
                req.user().put("online_at", System.currentTimeMillis());
                return "";
            default:
                throw new StandInServer.ApiError(0, "unknown action app_api/" + action);
        }
    }
}
