// Part of the server stand-in (see StandInServer): page_data_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;

/** page_data_api: lists for the app's pages. */
public class PageDataApi implements StandInServer.ApiGroup {
    /** the search tabs (SearchTypeInfo) */
    static final com.alibaba.fastjson.JSONArray SEARCH_TYPES = com.alibaba.fastjson.JSON.parseArray(
            "[{type:'user',name:'用户'},{type:'video',name:'视频'},{type:'online',name:'直播'},{type:'music',name:'音乐'}]");
    private final Store store;

    PageDataApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "get_my_subscribe_user_list": // List<SubscribeInfo>: reservations (video_call_api/subscribe_user)
                return VideoCallApi.subscribeList(store, req);
            case "request_get_evaluate_list": // List<EvaluateInfo>: the labels a call can be rated with
                req.user();
                return VideoCallApi.LABELS;
            case "get_gift_list": // List<GiftInfo>: the gift catalogue (Store.gifts)
                req.user();
                return new JSONArray(new java.util.ArrayList<Object>(store.gifts));
            case "black_list": { // List<LoginResponse>: the users the user blocked (Store.blacks), by id
                String uid = req.user().getString("id");
                java.util.List<String> ids = new java.util.ArrayList<>(store.blacks.containsKey(uid) ? store.blacks.get(uid) : new java.util.HashSet<String>());
                java.util.Collections.sort(ids);
                JSONArray page = new JSONArray();
                int from = (Math.max(req.num("page"), 1) - 1) * SmallVideoApi.PAGE_SIZE;
                for (int i = from; i < Math.min(from + SmallVideoApi.PAGE_SIZE, ids.size()); i++) {
                    com.alibaba.fastjson.JSONObject u = store.users.get(ids.get(i)), row = new com.alibaba.fastjson.JSONObject(true);
                    for (String k : new String[]{"id", "nick", "avatar", "sex"}) row.put(k, u.get(k));
                    page.add(row);
                }
                return page;
            }
            case "get_report_type": // List<ReportInfo>: the reasons do_report_user takes
                req.user();
                return UserApi.REPORT_TYPES;
            case "get_wealth_page_info": // WealthInfo: the coin balance
                return new com.alibaba.fastjson.JSONObject().fluentPut("coin", String.valueOf(req.user().getIntValue("coin")));
            case "request_search": // a page of users, videos, live rooms or tracks, as JSON text
                return SmallVideoApi.search(store, req);
            case "search_hot":
                req.user();
                return SmallVideoApi.hotWords(store);
            case "search_type":
                req.user();
                return SEARCH_TYPES;
            default:
                throw new StandInServer.ApiError(0, "unknown action page_data_api/" + action);
        }
    }
}
