package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in of the wholesale backend (the real one is a separate server program). Plain JDK HTTP server on
 * 127.0.0.1 that answers the app's POSTs in its envelope {"retcode":200,"message":"","retbody":{...}}, keeps what
 * the app sends in memory by kind, and answers from what it keeps, doing the server's work on it (stock, debts,
 * statuses, the owner's reports). An error retcode comes with HTTP status 400. Routes are grouped by part (see the
 * *Routes classes); the seed file seed.json beside this class gives the accounts and master data.
 * {@link #start()} binds a free port and points the app at it through -Dwholesale.server.
 */
public final class Backend {

    /** One endpoint: turns the request body into the retbody, or throws {@link Failure} for an error retcode. */
    public interface Route {
        Object answer(Backend backend, JsonObject body, HttpExchange exchange) throws IOException;
    }

    /** Looks over what a route answered (and the body it kept) before it goes out. */
    public interface After {
        Object answer(Backend backend, JsonObject body, Object answer);
    }

    /** An error answer: retcode and message. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The path prefixes of the hosts the app names; routes are keyed by what follows them. */
    private static final String[] PREFIXES = {"/00100009/v2.0.0/", "/00100009/v1.1.1/", "/YOUR_ACS_ID/v1.1.1/", "/"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, List<After>> afters = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> kept = new ConcurrentHashMap<>();
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());
    private final JsonObject seed;
    /** The Cookie of the call being answered: the app sends "token=" and the logged-in account's token. */
    private final ThreadLocal<String> cookie = new ThreadLocal<>();
    private long nextId = 1000;
    private HttpServer server;

    private Backend(JsonObject seed) {
        this.seed = seed;
    }

    /** Starts a backend on a free port of 127.0.0.1 with the seed file and every route group. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(new JsonObject());
        backend.load("seed.json");
        StartRoutes.register(backend);
        SellRoutes.register(backend);
        PurchaseRoutes.register(backend);
        StockRoutes.register(backend);
        ContactRoutes.register(backend);
        GoodsRoutes.register(backend);
        AccountRoutes.register(backend);
        PrintRoutes.register(backend);
        BossRoutes.register(backend);
        DeviceRoutes.register(backend);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        System.setProperty("wholesale.server", backend.url());
        return backend;
    }

    /**
     * Loads a seed file beside this class: its "kept" records join those of their kind, its other members join
     * {@link #seed()}.
     */
    public void load(String resource) throws IOException {
        JsonObject file;
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            file = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> member : file.entrySet()) {
            if (!member.getKey().equals("kept")) {
                seed.add(member.getKey(), member.getValue());
            }
        }
        if (file.has("kept")) {
            for (Map.Entry<String, JsonElement> kind : file.getAsJsonObject("kept").entrySet()) {
                for (JsonElement record : kind.getValue().getAsJsonArray()) {
                    kept(kind.getKey()).add(record.getAsJsonObject());
                }
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public JsonObject seed() {
        return seed;
    }

    /** Adds an endpoint; a path ending in "*" matches every path that starts with what precedes it. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * Answers a path other parts answer too (order/generate, order/search, ...): the bodies {@code mine} accepts come
     * to {@code route}, the others go on to the route registered for the path before; when there is none, every body
     * comes here.
     */
    public void share(String path, Predicate<JsonObject> mine, Route route) {
        Route earlier = routes.get(path);
        route(path, (backend, body, exchange) -> earlier == null || mine.test(body)
                ? route.answer(backend, body, exchange) : earlier.answer(backend, body, exchange));
    }

    /** Hands every answer of a path, whichever part's route made it, to {@code after} before it goes out. */
    public void after(String path, After after) {
        afters.computeIfAbsent(path, p -> new ArrayList<>()).add(after);
    }

    /** The records kept of one kind (customers, goods, orders, ...), in the order they came. */
    public List<JsonObject> kept(String kind) {
        return kept.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
    }

    /** Keeps a record under a new number, written into idField; returns the number. */
    public synchronized long keep(String kind, JsonObject record, String idField) {
        long id = nextId++;
        record.addProperty(idField, id);
        kept(kind).add(record);
        return id;
    }

    /** The name of the account whose token came with the call being answered; without one, the seed's first account's. */
    public String employeeName() {
        List<JsonObject> accounts = kept("accounts");
        synchronized (accounts) {
            for (JsonObject account : accounts) {
                if (("token=" + StartRoutes.text(account.getAsJsonObject("user"), "token")).equals(cookie.get())) {
                    return StartRoutes.text(account.getAsJsonObject("user"), "name");
                }
            }
            return StartRoutes.text(accounts.get(0).getAsJsonObject("user"), "name");
        }
    }

    /** The bodies that reached a route (path after the version prefix), oldest first. */
    public List<JsonObject> received(String path) {
        List<JsonObject> bodies = new ArrayList<>();
        synchronized (received) {
            for (String[] r : received) {
                if (r[0].equals(path)) {
                    bodies.add(new JsonParser().parse(r[1]).getAsJsonObject());
                }
            }
        }
        return bodies;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix)) {
                path = path.substring(prefix.length());
                break;
            }
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String text = new String(raw, StandardCharsets.UTF_8);
        exchange.setAttribute("text", text); // the body as sent, for routes whose bodies are no JSON (WeChat pay's XML)
        JsonObject body = parseBody(exchange, text);
        received.add(new String[]{path, body.toString()});
        cookie.set(exchange.getRequestHeaders().getFirst("Cookie"));
        Route route = find(path);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.addProperty("retcode", -1);
            envelope.addProperty("message", "no route " + path);
            envelope.add("retbody", JsonNull.INSTANCE);
        } else {
            try {
                Object answer = route.answer(this, body, exchange);
                for (After after : afters.getOrDefault(path, Collections.<After>emptyList())) {
                    answer = after.answer(this, body, answer);
                }
                if (answer instanceof byte[]) {
                    send(exchange, 200, "application/octet-stream", (byte[]) answer);
                    return;
                }
                if (answer instanceof Raw) {
                    send(exchange, ((Raw) answer).status, "application/json", ((Raw) answer).json.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.addProperty("retcode", 200);
                envelope.addProperty("message", "");
                envelope.add("retbody", answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer));
            } catch (Failure f) {
                // the app reads an error envelope from an HTTP error answer (HttpObserver.onError)
                status = 400;
                envelope.addProperty("retcode", f.code);
                envelope.addProperty("message", f.getMessage());
                envelope.add("retbody", JsonNull.INSTANCE);
            }
        }
        send(exchange, status, "application/json", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** An answer sent as it is, without the envelope (the upgrade check reads plain JSON), with its HTTP status. */
    public static final class Raw {
        final String json;
        final int status;

        public Raw(JsonElement json) {
            this(200, json);
        }

        public Raw(int status, JsonElement json) {
            this.json = json.toString();
            this.status = status;
        }
    }

    private Route find(String path) {
        Route route = routes.get(path);
        String best = null;
        if (route == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                        && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
            route = best == null ? null : routes.get(best);
        }
        return route;
    }

    /** JSON bodies as they are; for a multipart body, its "request_body" (or "data") part. */
    private static JsonObject parseBody(HttpExchange exchange, String text) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int start = part.indexOf("\r\n\r\n");
                if (start > 0 && (part.contains("name=\"request_body\"") || part.contains("name=\"data\""))) {
                    text = part.substring(start + 4).trim();
                }
            }
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                // a @Part String goes through the Gson converter: the JSON comes as a quoted string
                element = new JsonParser().parse(element.getAsString());
            }
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
