// Stands in for the cloud HTTP API (base URL http://api.service.example, paths /fan-api/api/...): a small
// HTTP server answering the JSON envelope {code,msg,data} from in-memory State, with the "token" header.
package stub.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The cloud API stand-in. {@code CloudServer.start(0)} listens on a free loopback port; {@link #baseUrl()} is
 * what the app's base URL is pointed at; {@link #state()} is shared with the IM stand-in and read by tests.
 */
public class CloudServer {
    public static final String PREFIX = "/fan-api/api/";

    /** Path -> handler, plus handlers for "prefix{id}" paths. */
    static class Routes {
        final Map<String, Consumer<Call>> exact = new LinkedHashMap<>();
        final Map<String, Consumer<Call>> withId = new LinkedHashMap<>();

        void put(String path, Consumer<Call> handler) {
            exact.put(path, handler);
        }

        void prefix(String prefix, Consumer<Call> handler) {
            withId.put(prefix, handler);
        }

        Consumer<Call> find(String path) {
            Consumer<Call> h = exact.get(path);
            if (h != null) {
                return h;
            }
            for (Map.Entry<String, Consumer<Call>> e : withId.entrySet()) {
                String rest = path.startsWith(e.getKey()) ? path.substring(e.getKey().length()) : "";
                if (!rest.isEmpty() && rest.chars().allMatch(Character::isDigit)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Routes routes = new Routes();

    private CloudServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        AccountRoutes.register(routes);
        DeviceRoutes.register(routes);
        DiscoverRoutes.register(routes, server, state);
        DetailRoutes.register(routes);
        ListRoutes.register(routes);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:{@code port} (0 = any free port) with a new State. */
    public static CloudServer start(int port) throws IOException {
        return start(port, new State());
    }

    /** Starts on 127.0.0.1:{@code port} (0 = any free port) with the given State. */
    public static CloudServer start(int port, State state) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        CloudServer s = new CloudServer(http, state);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:18080"; the app's request paths (/fan-api/api/...) go after it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            reply = answer(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = GSON.toJson(Call.obj("code", 500, "msg", String.valueOf(e)));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(HttpExchange ex) throws IOException {
        String fullPath = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = ex.getRequestHeaders().getFirst("token");
        String path = fullPath.startsWith(PREFIX) ? fullPath.substring(PREFIX.length()) : fullPath;
        state.record(new State.Request(ex.getRequestMethod(), path, query, body, token));

        Consumer<Call> handler = fullPath.startsWith(PREFIX) ? routes.find(path) : null;
        if (handler == null) {
            System.out.println("cloud stand-in: unknown path " + ex.getRequestMethod() + " " + fullPath);
            return GSON.toJson(Call.obj("code", 404, "msg", "unknown path"));
        }

        JsonObject objectBody = null;
        JsonArray arrayBody = null;
        if (!body.trim().isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) {
                    objectBody = e.getAsJsonObject();
                } else if (e.isJsonArray()) {
                    arrayBody = e.getAsJsonArray();
                } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    // A body that is a JSON string holding JSON (a bean serialized twice).
                    JsonElement inner = JsonParser.parseString(e.getAsString());
                    if (inner.isJsonObject()) {
                        objectBody = inner.getAsJsonObject();
                    } else if (inner.isJsonArray()) {
                        arrayBody = inner.getAsJsonArray();
                    }
                }
            } catch (RuntimeException ignored) {
                // Not JSON (e.g. a form body): only the query is read.
            }
        }

        synchronized (state) {
            State.User user = state.userByToken(token);
            Call call = new Call(path, Call.merge(parseQuery(query), objectBody), arrayBody, user, state);
            if (user == null && !isPublic(path)) {
                call.fail(401, "not logged in");
            } else {
                handler.accept(call);
            }
            return GSON.toJson(call.envelope());
        }
    }

    /** Paths answered without a token: login, register/*, find/*, pub/*. */
    static boolean isPublic(String path) {
        return path.equals("login") || path.startsWith("register/") || path.startsWith("find/")
                || path.startsWith("pub/");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Runs the stand-in on the port given as the first argument (default 18080) until it is killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        CloudServer s = start(port);
        System.out.println("cloud stand-in listening on " + s.baseUrl());
    }
}
