/*
 * Drives HttpUtil.downloadFile end to end against a com.sun.net.httpserver server that setUp binds
 * to a free loopback port and tearDown stops. Each context models one outcome: a small JSON body
 * with a custom header, any status code named in the query string, and a body one byte over ten
 * megabytes. The tests check the (code, message) pair that downloadFile returns and the file left
 * on disk. They also check, through the static HttpUtil.hooks list, the response headers passed to
 * registered hooks.
 */
package com.huawei.hicloud.network.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hicloud.concurrent.Action1;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * HttpUtil.downloadFile: the file download that the lives config caches use, through NetworkKitFacade
 * and the network-kit stand-in, against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    private String base;

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            byte[] body = "{\"v\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Config-Version", "7");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/status", exchange -> {
            // The whole query is the status code, for example "/status?404" answers 404.
            int code = Integer.parseInt(exchange.getRequestURI().getQuery());
            // A length of -1 tells HttpServer that a 204 has no body; every other code sends the
            // two bytes "ok".
            exchange.sendResponseHeaders(code, code == 204 ? -1 : 2);
            if (code != 204) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(new byte[] {'o', 'k'});
                }
            }
            exchange.close();
        });
        server.createContext("/big", exchange -> {
            // 10 << 20 is 10,485,760, so the body is 10,485,761 bytes, one byte past ten
            // megabytes.
            int size = (10 << 20) + 1;
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[1 << 16];
                // 10,485,761 bytes come out as 160 full 64 KiB chunks and one final 1-byte chunk;
                // the loop stops once left reaches zero or below.
                for (int left = size; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, Math.min(left, chunk.length));
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // hooks is static, so a hook left registered would also receive headers from later tests.
        HttpUtil.hooks.clear();
    }

    @Test
    public void downloadWritesFileAndPassesHeadersToHooks() throws Exception {
        AtomicReference<Map<String, List<String>>> seen = new AtomicReference<>();
        // The hook stores the header map it receives so the test can read X-Config-Version
        // afterwards.
        Action1<Map<String, List<String>>> hook = seen::set;
        HttpUtil.hooks.add(hook);
        File file = new File(tmp.getRoot(), "config.json");

        Pair<Integer, String> result = HttpUtil.downloadFile(context, base + "/config.json", file.getPath());

        assertEquals(Integer.valueOf(0), result.first);
        assertEquals("download file ok", result.second);
        assertArrayEquals("{\"v\":1}".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
        assertEquals("7", seen.get().get("X-Config-Version").get(0));
    }

    @Test
    public void onlyOkAndPartialContentCount() throws Exception {
        File file = new File(tmp.getRoot(), "partial");
        // 206 Partial Content is accepted like 200 and returns 0.
        assertEquals(Integer.valueOf(0), HttpUtil.downloadFile(context, base + "/status?206", file.getPath()).first);

        // 204, 404 and 500 all map to -2 with the code in the message; each gets an existing file
        // to show that a failure removes it.
        for (int code : new int[] {204, 404, 500}) {
            File stale = tmp.newFile("stale" + code);
            Pair<Integer, String> result = HttpUtil.downloadFile(context, base + "/status?" + code, stale.getPath());
            assertEquals(Integer.valueOf(-2), result.first);
            assertEquals("download file failed: " + code, result.second);
            // the handler completes the result first and deletes the file after it
            for (int i = 0; i < 100 && stale.exists(); i++) {
                Thread.sleep(20);
            }
            assertFalse("a failed download removes the file", stale.exists());
        }
    }

    @Test
    public void fileOverTenMegabytesIsRejectedAndDeleted() {
        File file = new File(tmp.getRoot(), "big");

        // Expected to fail with -2 and the byte count in the message, and to leave no file behind.
        Pair<Integer, String> result = HttpUtil.downloadFile(context, base + "/big", file.getPath());

        assertEquals(Integer.valueOf(-2), result.first);
        assertEquals("very big file: " + ((10 << 20) + 1), result.second);
        assertFalse(file.exists());
    }

    @Test
    public void badParametersAndNoNetworkStopBeforeRequesting() {
        String path = new File(tmp.getRoot(), "x").getPath();
        // A null context or an empty URL gives code 3 before any request is made.
        assertEquals(Pair.create(3, "bad parameter"), HttpUtil.downloadFile(null, base + "/config.json", path));
        assertEquals(Pair.create(3, "bad parameter"), HttpUtil.downloadFile(context, "", path));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network on the Robolectric shadow makes the connectivity check fail,
        // so code 1 comes back without the server being contacted.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(Pair.create(1, "network disconnect, stop requesting."),
            HttpUtil.downloadFile(context, base + "/config.json", path));
    }

    @Test
    public void unreachableServerGivesCode13() throws Exception {
        int port;
        // Binding and then closing a socket yields a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        File file = new File(tmp.getRoot(), "none");

        Pair<Integer, String> result = HttpUtil.downloadFile(context, "http://127.0.0.1:" + port + "/x", file.getPath());

        assertEquals(Integer.valueOf(13), result.first);
        // The message doubles as the assertion text, so a failing run shows what downloadFile
        // reported.
        assertTrue(result.second, result.second.startsWith("download failed"));
        assertFalse(file.exists());
    }
}
