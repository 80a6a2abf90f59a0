/*
 * Runs a real URL check against a local HTTP server whose body carries the code 500 while the HTTP
 * status is 200. The test points the config URL property at that server, sets up the application
 * instance, privacy consent and the REST client, and then polls the detector's promise. The failed
 * result must have code -1 and no value, and afterwards the url must not be reported as safe.
 * Teardown stops the server and undoes each global setting.
 */
package com.huawei.lives.web.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The url check answers with a code other than 200: the check fails, and the url is not kept as
 * safe.
 */
@RunWith(RobolectricTestRunner.class)
public class LivesUrlDetectorTest {
    /**
     * The local server that answers the check; it is a field so that teardown can stop it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("grs.hiLivesServices.HILIVES_CONFIG_URL");
        LivesSpManager.getInstance().setAgreePrivacy(false);
        AppApplication.instance = null;
    }

    @Test
    public void aFailedCheckIsNotKeptAsSafe() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = "{\"code\":\"500\",\"rtdResults\":[{\"url\":\"https://shop.example.com/a\",\"hwCode\":0}]}"
                .getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200, so only the code inside the body marks the failure.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.hiLivesServices.HILIVES_CONFIG_URL", "http://127.0.0.1:" + server.getAddress().getPort());
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // Consent is stored as given here, and teardown sets it back to false.
        LivesSpManager.getInstance().setAgreePrivacy(true);
        RestClientUtil.init(ApplicationProvider.getApplicationContext());

        Promise<LivesUrlDetector.CheckResult> check = LivesUrlDetector.getInstance().detect("https://shop.example.com/a");
        // Polls up to 100 rounds of 50 ms, about five seconds, idling the main looper each round
        // so that callbacks posted there run.
        for (int i = 0; i < 100 && !check.isDone(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Promise.Result<LivesUrlDetector.CheckResult> result = check.getResult();
        assertEquals(-1, result.getCode());
        assertNull(result.getResult());
        // A short wait lets any work that follows the result finish before the safe check is read.
        Thread.sleep(200);
        assertFalse(LivesUrlDetector.getInstance().isSafe("https://shop.example.com/a"));
    }
}
