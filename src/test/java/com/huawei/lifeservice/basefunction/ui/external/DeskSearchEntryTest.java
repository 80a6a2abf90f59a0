/*
 * Runs the hotel desk-search entry end to end against a local HTTP server. setUp starts a JDK
 * HttpServer on a free loopback port; it records each request's path and body and answers every
 * request with the same JSON function list. setUp then points the route property at that server,
 * and tearDown clears the property, stops the server and drops the shared application instance.
 * The test starts MoreHotelActivity with the host action, checks the deep link it wrote into its
 * own intent, polls until ExpressQueryActivity is started, and checks that a recorded request
 * mentions 109.
 */
package com.huawei.lifeservice.basefunction.ui.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.services.express.ExpressQueryActivity;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The desk-search entries: the host starts MoreHotelActivity / MoreGroupBuyActivity with their
 * action; the entry turns it into the deep link of service 109 / 107 (source desksearch), which
 * the external entry looks up at the service server (here on 127.0.0.1) and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeskSearchEntryTest {
    /**
     * System property set to the local server's address in setUp and cleared in tearDown, so no
     * other test sees this route.
     */
    private static final String ROUTE = "grs.hiLivesServices.HILIVES_CONFIG_URL";

    private Application app;

    private HttpServer server;

    /**
     * Written on the server's handler threads and read on the test thread, hence a thread-safe
     * copy-on-write list.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        RestClientUtil.init(app);
        LivesSpManager.getInstance().setAgreePrivacy(true);
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(exchange.getRequestURI().getPath() + " "
                + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // The same reply for every path: code 200 and a single function of type 1 with
            // moduleId 27.
            byte[] body = ("{\"code\":\"200\",\"desc\":\"ok\",\"fnList\":["
                + "{\"type\":\"1\",\"params\":{\"moduleId\":\"27\"}}]}").getBytes(StandardCharsets.UTF_8);
            // The header carries the length of the encoded bytes, which is why the body is
            // converted to bytes first.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ROUTE, "http://127.0.0.1:" + server.getAddress().getPort() + "/hilives");
    }

    @After
    public void tearDown() {
        System.clearProperty(ROUTE);
        server.stop(0);
        AppApplication.instance = null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at end of stream, which ends the loop; a blocking stream does not return
        // 0 for a non-empty buffer.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private Intent awaitStarted() throws InterruptedException {
        // Up to 100 rounds, each with a real 50 ms sleep, give the app's network work about five
        // seconds of wall time; null means the page never started.
        for (int i = 0; i < 100; i++) {
            // The paused main looper's clock moves only when told: the wait lets 50 ms pass on it
            // too, so work the app posts with a delay (BaseDialog.dismissDelay) comes due.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Other started intents are dropped; only an explicit start of ExpressQueryActivity
            // ends the wait.
            if (next != null && next.getComponent() != null
                && ExpressQueryActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            // The real sleep gives the server and the app's background threads time to answer
            // between looper rounds.
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void moreHotelsOpensTheServiceTheServerNames() throws Exception {
        Intent host = new Intent("com.huawei.android.hwlives.morehotel");
        // setPackage limits resolution to this app, so a match shows the manifest maps the host
        // action to the entry.
        assertNotNull(app.getPackageManager().resolveActivity(host.setPackage(app.getPackageName()), 0));
        MoreHotelActivity entry = Robolectric.buildActivity(MoreHotelActivity.class, host).setup().get();

        assertEquals("hwlives://externalapp/openwith?serviceId=109&source=desksearch", entry.getIntent().getDataString());
        assertNotNull(awaitStarted());
        // The recorded request lines are the failure message, so a miss shows what was actually
        // sent.
        assertTrue(bodies.toString(), bodies.toString().contains("109"));
    }
}
