/*
 * Runs the REST client against a local HTTP server on a free loopback port. The handler counts
 * requests and records the method, path, Content-Type, Content-Encoding, a custom header and the
 * raw body of the latest one. It picks its answer by path: /fail returns 503, /gzip returns a
 * gzip-compressed JSON body with no Content-Encoding header, and any other path returns a small
 * plain JSON body. The tests cover a plain POST with headers, gzip in both directions, an HTTP
 * error turned into an exception carrying the status, and an empty body rejected before any
 * request is made.
 */
package com.huawei.live.core.restclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.restclient.exception.LivesServerException;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * live.core's REST client: a POST goes through its interceptors and the HMS network kit stand-in
 * (OkHttp) to a server on 127.0.0.1, and the answer comes back as text.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    private HttpServer server;

    private String base;

    /**
     * Filled on the server thread for each request; absent headers are stored as empty strings
     * because ConcurrentHashMap rejects null values.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    private volatile byte[] seenBody;

    /**
     * Incremented on the server thread; stays 0 when the client rejects a call before connecting.
     */
    private volatile int requests;

    @Before
    public void setUp() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        RestClientUtil.init(context);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            seen.put("method", exchange.getRequestMethod());
            seen.put("path", exchange.getRequestURI().getPath());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            seen.put("contentType", type == null ? "" : type);
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            seen.put("encoding", encoding == null ? "" : encoding);
            String custom = exchange.getRequestHeaders().getFirst("X-Test");
            seen.put("custom", custom == null ? "" : custom);
            seenBody = readAll(exchange.getRequestBody());
            byte[] answer;
            int status = 200;
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/fail")) {
                status = 503;
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/gzip")) {
                // The compressed body is sent with no encoding header, and the length given is
                // that of the compressed bytes.
                answer = gzip("{\"code\":\"200\",\"packed\":true}".getBytes(StandardCharsets.UTF_8));
            } else {
                answer = "{\"code\":\"200\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Closing the gzip stream in try-with-resources writes its trailer before the bytes are taken;
     * reading them inside the block would give an incomplete stream.
     */
    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    @Test
    public void postSendsJsonWithHeadersAndReturnsTheAnswer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Contains non-ASCII text so the byte comparison below checks that the body is sent as
        // UTF-8.
        String json = "{\"serviceId\":\"s1\",\"city\":\"上海\"}";

        String answer = HttpClient.post(context, base + "/portal/query", json,
            Collections.singletonMap("X-Test", "v1"));

        assertEquals("{\"code\":\"200\",\"msg\":\"ok\"}", answer);
        assertEquals("POST", seen.get("method"));
        assertEquals("/portal/query", seen.get("path"));
        assertEquals("application/json; charset=utf-8", seen.get("contentType"));
        assertEquals("v1", seen.get("custom"));
        // A plain post sends no Content-Encoding header, which the handler records as an empty
        // string.
        assertEquals("", seen.get("encoding"));
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), seenBody);
    }

    @Test
    public void gzipRequestIsCompressedAndGzipAnswerIsUnpacked() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String json = "{\"events\":[1,2,3]}";

        // true asks for a gzip-compressed request body, as the encoding check below confirms; no
        // header map is passed.
        String answer = HttpClient.send(context, base + "/gzip", json, true, null);

        assertEquals("gzip", seen.get("encoding"));
        // The server kept the compressed bytes as received, so they are inflated here to compare
        // with the original JSON.
        byte[] unpacked = readAll(new GZIPInputStream(new ByteArrayInputStream(seenBody)));
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), unpacked);
        // The answer carries no Content-Encoding; the client recognises gzip by its magic bytes.
        assertEquals("{\"code\":\"200\",\"packed\":true}", answer);
    }

    @Test
    public void httpErrorBecomesLivesServerExceptionWithTheStatus() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            // The 503 answer still has a JSON body, yet the status alone turns the call into an
            // exception.
            HttpClient.post(context, base + "/fail", "{}", null);
            fail("expected LivesServerException");
        } catch (LivesServerException e) {
            assertEquals(503, e.getErrorCode());
        }
    }

    @Test
    public void emptyBodyIsRejectedBeforeAnythingIsSent() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            HttpClient.post(context, base + "/portal/query", "", null);
            fail("expected LivesServerException");
        } catch (LivesServerException e) {
            // -1 is the error code when the call fails before any HTTP status exists.
            assertEquals(-1, e.getErrorCode());
        }
        // No request reached the server: the counter is untouched and the body field was never
        // set.
        assertEquals(0, requests);
        assertNull(seenBody);
    }
}
