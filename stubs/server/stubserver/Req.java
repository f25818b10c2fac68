// Part of the server stand-in (see StandInServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One request: its parameters (the app's AES-encrypted JSON body, the "body" part of a multipart
 * form, or the query string) and its uploaded files (multipart parts with a filename).
 */
public class Req {
    private static final byte[] KEY = "vl2019brabenoKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "vl2019brabenoIv0".getBytes(StandardCharsets.UTF_8);

    public final StandInServer server;
    public final JSONObject params;
    /** part name -> bytes of each uploaded file, in the order sent */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(StandInServer server, String contentType, byte[] body, String query) {
        this.server = server;
        JSONObject p = new JSONObject();
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(decode(a[0]), a.length > 1 ? decode(a[1]) : "");
            }
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
            for (Part part : Part.split(body, boundary)) {
                if (part.filename != null) {
                    files.put(part.name, part.data);
                } else if ("body".equals(part.name)) {
                    p.putAll(parse(new String(part.data, StandardCharsets.UTF_8)));
                } else {
                    p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        params = p;
    }

    /** The app sends JSON, AES/CBC/PKCS5Padding-encrypted and Base64-encoded (AESUtils). */
    static JSONObject parse(String text) {
        text = text.trim();
        if (!text.startsWith("{")) {
            text = decrypt(text);
        }
        return JSON.parseObject(text);
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("body is not the app's encrypted JSON", e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public String str(String key) {
        String v = params.getString(key);
        return v == null ? "" : v;
    }

    public int num(String key) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The logged-in user this request carries (uid + token), else code 10001. */
    public JSONObject user() throws StandInServer.ApiError {
        JSONObject user = server.store.users.get(str("uid"));
        if (user == null || !str("token").equals(user.getString("token"))) {
            throw new StandInServer.ApiError(10001, "登录已过期，请重新登录");
        }
        return user;
    }

    /** Stores an uploaded file and returns the URL it is served back at. */
    public String keep(String name, byte[] data) {
        String path = "/upload/" + (server.store.files.size() + 1) + "_" + name;
        server.store.files.put(path, data);
        return server.root() + path;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String filename;
        byte[] data;

        static java.util.List<Part> split(byte[] body, String boundary) {
            java.util.List<Part> parts = new java.util.ArrayList<>();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attr(headers, "name");
                part.filename = attr(headers, "filename");
                part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static String attr(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 3;
            return headers.substring(s, headers.indexOf('"', s));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
