// Part of the server stand-in (see StandInServer): app_api.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** app_api: the app's configuration; also the server's own web pages (H5) that it hands out. */
public class AppApi implements StandInServer.ApiGroup {
    /** the user agreement that the login screen opens */
    static final String AGREEMENT = "/admin/public/portal/article/index/id/7.html";
    /** the H5 pages (WebUrlDataInfo) the settings, wallet and voice call open: name -> title */
    private static final String[][] PAGES = {{"about_me", "关于我们"}, {"user_withdrawal", "收益提现"}, {"my_detail", "明细"},
            {"user_feedback", "意见反馈"}, {"newbie_guide", "新手引导"}, {"invite_share_menu", "邀请好友"}, {"my_Level", "我的等级"},
            {"turntable_url", "幸运转盘"}};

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
                JSONObject h5 = new JSONObject(true);
                String who = ""; // the wallet's pages are the asking user's own
                try {
                    JSONObject me = req.user();
                    who = "?uid=" + me.getString("id") + "&token=" + me.getString("token");
                } catch (StandInServer.ApiError notLoggedIn) {
                }
                for (String[] page : PAGES) {
                    h5.put(page[0], req.server.root() + "/h5/" + page[0] + ".html" + (walletPage(page[0]) ? who : ""));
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

    /** user_withdrawal and my_detail: the user's own coins and income. */
    private static boolean walletPage(String name) {
        return "user_withdrawal".equals(name) || "my_detail".equals(name);
    }

    /**
     * The page at path (the agreement or an H5 page), or null: its title and, where the query names a
     * user (uid and token), that user's nickname, with the coins and income on the wallet's pages.
     */
    static String page(String path, Req req) {
        String name = path.startsWith("/h5/") && path.endsWith(".html") ? path.substring(4, path.length() - 5) : null;
        String title = path.equals(AGREEMENT) ? "用户协议" : null;
        for (String[] page : PAGES) {
            if (page[0].equals(name)) title = page[1];
        }
        if (title == null) return null;
        StringBuilder body = new StringBuilder("<h1>").append(title).append("</h1>");
        try {
            JSONObject user = req.user();
            body.append("<p>").append(user.getString("nick")).append("</p>");
            if (walletPage(name)) {
                body.append("<p>金币 ").append(user.getIntValue("coin")).append("</p><p>收益 ").append(user.getIntValue("income")).append("</p>");
            }
        } catch (StandInServer.ApiError noUser) {
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
