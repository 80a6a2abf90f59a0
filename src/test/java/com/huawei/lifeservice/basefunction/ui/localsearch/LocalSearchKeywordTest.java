/*
 * Starts an HTTP server on a free loopback port, points the app's lives config route at it through
 * a system property, and opens the local search page with a keyword. The handler queues each body
 * sent to the v2 search path and answers every request with the same single shop row. The test
 * then checks the keyword in the sent body, the search box, and the listed result. Teardown clears
 * the application singleton and the property and stops the server.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The local search page opened with a keyword in its "expandParam" JSON searches for that keyword
 * (the lives server's v2 search, "wd"), shows it in its search box and lists the served shops.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchKeywordTest {
    /**
     * This property is set to the local server's address so the page's requests reach that server.
     */
    private static final String ROUTE = "grs.hiLivesServices.HILIVES_CONFIG_URL";

    private HttpServer server;

    @After
    public void tearDown() {
        AppApplication.instance = null;
        System.clearProperty(ROUTE);
        server.stop(0);
    }

    @Test
    public void expandParamKeywordIsSearched() throws Exception {
        // Capacity 4 bounds the queued search bodies; add throws once the queue is full.
        BlockingQueue<String> searched = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system pick a free port, which is read back below to build the route.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().endsWith("/portal/v2/search")) {
                searched.add(body);
            }
            // Every path gets this answer, so requests other than the search also succeed.
            byte[] out = "{\"code\":\"200\",\"rows\":[{\"name\":\"Guomao Hotel\"}],\"total\":1}"
                .getBytes(StandardCharsets.UTF_8);
            // The length is sent in the headers before the body is written, and then the exchange
            // is closed.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(ROUTE, "http://127.0.0.1:" + server.getAddress().getPort());
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // the app after privacy consent: its lives HTTP client is set up (AppApplication)
        LivesSpManager.getInstance().setAgreePrivacy(true);
        // The client is initialised only after the privacy flag is set, the order the comment
        // above describes.
        RestClientUtil.init(ApplicationProvider.getApplicationContext());

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LocalSearchActivity.class)
            .putExtra("expandParam", "{\"keyword\":\"电影\"}");
        LocalSearchActivity page = Robolectric.buildActivity(LocalSearchActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("电影", page.searchView.getQuery().toString());
        // The request goes out on another thread, so the test waits up to 10 seconds for the
        // handler to queue its body.
        String body = searched.poll(10, TimeUnit.SECONDS);
        assertTrue("no search sent", body != null);
        assertEquals("电影", new JSONObject(body).getString("wd"));
        // the served shop is kept and listed
        for (int i = 0; i < 50 && page.listData.getTotalCount() == 0; i++) {
            // This allows up to 50 rounds of 100 ms, about 5 seconds, idling the looper each time
            // so a response posted to the main thread gets applied.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Guomao Hotel", page.listData.getYellowPages().get(0).getName());
        assertEquals(android.view.View.VISIBLE, page.resultList.getVisibility());
    }
}
