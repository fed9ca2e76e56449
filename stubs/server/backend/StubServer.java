/*
 * Stand-in for the app's backend server (the API host, the house host, the update check, the
 * image host and the OSS bucket), for running and testing the app on this machine. It listens on
 * 127.0.0.1 only, keeps its records in memory (seeded from data.json beside this file), and does
 * the work of each endpoint that the app calls on those records.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: answers a request with the envelope it builds. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** A parsed request: query, form and multipart text fields in params, file parts in files. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject user;
        public String token;

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** The envelope {"status", "msg", "data"} that every endpoint answers with. */
    public static final class Reply {
        final int status;
        final String msg;
        final Object data;

        Reply(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(1, "成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(1, msg, data);
    }

    public static Reply fail(String msg) {
        return new Reply(0, msg, null);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** Uploaded files and OSS objects, by the path that IMG_URL serves them under. */
    final Map<String, byte[]> files = new HashMap<>();
    private int uploads;

    private StubServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        seedFiles();
        AccountApi.register(this);
        WarehouseApi.register(this);
        HouseApi.register(this);
        CommunityApi.register(this);
        MeterApi.register(this);
        FeeApi.register(this);
        QualityApi.register(this);
        WorkOrderApi.register(this);
        DeliverApi.register(this);
        PatrolApi.register(this);
        SocialApi.register(this);
        StatsApi.register(this);
    }

    /** Back to the seed data: records, sessions and stored files. */
    public void reset() {
        synchronized (store) {
            store.seed();
        }
        synchronized (files) {
            files.clear();
            seedFiles();
        }
    }

    private void seedFiles() {
        for (JsonObject f : store.list("files")) {
            files.put(f.get("path").getAsString(), f.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static StubServer current;

    /** Starts a server on the port (0 = any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        current = s;
        return s;
    }

    /** The server started last in this JVM. */
    public static StubServer current() {
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app at this server: the settings that ApiHttpClient and Config read. */
    public void exportSettings() {
        System.setProperty("huiproperty.api_url", base());
        System.setProperty("huiproperty.api_url_house", base() + "/house");
        System.setProperty("huiproperty.img_url", base() + "/img/");
        System.setProperty("huiproperty.version_update", base() + "/AppUpdateInfo/checkUpApp");
        System.setProperty("huiproperty.oss_endpoint", base() + "/oss");
        System.setProperty("huiproperty.oss_sts_server", base() + "/oss/sts");
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint that needs the signed-in user's token. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers an endpoint that answers without a token. */
    public void openRoute(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /** Stores an uploaded file and returns the relative path that IMG_URL serves it under. */
    public String saveFile(byte[] content, String name) {
        synchronized (files) {
            String path = "upload/" + (++uploads) + "_" + name;
            files.put(path, content);
            return path;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/") || path.startsWith("/oss/")) {
                serveFile(ex, method, path, body);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = new Request(path);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = req.get("token");
            }
            req.token = token;
            req.user = store.userByToken(token);
            Reply reply;
            if (req.user == null && !open.contains(path)) {
                reply = fail("登录已失效，请重新登录");
            } else {
                synchronized (store) {
                    reply = h.handle(req);
                }
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("status", reply.status);
            env.put("msg", reply.msg);
            env.put("data", reply.data);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        // OSS objects are put and deleted as /oss/<bucket>/<key> and served as /img/<key>
        String key = path.startsWith("/img/") ? path.substring(5) : path.substring(path.indexOf('/', 5) + 1);
        byte[] content;
        synchronized (files) {
            if ("PUT".equals(method)) {
                files.put(key, body);
            } else if ("DELETE".equals(method)) {
                files.remove(key);
            }
            content = files.get(key);
        }
        if ("GET".equals(method) && content == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", "GET".equals(method) ? content : new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Page p (1-based) of a list as the app reads it: {"list": [...], "totalPages": n}. */
    public static Map<String, Object> page(List<?> all, int p, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", slice(all, p, size));
        m.put("totalPages", (all.size() + size - 1) / size);
        return m;
    }

    /** The rows of page p (1-based); past the end it is empty. */
    static <T> List<T> slice(List<T> all, int p, int size) {
        int from = Math.max(0, (p - 1) * size);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Unix seconds as "yyyy-MM-dd HH:mm"; "" for none. */
    static String minutes(String seconds) {
        return seconds == null || seconds.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** The time now as "yyyy-MM-dd HH:mm". */
    static String minutesNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A copy of the rows, the newest (last stored) first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /** Runs the server on its own: -Dstub.port=PORT (default 8089). */
    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.getInteger("stub.port", 8089));
        System.out.println("stand-in server on " + s.base());
    }
}
