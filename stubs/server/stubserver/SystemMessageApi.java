// Part of the server stand-in (see StandInServer): system_message_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * system_message_api: the unread counts of the message tab and the system messages. A count is what
 * the state holds beyond what the user has read: the user's read_&lt;kind&gt; holds the total at the
 * last read (read(...), called by the list that shows that kind).
 */
public class SystemMessageApi implements StandInServer.ApiGroup {
    private final Store store;

    SystemMessageApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        switch (action) {
            case "unread_messages": {
                JSONObject r = new JSONObject(true);
                for (String kind : new String[]{"system_message", "fans", "praise", "comment", "subscribe"}) {
                    int total = total(store, me, kind), seen = Math.min(total, me.getIntValue("read_" + kind));
                    me.put("read_" + kind, seen); // fewer now (unfollowed, unliked): what comes next is new
                    r.put(kind, total - seen);
                }
                r.put("contacts", 0); // the contact list holds no news
                return r;
            }
            case "get_system_message": {
                JSONArray page = new JSONArray();
                int from = (Math.max(req.num("page"), 1) - 1) * SmallVideoApi.PAGE_SIZE, n = 0;
                for (int i = store.systemMessages.size() - 1; i >= 0; i--) {
                    JSONObject m = store.systemMessages.get(i);
                    if (!toMe(m, me)) continue;
                    if (n >= from && n < from + SmallVideoApi.PAGE_SIZE) page.add(m);
                    n++;
                }
                read(store, me, "system_message");
                return page;
            }
            default:
                throw new StandInServer.ApiError(0, "unknown action system_message_api/" + action);
        }
    }

    /** Marks everything of a kind (system_message, fans, praise, comment) as read by the user. */
    static void read(Store store, JSONObject me, String kind) {
        me.put("read_" + kind, total(store, me, kind));
    }

    private static boolean toMe(JSONObject m, JSONObject me) {
        String to = m.getString("to_user_id");
        return to == null || "0".equals(to) || to.equals(me.getString("id"));
    }

    /** How many of a kind the state holds for the user. */
    static int total(Store store, JSONObject me, String kind) {
        String id = me.getString("id");
        int n = 0;
        switch (kind) {
            case "system_message":
                for (JSONObject m : store.systemMessages) if (toMe(m, me)) n++;
                break;
            case "fans":
                for (String uid : store.follows.keySet()) if (store.isFollowing(uid, id)) n++;
                break;
            case "praise":
                for (JSONObject v : store.videos) if (id.equals(v.getString("uid"))) n += v.getJSONArray("likes").size();
                break;
            case "subscribe": // reservations made for the user, not yet called back
                for (JSONObject r : store.subscribes) if (id.equals(r.getString("to")) && r.getIntValue("status") == 0) n++;
                break;
            case "comment": // as the comments inbox (user_api/get_comment_list) lists them
                n = BzoneApi.commentsOnWorksOf(store, id).size();
                break;
        }
        return n;
    }
}
