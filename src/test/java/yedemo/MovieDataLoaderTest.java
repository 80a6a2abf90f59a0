/*
 * Runs an in-process JDK HttpServer on a free loopback port that records each request's path and
 * query and answers by path: a JSON object for movie detail, plain text for seats, and an empty
 * 500 for anything else. Each call to load starts one request, then pumps the Robolectric main
 * looper until the handler holds a message. The single test can then check that message's what,
 * obj and the recorded queries one step at a time. The server URL stored in PreferenceStore
 * decides whether a request reaches the server at all.
 */
package yedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The movie screens' data: a request goes to the configured service server with its parameters and
 * the answer reaches the screen's handler as message 1; no server setting, an error status or a
 * body that is no JSON object give message 0.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDataLoaderTest {
    private HttpServer server;

    /**
     * Holds "path?query" for each request in arrival order, filled on the server's handler thread.
     * getQuery() decodes percent escapes, so a request sent with m%201 is recorded as "m 1". A
     * request without a query is recorded ending in "?null".
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // Port 0 lets the system pick a free port, which the test reads back through
        // server.getAddress().getPort() when it builds the server URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            byte[] body;
            int status = 200;
            // endsWith lets the match succeed behind any prefix, such as the "/lives/" part of the
            // configured URL.
            if (path.endsWith("/movie/detail")) {
                body = "{\"code\":\"200\",\"data\":{\"name\":\"Film\",\"score\":\"8.5\"}}".getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/movie/seats")) {
                body = "not json".getBytes(StandardCharsets.UTF_8);
            } else {
                status = 500;
                body = new byte[0];
            }
            // A length of -1 tells HttpServer there is no body, while 0 would mean a body of
            // unknown length. This call must come before getResponseBody.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls every 20 ms for up to 5000 ms. Each idleMainLooper runs the messages posted to the
     * main looper so handleMessage can record them. If nothing arrives, the size check fails with
     * 0, and two messages in one pass also fail it.
     */
    private Message load(Runnable request, List<Message> received) throws InterruptedException {
        received.clear();
        request.run();
        long end = System.currentTimeMillis() + 5000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void answersReachTheHandlerAndFailuresGiveMessageZero() throws Exception {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message because the looper recycles the original after handleMessage
                // returns, which would clear what and obj.
                received.add(Message.obtain(msg));
            }
        };

        // No server configured: nothing is asked.
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL, "");
        Message none = load(() -> MovieDataLoader.requestMovieDetails(null, "m1", handler), received);
        assertEquals(MovieDataLoader.MSG_FAILED, none.what);
        assertEquals(0, queries.size());

        // With this base URL the detail request arrives as "/lives/movie/detail".
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/lives/");
        Message ok = load(() -> MovieDataLoader.requestMovieDetails(null, "m 1", handler), received);
        assertEquals(MovieDataLoader.MSG_OK, ok.what);
        // obj carries the whole parsed answer, so the name is read under "data".
        assertEquals("Film", ((JSONObject) ok.obj).getJSONObject("data").getString("name"));
        assertEquals("/lives/movie/detail?movieId=m 1", queries.get(0));

        Message notJson = load(() -> MovieDataLoader.loadSeats(null, "show9", "cp2", handler), received);
        assertEquals(MovieDataLoader.MSG_FAILED, notJson.what);
        assertNull(notJson.obj);

        // "/movie/cinemas" falls to the 500 branch of the server.
        Message error = load(() -> MovieDataLoader.requestCinemas("110000", null, handler), received);
        assertEquals(MovieDataLoader.MSG_FAILED, error.what);
        // A missing movie id is left out of the query.
        assertEquals("/lives/movie/cinemas?cityId=110000", queries.get(queries.size() - 1));
    }
}
