/*
 * Signs a local user in against LocalServer, runs RebateViewModel's first request against that
 * server, and reads the account component from the result. Setup order matters: the context, the
 * application instance, privacy consent and the REST client come first, then the user id and the
 * session key that signIn obtains. tearDown restores the system properties and clears the consent,
 * the user and the application instance.
 */
package com.huawei.lives.ui.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.ui.rebate.activity.RebateViewModel;
import com.huawei.lives.ui.rebate.model.ComponentType;
import com.huawei.skytone.framework.utils.ContextUtils;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** The rebate page shows the account that the server computes from the signed-in user's records. */
@RunWith(RobolectricTestRunner.class)
public class RebateAccountTest {
    /**
     * A copy of the system properties taken when the test instance is built, so tearDown can put
     * back any property changed during the test.
     */
    private final Properties settings = (Properties) System.getProperties().clone();

    @After
    public void tearDown() {
        System.setProperties(settings);
        LivesSpManager.getInstance().setAgreePrivacy(false);
        // Empty strings reset the signed-in user for later tests.
        UserInfoManager.setUserId("");
        UserInfoManager.setSessionKey("");
        AppApplication.instance = null;
    }

    @Test
    public void theAmountsFollowFromTheRecords() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // Returns the base URL that both signIn and the REST client requests use.
        String server = LocalServer.start();
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // Consent is set before any request, and the user id and session key before the view model
        // is built.
        LivesSpManager.getInstance().setAgreePrivacy(true);
        RestClientUtil.init(ApplicationProvider.getApplicationContext());
        UserInfoManager.setUserId("local-tester");
        UserInfoManager.setSessionKey(signIn(server));

        RebateViewModel model = new RebateViewModel();
        // The request completes asynchronously, so waitFor polls until the component list is set.
        model.firstRequest();
        waitFor(() -> model.getComponentData().getValue() != null);
        ComponentType account = model.getComponentData().getValue().get(0);
        // pending 12.00 (the hotel), credited 8.00 (the films) less 5.00 withdrawn; the returned order counts nowhere
        assertEquals(1200, account.getSpanType());
        assertEquals(300, account.getLeftPadding());
        assertEquals(500, account.getRightPadding());
    }

    /**
     * Polls at most 100 times, 100 ms apart, so about 10 seconds in all. Each round idles the main
     * looper so that results posted to it are delivered. If the condition still fails, the final
     * assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A session key that the server hands the local user. */
    private static String signIn(String server) throws Exception {
        // Posts the user id and token as JSON to the cologin endpoint; setDoOutput makes the
        // request send a body. The sessionKey field of the JSON reply is returned.
        JSONObject login = new JSONObject();
        login.put("cologin_uid", "local-tester");
        login.put("cologin_token", "token-tester");
        HttpURLConnection http = (HttpURLConnection) new URL(server + "/lives/usercenter/Cologin/cologin").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(login.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sessionKey");
        }
    }
}
