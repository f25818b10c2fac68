// Part of the server stand-in (see StandInServer): the Qiniu upload host (form upload) and its tokens.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Qiniu's form upload (POST / as multipart: token, key, crc32, file), answered as Qiniu does: 200
 * {hash, key} with an X-Reqid, or 401 {error} for a token not given out here, 406 for a wrong
 * crc32. The file is kept and served back at domain + "/" + key.
 */
public class QiniuUpload {
    /** where the uploaded keys are served: the domain app_api/get_qiniu_upload_token answers */
    static final String DIR = "/upload";

    /** A new upload token (access key : sign : policy, as Qiniu's SDK parses it) and the domain. */
    static JSONObject token(StandInServer server) {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "videoline");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        server.store.uploadTokens.add(token);
        JSONObject r = new JSONObject(true);
        r.put("token", token);
        r.put("domain", server.root() + DIR);
        return r;
    }

    static void serve(StandInServer server, HttpExchange ex, byte[] body) throws IOException {
        Req req = new Req(server, ex.getRequestHeaders().getFirst("Content-Type"), body, null);
        byte[] file = req.files.get("file");
        JSONObject answer = new JSONObject(true);
        int status = 200;
        CRC32 crc = new CRC32();
        if (file != null) crc.update(file);
        synchronized (server.store) {
            if (!server.store.uploadTokens.contains(req.str("token"))) {
                status = 401;
                answer.put("error", "bad token");
            } else if (file == null || req.str("key").isEmpty()) {
                status = 400;
                answer.put("error", "file or key missing");
            } else if (!req.str("crc32").isEmpty() && !req.str("crc32").equals(String.valueOf(crc.getValue()))) {
                status = 406;
                answer.put("error", "crc32 not match");
            } else {
                server.store.files.put(DIR + "/" + req.str("key"), file);
                answer.put("hash", Long.toHexString(crc.getValue()));
                answer.put("key", req.str("key"));
            }
        }
        server.store.log.add("qiniu/upload");
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
