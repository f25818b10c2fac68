// Part of the server stand-in (see StandInServer): user_api.
package stubserver;

/** user_api: the logged-in user's own data. */
public class UserApi implements StandInServer.ApiGroup {
    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** The reasons of a report (ReportInfo: id, title). */
    static final com.alibaba.fastjson.JSONArray REPORT_TYPES = new com.alibaba.fastjson.JSONArray();

    static {
        String[] titles = {"色情低俗", "政治敏感", "广告骚扰", "诈骗", "其他"};
        for (int i = 0; i < titles.length; i++) {
            REPORT_TYPES.add(new com.alibaba.fastjson.JSONObject(true).fluentPut("id", i + 1).fluentPut("title", titles[i]));
        }
    }

    /** Page n (from 1) of a list, SmallVideoApi.PAGE_SIZE long. */
    static <T> java.util.List<T> page(java.util.List<T> all, int n) {
        int from = Math.min((Math.max(n, 1) - 1) * SmallVideoApi.PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + SmallVideoApi.PAGE_SIZE, all.size()));
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "update_device_token":
                req.user().put("phones", req.str("phones"));
                return "";
            case "get_user_status": // uid names the user asked about (UserStatusRequest.setUid)
                return new com.alibaba.fastjson.JSONObject().fluentPut("status", ShortVideoApi.status(store.users.get(req.str("uid"))));
            case "get_comment_list":
                SystemMessageApi.read(store, req.user(), "comment"); // the inbox is read: no more unread count
                return BzoneApi.commentsOnWorksOf(store, req.user().getString("id"));
            case "share_video": // ShareNumberRequest names no video: the user's share count
                req.user().put("share_count", req.user().getIntValue("share_count") + 1);
                return "";
            case "get_user_center_info": { // UserCenterResponse
                com.alibaba.fastjson.JSONObject me = req.user(), r = new com.alibaba.fastjson.JSONObject(true);
                r.put("id", me.getString("id"));
                r.put("user_nickname", me.getString("nick"));
                for (String k : new String[]{"avatar", "sex", "signature", "bg_img", "is_open_do_not_disturb"}) r.put(k, me.get(k));
                r.put("address", me.getString("city"));
                r.put("attention_all", String.valueOf(store.follows.containsKey(me.getString("id")) ? store.follows.get(me.getString("id")).size() : 0));
                r.put("attention_fans", String.valueOf(SystemMessageApi.total(store, me, "fans")));
                r.put("praise", String.valueOf(SystemMessageApi.total(store, me, "praise")));
                return r;
            }
            case "fabulous": { // a like for to_user_id (the call summary): kept on that user, once per liker
                String uid = req.user().getString("id");
                com.alibaba.fastjson.JSONObject to = store.users.get(req.str("to_user_id"));
                if (to == null) throw new StandInServer.ApiError(0, "用户不存在");
                com.alibaba.fastjson.JSONArray likers = to.getJSONArray("fabulous");
                if (likers == null) to.put("fabulous", likers = new com.alibaba.fastjson.JSONArray());
                if (!likers.contains(uid)) likers.add(uid);
                return "";
            }
            case "request_set_do_not_disturb": // type 1 on, 0 off
                req.user().put("is_open_do_not_disturb", req.num("type"));
                return "";
            case "limit_send": { // may the user write to touid: not when touid blocked the user
                String uid = req.user().getString("id");
                String to = req.str("touid");
                if (!store.users.containsKey(to)) throw new StandInServer.ApiError(0, "用户不存在");
                if (store.blacks.containsKey(to) && store.blacks.get(to).contains(uid)) {
                    throw new StandInServer.ApiError(0, "对方已将你拉黑，无法发送消息");
                }
                return "";
            }
            case "request_submit_evaluate": // the labels ("a-b-") the user rates the call channel_id with
                return VideoCallApi.evaluate(store, req);
            case "get_user_coin": // BalanceResponse
                return new com.alibaba.fastjson.JSONObject().fluentPut("coin", req.user().getIntValue("coin"));
            case "edit_user_info": // the fields as saved (it sends none to change)
            case "update_user_info": { // multipart: the AES body (user_nickname, sex, sign, birthday: those sent) and avatar, img0.. files
                com.alibaba.fastjson.JSONObject me = req.user();
                if (req.params.containsKey("user_nickname")) {
                    if (req.str("user_nickname").trim().isEmpty()) throw new StandInServer.ApiError(0, "昵称不能为空");
                    me.put("nick", req.str("user_nickname").trim());
                }
                if (req.num("sex") == 1 || req.num("sex") == 2) me.put("sex", req.num("sex"));
                if (req.params.containsKey("sign")) me.put("signature", req.str("sign"));
                if (req.params.containsKey("birthday")) me.put("birthday", req.str("birthday"));
                if (req.files.containsKey("avatar")) me.put("avatar", req.keep("avatar.jpg", req.files.get("avatar")));
                com.alibaba.fastjson.JSONObject r = new com.alibaba.fastjson.JSONObject(true);
                r.put("avatar", me.getString("avatar"));
                r.put("user_nickname", me.getString("nick"));
                r.put("sex", me.getIntValue("sex"));
                r.put("sign", me.getString("signature"));
                r.put("birthday", me.getString("birthday"));
                return r;
            }
            case "save_img": { // the background picture (file img) of the user's page
                if (!req.files.containsKey("img")) throw new StandInServer.ApiError(0, "请选择图片");
                req.user().put("bg_img", req.keep("bg.jpg", req.files.get("img")));
                return "";
            }
            case "get_fans_list": // List<AboutFansInfo>: who follows to_user_id (0: the user)
            case "get_follow_list": { // List<AboutFansInfo>: whom to_user_id follows
                String uid = req.user().getString("id");
                String of = req.num("to_user_id") == 0 ? uid : req.str("to_user_id");
                java.util.List<String> ids = new java.util.ArrayList<>();
                if (action.equals("get_follow_list")) {
                    if (store.follows.containsKey(of)) ids.addAll(store.follows.get(of));
                } else {
                    for (String u : store.follows.keySet()) if (store.isFollowing(u, of)) ids.add(u);
                }
                if (action.equals("get_fans_list") && of.equals(uid)) SystemMessageApi.read(store, req.user(), "fans");
                java.util.Collections.sort(ids);
                com.alibaba.fastjson.JSONArray rows = new com.alibaba.fastjson.JSONArray();
                for (String id : page(ids, req.num("page"))) {
                    com.alibaba.fastjson.JSONObject u = store.users.get(id), row = new com.alibaba.fastjson.JSONObject(true);
                    row.put("id", id);
                    row.put("avatar", u.getString("avatar"));
                    row.put("user_nickname", u.getString("nick"));
                    row.put("sex", u.getString("sex"));
                    row.put("level", u.getIntValue("level") + 1); // as LiveApi: levels start at 1
                    row.put("focus", store.isFollowing(uid, id) ? 1 : 0);
                    rows.add(row);
                }
                return rows;
            }
            case "get_contact_list": { // List<ContactsInfo>: the users whose mobile is in the address book the user uploaded (phones: [{name, phone}])
                com.alibaba.fastjson.JSONObject me = req.user();
                com.alibaba.fastjson.JSONArray book = com.alibaba.fastjson.JSON.parseArray(me.getString("phones") == null || me.getString("phones").isEmpty() ? "[]" : me.getString("phones"));
                java.util.List<Object> rows = new java.util.ArrayList<>();
                for (int i = 0; i < book.size(); i++) {
                    com.alibaba.fastjson.JSONObject entry = book.getJSONObject(i);
                    com.alibaba.fastjson.JSONObject u = store.userByMobile(entry.getString("phone") == null ? "" : entry.getString("phone"));
                    if (u == null || u == me || u.getString("mobile").isEmpty()) continue;
                    com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject(true);
                    row.put("id", u.getString("id"));
                    row.put("avatar", u.getString("avatar"));
                    row.put("user_nickname", u.getString("nick"));
                    row.put("name", entry.getString("name"));
                    rows.add(row);
                }
                return new com.alibaba.fastjson.JSONArray(new java.util.ArrayList<>(page(rows, req.num("page"))));
            }
            case "do_report_user": { // multipart: the AES body (toUid, type, content) and the pictures img0..
                com.alibaba.fastjson.JSONObject me = req.user();
                if (!store.users.containsKey(req.str("toUid"))) throw new StandInServer.ApiError(0, "用户不存在");
                RechargeApi.byId(REPORT_TYPES, req.num("type"), "请选择举报原因");
                com.alibaba.fastjson.JSONArray imgs = new com.alibaba.fastjson.JSONArray();
                for (java.util.Map.Entry<String, byte[]> f : req.files.entrySet()) imgs.add(req.keep("report_" + f.getKey() + ".jpg", f.getValue()));
                com.alibaba.fastjson.JSONObject report = new com.alibaba.fastjson.JSONObject(true);
                report.put("uid", me.getString("id"));
                report.put("to_user_id", req.str("toUid"));
                report.put("type", req.num("type"));
                report.put("content", req.str("content"));
                report.put("imgs", imgs);
                store.reports.add(report);
                return new com.alibaba.fastjson.JSONArray();
            }
            case "request_submit_auth_info": { // the ID pictures (URLs of uploads kept here), name and phone; reviewed later (status 0)
                com.alibaba.fastjson.JSONObject me = req.user();
                for (String k : new String[]{"card1", "card2"}) {
                    String url = req.str(k);
                    if (!url.startsWith(req.server.root()) || !store.files.containsKey(url.substring(req.server.root().length()))) {
                        throw new StandInServer.ApiError(0, "证件照未上传");
                    }
                }
                if (req.str("nickname").isEmpty() || !req.str("phone").matches("^1\\d{10}$")) throw new StandInServer.ApiError(0, "请填写真实姓名和手机号");
                com.alibaba.fastjson.JSONObject auth = new com.alibaba.fastjson.JSONObject(true);
                for (String k : new String[]{"card1", "card2", "nickname", "phone"}) auth.put(k, req.str(k));
                auth.put("status", 0);
                me.put("auth", auth);
                return "";
            }
            case "get_set_info": { // AuthStatusResponse: the auth status (-1 none, 0 reviewing, 1 passed, 2 refused) and the prices
                com.alibaba.fastjson.JSONObject me = req.user(), r = new com.alibaba.fastjson.JSONObject(true);
                r.put("status", me.getJSONObject("auth") == null ? -1 : me.getJSONObject("auth").getIntValue("status"));
                r.put("msg", me.getJSONObject("auth") == null ? "你还没上传视频认证哦" : "");
                for (String k : new String[]{"meeting_coin", "live_deduction", "video_deduction"}) r.put(k, String.valueOf(me.getIntValue(k)));
                return r;
            }
            case "change_video_line_money": // type 1 the video call price, 2 the voice call price
            case "set_meeting_coin": {
                if (!req.str("coin").matches("\\d{1,6}")) throw new StandInServer.ApiError(0, "请输入正确的价格");
                String k = action.equals("set_meeting_coin") ? "meeting_coin" : req.num("type") == 1 ? "video_deduction" : "live_deduction";
                req.user().put(k, req.num("coin"));
                return "";
            }
            case "loginout": // ends the session: the token is no longer accepted
                req.user().remove("token");
                return "";
            default:
                throw new StandInServer.ApiError(0, "unknown action user_api/" + action);
        }
    }
}
