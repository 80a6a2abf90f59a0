package com.huawei.lives.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.sign.ui.SignPrizeViewModel;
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

/** The sign-in prize page checks the user in for today; a second check-in on the same day is refused. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    private final Properties settings = (Properties) System.getProperties().clone();

    @After
    public void tearDown() {
        System.setProperties(settings);
        LivesSpManager.getInstance().setAgreePrivacy(false);
        UserInfoManager.setUserId("");
        UserInfoManager.setSessionKey("");
        AppApplication.instance = null;
    }

    @Test
    public void theDayIsCountedOnceAndASecondCheckInIsRefused() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        String server = LocalServer.start();
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        LivesSpManager.getInstance().setAgreePrivacy(true);
        RestClientUtil.init(ApplicationProvider.getApplicationContext());
        UserInfoManager.setUserId("local-tester");
        UserInfoManager.setSessionKey(signIn(server));

        SignPrizeViewModel model = new SignPrizeViewModel();
        // the page has loaded once its content shows: the list pulled after the check-in has answered
        // too, so its answer cannot land after the second check-in's and hide that one's error view
        waitFor(() -> model.getCheckInData().getValue() != null
            && Boolean.TRUE.equals(model.getShowViewContent().getValue()));
        // the served data has the user checked in yesterday: today is the second day
        assertEquals(2, model.getCheckInData().getValue().getTotalDays());

        model.reqSignData(true);
        waitFor(() -> Boolean.TRUE.equals(model.getShowViewServerError().getValue()));
        assertEquals(2, model.getCheckInData().getValue().getTotalDays());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A session key that the server hands the local user. */
    private static String signIn(String server) throws Exception {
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
