/*
 * Runs HbmSdkService's SEAD calls against an HTTP server on the loopback address, whose URL
 * reaches the SDK through the seadhub.server.url property. The server records each request as its
 * path, its authorCode header and its body, then answers with whatever status the test has set.
 * The tests can thus check both what was sent and how a refusal comes back. Each test initialises
 * the service and calls initSEAD before reporting, and waits at most five seconds on each result
 * future.
 */
package com.huawei.hms.searchopenness.seadhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * SEAD reports as the app sends them: initSEAD with the media's author code, then reports through
 * HbmSdkService to a SEAD cloud on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SeadReportTest {
    private HttpServer server;

    /**
     * Requests are added from the server's handler thread and read by the test thread, hence the
     * copy-on-write list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    /**
     * The handler reads this at each request, so a value set between calls applies to the next
     * request.
     */
    private volatile int status = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the
        // property's URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                received.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("authorCode")
                        + " " + out.toString(StandardCharsets.UTF_8));
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("seadhub.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("seadhub.server.url");
        server.stop(0);
    }

    @Test
    public void adReportReachesCloudWithAuthorCode() throws Exception {
        HbmSdkService service = HbmSdkService.getInstance().init(ApplicationProvider.getApplicationContext());
        // A lambda cannot assign a local variable, so the callback writes into a one-element
        // array; the -9 shows whether it ran at all.
        int[] init = {-9};
        service.initSEAD("10008", (code, msg) -> init[0] = code);
        assertEquals(0, init[0]);

        HbmResult<Integer> result = service.adReport(3, "device-1", 5000).get(5, TimeUnit.SECONDS);
        assertEquals(0, result.getHbmCode().getCode());
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("/v1/adReport 10008 "));
        assertTrue(received.get(0), received.get(0).contains("\"channelId\":3"));
        assertTrue(received.get(0), received.get(0).contains("\"deviceId\":\"device-1\""));

        // the cloud refusing the report gives its HTTP status as the error code
        status = 503;
        HbmResult<Integer> refused = service.adFeedBack(1, "token", 5000).get(5, TimeUnit.SECONDS);
        assertEquals(503, refused.getHbmCode().getCode());
        assertEquals(Integer.valueOf(503), refused.getResult());
    }

    @Test
    public void initWithoutAuthorCodeFailsAndReportsWithoutServerFail() throws Exception {
        HbmSdkService service = HbmSdkService.getInstance().init(ApplicationProvider.getApplicationContext());
        int[] init = {-9};
        service.initSEAD("", (code, msg) -> init[0] = code);
        assertEquals(1, init[0]);

        service.initSEAD("10008", (code, msg) -> { });
        // With the property cleared the report has no server to reach, so it ends with code -1 and
        // nothing is recorded.
        System.clearProperty("seadhub.server.url");
        HbmResult<Integer> result = service.monitorReport(ApplicationProvider.getApplicationContext(),
                new String[] {"m"}).get(5, TimeUnit.SECONDS);
        assertEquals(-1, result.getHbmCode().getCode());
        assertTrue(received.isEmpty());
    }
}
