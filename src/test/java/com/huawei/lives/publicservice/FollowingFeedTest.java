/*
 * End-to-end test against LocalServer. It sets start.account and starts the server, loads the
 * followed public services into FollowedPub from the HBM kit, then logs in over HTTP and reads the
 * item ids of the services feed. It then follows one more account through HbmSdkApi, queries the
 * kit again, and expects both the followed list and the feed to grow. The system properties are
 * snapshotted when the test instance is built and put back after the test.
 */
package com.huawei.lives.publicservice;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.live.core.http.model.distribute.FeedImp;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.skytone.framework.utils.ContextUtils;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Services › Following for a signed-in user: the followed accounts come from the HBM kit, the feed holds their posts. */
@RunWith(RobolectricTestRunner.class)
public class FollowingFeedTest {
    /** The settings before the sign-in and the local server's routes, given back after the test. */
    private final Properties settings = (Properties) System.getProperties().clone();

    @After
    public void restoreSettings() {
        // setProperties swaps in the snapshot whole, so keys added during the test disappear.
        // JUnit builds a fresh instance, and so a fresh clone, for each test method.
        System.setProperties(settings);
    }

    @Test
    public void theFeedHoldsThePostsOfTheAccountsFollowed() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // Set before LocalServer.start and the kit query, so both run with it.
        System.setProperty("start.account", "tester");
        String server = LocalServer.start();
        // queryFromHbm(false) reports its outcome as a status string; "200" is expected.
        assertEquals("200", FollowedPub.getInstance().queryFromHbm(false));
        // The ids are compared as the list's toString text, for example "[pub-recharge]".
        assertEquals("[pub-recharge]", FollowedPub.getInstance().getFollowedPubList().stream()
            .map(PubData::getPubId).collect(Collectors.toList()).toString());
        assertEquals("[f-recharge-reminder]", feed(server));

        // followPub returns a future. The test waits at most 5 seconds, so a slow answer fails
        // with a TimeoutException, and it expects HBM code 0.
        assertEquals(0, HbmSdkApi.getInstance().followPub("pub-movies").get(5, TimeUnit.SECONDS).getHbmCode().getCode());
        // The followed list is read again through queryFromHbm before counting, rather than
        // relying on followPub to change it.
        FollowedPub.getInstance().queryFromHbm(false);
        assertEquals(2, FollowedPub.getInstance().getFollowedPubList().size());
        // The earlier item keeps first place and the new account's post follows.
        assertEquals("[f-recharge-reminder, f-movies-premiere]", feed(server));
    }

    /** The item ids of the feed that the server gives the user signed in as the kit's user. */
    private static String feed(String server) throws Exception {
        JSONObject login = new JSONObject();
        login.put("cologin_uid", "local-tester");
        login.put("cologin_token", "token-tester");
        JSONObject req = new JSONObject();
        // The cologin response's sessionKey is the only login value carried into the feed request.
        req.put("sessionKey", post(server + "/lives/usercenter/Cologin/cologin", login).getString("sessionKey"));
        req.put("feedImp", FeedImp.builder().positionId("services-feed").limit(10).build());
        // The ids are read from data.feedFillContent.materials. A missing level throws a
        // NullPointerException and fails the test.
        return post(server + "/lives/portal/activityFeeds", req).getJSONObject("data").getJSONObject("feedFillContent")
            .getJSONArray("materials").stream().map(m -> ((JSONObject) m).getString("itemId"))
            .collect(Collectors.toList()).toString();
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        // Turning on output makes HttpURLConnection send a POST. getInputStream throws on an error
        // status, so a failed request fails the test instead of an error body being parsed.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
