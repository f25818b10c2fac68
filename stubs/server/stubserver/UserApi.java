// Part of the server stand-in (see StandInServer): user_api.
package stubserver;

/** user_api: the logged-in user's own data. */
public class UserApi implements StandInServer.ApiGroup {
    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        switch (action) {
            case "update_device_token":
                req.user().put("phones", req.str("phones"));
                return "";
            default:
                throw new StandInServer.ApiError(0, "unknown action user_api/" + action);
        }
    }
}
