// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (stubs/backend): an HTTP server on a loopback port that answers the
 * app's calls from the in-memory State. Every reply is the envelope {code, data}: 200 ok, 400 with
 * a message in data, 500 on an unexpected failure, 102 when a request needing login has no valid
 * token. Endpoints are grouped by area, one class each (AuthApi, FileApi ...), whose
 * register(Backend) adds its routes with on(path, api); a new area is one more line below.
 * Requests are handled one at a time, so the state needs no locking.
 */
public class Backend {
    private static final Gson GSON = new Gson();

    public final State state = new State();
    private final Map<String, Api> routes = new LinkedHashMap<>();
    private HttpServer server;

    public Backend() {
        AuthApi.register(this);
        FileApi.register(this);
        FeedApi.register(this);
        ShopApi.register(this);
        CheckoutApi.register(this);
        OrderApi.register(this);
        PcenterApi.register(this);
        WalletApi.register(this);
        FxApi.register(this);
    }

    /** Adds an endpoint; a path ending in "/*" takes every path under it (the rest is Req.rest). */
    public void on(String path, Api api) {
        routes.put(path, api);
    }

    /** Starts on a free loopback port. */
    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:PORT, the value for App's base URL setting. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** A file sent as it is, not in the envelope. */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rest = "";
        Api api = routes.get(path);
        for (Map.Entry<String, Api> e : routes.entrySet()) {
            String prefix = e.getKey().substring(0, e.getKey().length() - 1);
            if (api == null && e.getKey().endsWith("/*") && path.startsWith(prefix)) {
                api = e.getValue();
                rest = path.substring(prefix.length());
            }
        }
        JsonObject reply = new JsonObject();
        Object data;
        int status = 200;
        try {
            if (api == null) {
                throw new Reply(404, "no such path " + path);
            }
            Req req = new Req(state, ex.getRequestMethod(), rest, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(),
                    ex.getRequestHeaders().getFirst("token"));
            data = api.handle(req);
            if (data instanceof Raw) {
                send(ex, 200, ((Raw) data).type, ((Raw) data).bytes);
                return;
            }
            reply.addProperty("code", 200);
            for (Map.Entry<String, Object> e : req.extras.entrySet()) {
                reply.add(e.getKey(), GSON.toJsonTree(e.getValue()));
            }
        } catch (Reply r) {
            status = r.code == 404 ? 404 : 200;
            reply.addProperty("code", r.code);
            data = r.data;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            data = String.valueOf(e);
        }
        reply.add("data", GSON.toJsonTree(data));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
