/*
 * Starts a JDK HttpServer on a free loopback port and points the app at it through a system
 * property. The handler queues the body of each awards request and answers it with two rewards;
 * every other path gets a code "201" body. After setting up the app context, privacy consent, the
 * REST client and a signed-in user, the test refreshes an AwardsViewModel and checks the page
 * fields of the queued request. It then pumps the main looper until the award list is posted.
 * tearDown stops the server and undoes every global the test changed.
 */
package com.huawei.lives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.viewmodel.AwardsViewModel;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The rewards page asks the lives server for its first page of 20 rewards (pageRequest of
 * /usercenter/activity/awards) and lists the rewards served.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsPageTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Reverses each global the test set: the property, consent, user id, session key and
        // application instance. This keeps later tests in the same JVM from inheriting them.
        server.stop(0);
        System.clearProperty("grs.hiLivesServices.HILIVES_CONFIG_URL");
        LivesSpManager.getInstance().setAgreePrivacy(false);
        UserInfoManager.setUserId("");
        UserInfoManager.setSessionKey("");
        AppApplication.instance = null;
    }

    @Test
    public void theFirstPageOfRewardsIsAskedAndListed() throws Exception {
        // Carries request bodies from the server's handler thread to the test thread; poll below
        // waits for the first one.
        BlockingQueue<String> asked = new ArrayBlockingQueue<>(4);
        // Port 0 lets the OS pick a free port, which is read back through getAddress() when
        // building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The whole request body is read before answering, so it can be recorded.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only paths ending in the awards path are recorded; all other requests get the
            // fallback body.
            boolean awards = exchange.getRequestURI().getPath().endsWith("/usercenter/activity/awards");
            if (awards) {
                asked.add(body);
            }
            // An awards request gets two rewards with Voucher first. Any other request gets code
            // "201", not the awards payload.
            byte[] out = (awards ? "{\"code\":\"200\",\"totalItems\":2,\"awards\":[{\"awardName\":\"Voucher\","
                + "\"awardType\":\"1\"},{\"awardName\":\"Ticket\",\"awardType\":\"3\"}]}" : "{\"code\":\"201\"}")
                .getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, which is what
            // sendResponseHeaders needs.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.hiLivesServices.HILIVES_CONFIG_URL", "http://127.0.0.1:" + server.getAddress().getPort());
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // attachBaseContext gives the new application instance a base context, as it would get at
        // start-up.
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        LivesSpManager.getInstance().setAgreePrivacy(true);
        // Done after consent is stored, matching the state the app reaches once privacy is agreed.
        RestClientUtil.init(ApplicationProvider.getApplicationContext());
        // a signed-in user: the request carries the user and a session key
        UserInfoManager.setUserId("local-tester");
        UserInfoManager.setSessionKey("sk-test");

        AwardsViewModel model = new AwardsViewModel();
        model.onRefresh();
        // Waits up to ten seconds for an awards request to be recorded; null means none arrived in
        // time.
        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue("no rewards asked for", body != null);
        // The served page request is expected to ask for page 1 with 20 items.
        JSONObject page = new JSONObject(body).getJSONObject("pageRequest");
        assertEquals(20, page.getInt("pageSize"));
        assertEquals(1, page.getInt("currentPage"));
        // Up to 50 rounds of 100 ms, about five seconds. Each round sleeps to let the response
        // arrive, then runs queued main-looper tasks so a posted result reaches the LiveData.
        for (int i = 0; i < 50 && model.getAwardList().getValue() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Both served rewards are listed, in the served order.
        assertEquals(2, model.getAwardList().getValue().size());
        assertEquals("Voucher", model.getAwardList().getValue().get(0).getAwardName());
    }
}
