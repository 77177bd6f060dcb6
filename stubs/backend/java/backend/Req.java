// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (part of stubs/backend): one request. Parameters come from the
 * query, a form, a JSON object or multipart fields alike; the token from the "token" header or
 * parameter.
 */
public class Req {
    public final State state;
    public final String method;
    /** The part of the path after a "/*" route's prefix ("" for exact routes). */
    public final String rest;
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by field name: [0] = file name, [1] = content. */
    public final Map<String, Object[]> files = new HashMap<>();
    final Map<String, Object> extras = new HashMap<>();
    private final String token;

    Req(State state, String method, String rest, String query, String contentType, byte[] body, String tokenHeader) {
        this.state = state;
        this.method = method;
        this.rest = rest;
        decodeForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            decodeMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        }
        this.token = tokenHeader != null ? tokenHeader : params.get("token");
    }

    /** A parameter, or null. */
    public String str(String name) {
        return params.get(name);
    }

    /** A parameter that must be given and not empty, else a 400 reply. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.bad("缺少参数" + name);
        }
        return v;
    }

    public int num(String name, int def) {
        String v = params.get(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Reply.bad("参数" + name + "有误");
        }
    }

    /** The logged-in user, or a 102 reply when the token is missing or unknown. */
    public JsonObject user() {
        JsonObject user = state.userOfToken(token);
        if (user == null) {
            throw Reply.notLoggedIn();
        }
        return user;
    }

    public String token() {
        return token;
    }

    /** One page of the list by the "page" (1-based) and "limit" (default 10) parameters. */
    public <T> List<T> page(List<T> all) {
        int limit = Math.max(1, num("limit", 10));
        int from = (Math.max(1, num("page", 1)) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Adds a top-level field beside code and data (e.g. "count"). */
    public void extra(String name, Object value) {
        extras.put(name, value);
    }

    private void decodeForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void decodeMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (filename != null) {
                files.put(name, new Object[]{filename, content});
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
