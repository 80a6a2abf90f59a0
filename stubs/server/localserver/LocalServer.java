// Local replacement for the servers that the app asks on the network (the lives content and search
// servers, the agreement service, the lives geocoder, the legacy life-service server and the ride
// servers). It runs on 127.0.0.1 at a free port and answers each request from the request and the
// plain JSON files under stubs/server/data/ (read again for every request, so an edit shows at once).
// The start command (StartProgram) starts it before the Application is created and points the app's
// settings at it: the GRS routes (system properties "grs.<service>.<key>") and the preferences.
package localserver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public final class LocalServer {
    /** The data files, relative to the project directory (the start command's working directory). */
    static final File DATA = new File("stubs/server/data");

    /** The server's own address, which the data files name as ${server} (e.g. in image URLs). */
    private static volatile String self = "";

    /** The requests that the server is answering now. */
    private static final AtomicInteger OPEN = new AtomicInteger();

    private LocalServer() {
    }

    /** Whether the server is answering a request now (the start command waits for the answer). */
    public static boolean answering() {
        return OPEN.get() > 0;
    }

    /** Starts the server on 127.0.0.1 at a free port, sets the routes to it and returns its base URL. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-server");
            thread.setDaemon(true);
            return thread;
        });
        // each exchange counts as open from its hand-over until its answer is written
        server.setExecutor(exchange -> {
            OPEN.incrementAndGet();
            threads.execute(() -> {
                try {
                    exchange.run();
                } finally {
                    OPEN.decrementAndGet();
                }
            });
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        LivesServer.install(server, base);
        LivesSearchServer.install(server, base);
        AgreementServer.install(server, base);
        GeocoderServer.install(server, base);
        LegacyServiceServer.install(server, base);
        RideServer.install(server, base);
        Art.install(server);
        self = base;
        HbmServer.install(server, base);
        server.start();
        System.out.println("[server] local server at " + base);
        return base;
    }

    /** Writes the settings that live in the app's preferences; call once the Application exists. */
    public static void configure(Context app, String base) {
        LegacyServiceServer.configure(app, base);
        RideServer.configure(app, base);
    }

    /** Sets a GRS route ("grs.<service>.<key>", read by the GRS stand-in). */
    static void route(String service, String key, String url) {
        System.setProperty("grs." + service + "." + key, url);
    }

    /** Reads a data file under stubs/server/data (e.g. "lives/tabs.json"). */
    static JSONObject data(String name) {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(new File(DATA, name).toPath()),
                StandardCharsets.UTF_8).replace("${server}", self));
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name + " cannot be read", e);
        }
    }

    /** A handler that answers an exchange with a status and a JSON body. */
    interface Route {
        Answer answer(Request request) throws IOException;
    }

    /** A status and a body. */
    static final class Answer {
        final int status;

        final String body;

        final String type;

        Answer(int status, String body) {
            this(status, body, "application/json;charset=UTF-8");
        }

        Answer(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Answer json(Object body) {
            return new Answer(200, JSON.toJSONString(body));
        }

        static Answer notFound() {
            return new Answer(404, "");
        }
    }

    /** A request as the app wrote it: the path under the context, the query and the body. */
    static final class Request {
        final String method;

        final String path;

        final Map<String, String> query;

        final String text;

        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Request(String method, String path, Map<String, String> query, String text) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.text = text;
        }

        /** The body as a JSON object; an empty object when the body is not one. */
        JSONObject json() {
            try {
                Object value = JSON.parse(text);
                return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
            } catch (RuntimeException e) {
                return new JSONObject();
            }
        }

        /** The body as form fields (name=value&...). */
        Map<String, String> form() {
            return split(text);
        }
    }

    /** Creates a context whose handler reads the request, asks the route and writes its answer. */
    static void context(HttpServer server, String prefix, Route route) {
        server.createContext(prefix, exchange -> handle(exchange, prefix, route));
    }

    private static void handle(HttpExchange exchange, String prefix, Route route) throws IOException {
        Answer answer;
        String path = exchange.getRequestURI().getPath().substring(prefix.length());
        try {
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            if (raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                    raw = in.readAllBytes();
                }
            }
            Request request = new Request(exchange.getRequestMethod(), path,
                split(exchange.getRequestURI().getRawQuery()), new String(raw, StandardCharsets.UTF_8));
            exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name, values.get(0)));
            answer = route.answer(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Answer(500, "");
        }
        System.out.println("[server] " + exchange.getRequestMethod() + " " + prefix + path + " -> " + answer.status);
        byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Splits name=value&... (URL-encoded) into a map; null gives an empty map. */
    static Map<String, String> split(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** An answer with the lives servers' code and message fields. */
    static JSONObject result(String code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }
}
