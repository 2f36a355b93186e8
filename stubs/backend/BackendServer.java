/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * with in-memory state and a seed file (seed.json). It answers the app's paths with the envelope
 * {"status":"200","message":..,"data":..}, or another status with a message on failure.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class BackendServer {
    static final Logger LOG = Logger.getLogger("backend");

    /** A request as the handlers see it: its parameters, the caller (null when no valid token). */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        /** Uploaded files by part name: the file name, then the bytes. */
        public final Map<String, Object[]> files = new HashMap<>();
        public JsonObject user;
        String host;

        public String param(String name) {
            return params.get(name);
        }

        /** A path of a stored file as a URL on this server. */
        public String url(String path) {
            return path == null || !path.startsWith("/") ? path : "http://" + host + path;
        }
    }

    /** Thrown by a handler to answer with another status. */
    public static class Failure extends RuntimeException {
        final String status;

        public Failure(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Handler {
        /** Returns the data of a "200" answer. */
        Object handle(Call call);
    }

    public final Store store;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();

    public BackendServer(int port) throws IOException {
        store = Store.seeded();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Routes.register(this);
        AccountRoutes.register(this);
        JobRoutes.register(this);
        QlmRoutes.register(this);
        BoleRoutes.register(this);
        ImRoutes.register(this);
    }

    /** A path that answers without a login. */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        open.put(path, true);
    }

    /** A path that needs the token of a logged-in user. */
    public void user(String path, Handler handler) {
        routes.put(path, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public BackendServer start() {
        server.start();
        LOG.info("backend listening on http://127.0.0.1:" + port() + "/");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                byte[] file = store.files.get(path.substring("files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                answer(exchange, "404", "no such path: " + path, null);
                return;
            }
            Call call = read(exchange);
            if (call.user == null && !open.containsKey(path)) {
                answer(exchange, "401", "请先登录", null);
                return;
            }
            Object data;
            synchronized (store) {
                data = handler.handle(call);
            }
            answer(exchange, "200", "操作成功", data);
        } catch (Failure failure) {
            answer(exchange, failure.status, failure.getMessage(), null);
        } catch (RuntimeException e) {
            LOG.warning(path + ": " + e);
            answer(exchange, "500", "服务器错误", null);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.host = exchange.getRequestHeaders().getFirst("Host");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.params);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()), call);
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                call.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, call.params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.user = store.userByToken(auth.substring("Bearer ".length()));
        }
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body by its boundary into parameters and files. */
    private static void parseMultipart(byte[] raw, String boundary, Call call) {
        String latin = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : latin.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            // the app sends names in UTF-8
            String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.files.put(name.group(1), new Object[]{file.group(1), bytes});
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void answer(HttpExchange exchange, String status, String message, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        // a failure carries no data
        if (data != null) {
            envelope.add("data", new Gson().toJsonTree(data));
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java backend.BackendServer [port] */
    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8686).start();
    }
}
