package com.huawei.lives;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lives content server as a test runs it on this machine: it answers the one path that it is
 * given with the status and body that the test sets (and may change while the app runs), and every
 * other path with 404. It records the paths asked for. The app finds it through the GRS setting
 * that {@link #url()} fills.
 */
final class ContentServer implements AutoCloseable {
    private final HttpServer server;

    private final String path;

    private final List<String> asked = new CopyOnWriteArrayList<>();

    private volatile int status;

    private volatile String body = "";

    ContentServer(String path) throws IOException {
        this.path = path;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            String asking = exchange.getRequestURI().getPath();
            asked.add(asking);
            boolean known = path.equals(asking);
            byte[] answer = (known ? body : "").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(known ? status : 404, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** Answers the path with the HTTP status and body. */
    void answer(int status, String body) {
        this.status = status;
        this.body = body;
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How often the path was asked for. */
    long askedFor() {
        return asked.stream().filter(path::equals).count();
    }

    List<String> asked() {
        return asked;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
