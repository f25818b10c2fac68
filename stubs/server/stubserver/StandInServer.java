// Stand-in for the app's server (Constants.SERVER_URL names a host that is not here): a small HTTP
// server on 127.0.0.1 answering the HttpService endpoints the jobs call, from its own state.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes {@code <base>group/action} to the handler of the group (one class per API group, e.g.
 * login_api -> LoginApi) and answers {code, msg, data}: code 1 ok, other codes as BaseApi reads them.
 * Files it keeps (uploads) are served back under /upload/, its web pages as AppApi.page makes them.
 */
public class StandInServer {
    public static final String API_PATH = "/mapi/public/index.php/api/";

    private static StandInServer sInstance;

    public final Store store = new Store();
    private final Map<String, ApiGroup> groups = new HashMap<>();
    private HttpServer http;

    /** Handler of one API group; returns the data part of the answer or throws ApiError. */
    public interface ApiGroup {
        Object handle(String action, Req req) throws ApiError;
    }

    /** A reply with a code other than 1. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The server of this JVM, started on first use on a free port. */
    public static synchronized StandInServer get() {
        if (sInstance == null) {
            sInstance = new StandInServer();
            sInstance.start(0);
        }
        return sInstance;
    }

    public StandInServer() {
        groups.put("login_api", new LoginApi(store));
        groups.put("app_api", new AppApi());
        groups.put("user_api", new UserApi(store));
        groups.put("live_api", new LiveApi(store));
        groups.put("live_fee_api", new LiveFeeApi(store));
        groups.put("deal_api", new DealApi(store));
        groups.put("page_data_api", new PageDataApi(store));
        groups.put("video_call_api", new VideoCallApi(store));
        groups.put("meeting_api", new MeetingApi(store));
        groups.put("small_video_api", new SmallVideoApi(store));
        groups.put("short_video_api", new ShortVideoApi(store));
        groups.put("bzone_api", new BzoneApi(store));
        groups.put("red_packet_api", new RedPacketApi(store));
        groups.put("personal_api", new PersonalApi(store));
        groups.put("system_message_api", new SystemMessageApi(store));
        groups.put("mammon_api", new MammonApi(store));
        groups.put("answer_api", new AnswerApi(store));
        groups.put("recharge_api", new RechargeApi(store));
        groups.put("pay_api", new PayApi(store));
        groups.put("vip_api", new VipApi(store));
        groups.put("invite_api", new InviteApi(store));
        groups.put("music_api", new MusicApi(store));
        groups.put("recommended_api", new RecommendedApi(store));
    }

    public void register(String group, ApiGroup api) {
        groups.put(group, api);
    }

    public void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The base URL the app takes from the setting videoline.server. */
    public String baseUrl() {
        return root() + API_PATH;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/upload/") && "GET".equals(ex.getRequestMethod())) {
            byte[] file = store.files.get(path);
            reply(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
            QiniuUpload.serve(this, ex, body);
            return;
        }
        JSONObject answer = new JSONObject(true);
        if (!path.startsWith(API_PATH)) {
            String page;
            synchronized (store) {
                page = AppApi.page(path, new Req(this, null, new byte[0], ex.getRequestURI().getRawQuery()));
            }
            if (page == null) {
                reply(ex, 404, new byte[0], "text/plain");
            } else {
                reply(ex, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            return;
        }
        String[] route = path.substring(API_PATH.length()).split("/");
        ApiGroup group = route.length == 2 ? groups.get(route[0].toLowerCase()) : null;
        if (group == null) {
            reply(ex, 404, new byte[0], "text/plain");
            return;
        }
        try {
            Req req = new Req(this, ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRequestURI().getRawQuery());
            Object data;
            synchronized (store) {
                data = group.handle(route[1], req);
            }
            answer.put("code", 1);
            answer.put("msg", "");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", null);
        }
        reply(ex, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        store.log.add(route[0] + "/" + route[1]);
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
