// Part of the server stand-in (see StandInServer): app_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** app_api: the app's configuration. */
public class AppApi implements StandInServer.ApiGroup {
    /** what app_api/config answers; a run or test may change it */
    public final JSONObject config = new JSONObject(true);

    AppApi() {
        config.put("android_version", "1.0.0");
        config.put("currency_name", "金币");
        config.put("heartbeat", 30);
        config.put("live_heart_time", "10");
        config.put("live_in_alert", "欢迎来到直播间，请文明发言");
        config.put("app_qgorq_key", "standin-agora-app-id");
        config.put("dirty_word", "脏话");
        config.put("open_invite", "1");
        config.put("share_title", "短视频");
        config.put("share_content", "来看看这些短视频");
        config.put("upload_short_video_time_limit", 40);
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "config":
                JSONObject h5 = new JSONObject(true); // the H5 pages (WebUrlDataInfo) the settings and wallet open
                for (String k : new String[]{"about_me", "user_withdrawal", "my_detail", "user_feedback", "newbie_guide", "invite_share_menu", "my_Level"}) {
                    h5.put(k, req.server.root() + "/h5/" + k + ".html");
                }
                config.put("app_h5", h5);
                return config;
            case "get_qiniu_upload_token":
                req.user();
                return QiniuUpload.token(req.server);
            case "interval":
                req.user().put("online_at", System.currentTimeMillis());
                return "";
            default:
                throw new StandInServer.ApiError(0, "unknown action app_api/" + action);
        }
    }
}
