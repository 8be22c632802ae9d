// Replacement for the app's API server (api.BookApi → api.BookApiService, which module.BookApiModule sends to the
// server that the setting "reader.api.url" names): the real server can't be had here. This one answers on this machine
// from the invented data file data.json beside it, computing each answer from the data and the request; what requests
// change (shelf, progress, purchases, balance, ...) is kept in memory for the run. Answers carry the envelope the app
// parses (status{code,msg}, data); images are the placeholder cover.png and the ranks' rank{id}.png (one colour
// each), which it serves under /img/.
// The app sends access_token "1" on most requests (the real server knew its user by a cookie that this client does not
// keep), so a request names its user by a token that login issued or, failing that, is the user who logged in last.
// The route groups, one file each: StoreRoutes (start-up, store, book, search, shelf, reading, buying chapters),
// AudioRoutes (audiobooks, and the media service behind the player), CommunityRoutes (community, posts, comments, fans
// and gifts), AccountRoutes (accounts, wallet, sign-in, tasks, messages, settings).
package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookServer {
    /** An answer with a status code other than 0, as the app reads errors. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the envelope (models that are no BaseBean). */
    public static class Raw {
        final JsonElement json;

        public Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** A web page that the server serves (the app opens some of its lists in a web view). */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        Handler handler;
    }

    /** One request: its path values, its query and form (or JSON body) parameters, and its user. */
    public class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonObject body;
        final Map<String, String> pathValues = new HashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String path(String name) {
            return pathValues.get(name);
        }

        public String s(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long id(String name) {
            return Long.parseLong(path(name) != null ? path(name) : s(name, "0"));
        }

        /** The user that the request's token names, else the one who logged in last; null when nobody has. */
        public JsonObject user() {
            JsonObject u = tokens.get(s("access_token", ""));
            return u != null ? u : current;
        }

        public JsonObject needUser() {
            JsonObject u = user();
            if (u == null) {
                throw new ApiError(555555, "未登录");
            }
            return u;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject data;
    final Map<String, JsonObject> tokens = new HashMap<>();
    JsonObject current;
    /** Section A's routes, whose book helpers (book, card, chapters, ...) the other groups use too. */
    public final StoreRoutes store;
    /** Section D's routes, whose audio shelf and menu channel the store's shelf and menu show. */
    public final AudioRoutes audio;
    /** Section C's routes, whose chapter comments and book modules the reader and the book detail show. */
    public final CommunityRoutes community;
    private final List<Route> routes = new ArrayList<>();
    private final File dir;
    private HttpServer http;
    private String base;

    public BookServer(File dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        AccountRoutes.register(this); // first: its /user/consume takes the payments that are no chapters, then calls store's
        store = StoreRoutes.register(this);
        audio = AudioRoutes.register(this, dir);
        community = CommunityRoutes.register(this);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public BookServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        log("serving " + dir + " at " + base);
        return this;
    }

    public String url() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void log(String line) {
        System.out.println("[bookserver] " + line);
    }

    /** Adds a route; a path such as "/book/{bid}/split{page}/merge" names its values. */
    public void on(String method, String path, Handler handler) {
        Route route = new Route();
        route.method = method;
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int at = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(at, m.start()))).append("([^/]+)");
            route.names.add(m.group(1));
            at = m.end();
        }
        regex.append(Pattern.quote(path.substring(at)));
        route.pattern = Pattern.compile(regex.toString());
        route.handler = handler;
        routes.add(route);
    }

    public void get(String path, Handler handler) {
        on("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        on("POST", path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        String method = ex.getRequestMethod();
        try {
            if (path.startsWith("/img/") || path.startsWith("/media/")) {
                File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
                send(ex, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0],
                        path.endsWith(".png") ? "image/png" : "application/octet-stream");
                return;
            }
            Req req = new Req(method, path);
            parse(ex.getRequestURI().getRawQuery(), req.params);
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && in.length > 0) {
                req.body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
                req.body.entrySet().forEach(e -> req.params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else if (in.length > 0) {
                parse(new String(in, StandardCharsets.UTF_8), req.params);
            }
            Object answer = null;
            boolean found = false;
            synchronized (this) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(path);
                    if (route.method.equals(method) && m.matches()) {
                        for (int i = 0; i < route.names.size(); i++) {
                            req.pathValues.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                        }
                        found = true;
                        try {
                            answer = route.handler.handle(req);
                            answer = answer instanceof Page ? answer : envelope(answer);
                        } catch (ApiError e) {
                            answer = status(e.code, e.getMessage());
                        }
                        break;
                    }
                }
            }
            if (!found) {
                log("404 " + method + " " + ex.getRequestURI());
                send(ex, 404, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            log(method + " " + ex.getRequestURI() + " " + req.params.keySet());
            if (answer instanceof Page) {
                send(ex, 200, ((Page) answer).html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
                return;
            }
            String text = gson.toJson(answer).replaceAll("\"/(img|media|web)/", "\"" + base + "/$1/");
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        } catch (Exception e) {
            log("500 " + method + " " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private JsonElement envelope(Object answer) {
        if (answer instanceof Raw) {
            return ((Raw) answer).json;
        }
        JsonObject out = status(0, "success");
        out.add("data", answer instanceof JsonElement ? (JsonElement) answer : gson.toJsonTree(answer));
        return out;
    }

    public static JsonObject status(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject out = new JsonObject();
        out.add("status", status);
        return out;
    }

    // ---- data helpers shared by the route groups ----

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first object of a data list whose field equals the value, or null. */
    public JsonObject find(String list, String field, long value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsLong() == value) {
                return o;
            }
        }
        return null;
    }

    public static List<JsonObject> filter(Iterable<? extends JsonElement> all, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One page of items: by page (from 1) and num (or pageSize), or by offset and count; past the end an empty list. */
    public static JsonArray page(List<? extends JsonElement> all, Req r, int size) {
        int from;
        if (r.params.containsKey("offset")) {
            size = r.i("count", size);
            from = r.i("offset", 0);
        } else {
            size = r.i("num", r.i("pageSize", size));
            from = (Math.max(r.i("page", r.i("pn", 1)), 1) - 1) * size;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** Logs in: issues a token for the user and makes it the current one. */
    public String login(JsonObject user) {
        String token = "tk" + user.get("id").getAsLong() + "x" + Long.toHexString(System.nanoTime());
        tokens.put(token, user);
        current = user;
        return token;
    }

    public static void main(String[] args) throws Exception {
        BookServer server = new BookServer(new File(args.length > 1 ? args[1] : "stubs/bookserver"))
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        log("press Ctrl-C to stop: " + server.url());
    }
}
