/*
 * Robolectric tests that bind FenceService with geofence intents and check which notification, if
 * any, appears. setUp turns on privacy consent and the three notify switches. It also starts a
 * loopback HttpServer on a free port that counts requests, records the request path and replies
 * with the answer field, and points the ROUTE system property at that server. tearDown clears the
 * property and stops the server. Each test sets answer before binding, and because the fetch runs
 * asynchronously, tests poll the main looper for a posted notification or wait on the request
 * count.
 */
package com.huawei.lifeservice.basefunction.controller.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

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
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The geofence notice: HMS location binds FenceService with the fence action and a fenceId; once
 * privacy is agreed and the notify switches are on, the fence's message is fetched from the
 * server (here on 127.0.0.1) and shown as a notification whose click goes to InnerReceiver,
 * which opens the message's link (deeplink before quick app before web page).
 */
@RunWith(RobolectricTestRunner.class)
public class FenceNoticeTest {
    /**
     * This system property is pointed at the local server in setUp and cleared in tearDown; the
     * request paths asserted below show the fetch goes through it.
     */
    private static final String ROUTE = "grs.hiLivesServices.HILIVES_CONFIG_URL";

    private static final String FENCE_ACTION = "com.huawei.hms.location.action.common.geofence";

    private Application app;

    private HttpServer server;

    /**
     * The server thread increments this and the test thread reads it, hence AtomicInteger; the
     * volatile fields below cross the same two threads.
     */
    private final AtomicInteger requests = new AtomicInteger();

    private volatile String requestPath;

    private volatile String answer;

    @Before
    public void setUp() throws IOException {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // the app's start sets up the HTTP client (AppApplication -> RestClientUtil.init)
        RestClientUtil.init(app);
        LivesSpManager.getInstance().setAgreePrivacy(true);
        LivesSpManager.getInstance().setBusinessNotifyEnable(true);
        LivesSpManager.getInstance().setThirdAdvertNotifyEnable(true);
        LivesSpManager.getInstance().setHwAdvertNotifyEnable(true);
        // Port 0 lets the system choose a free port, which is read back when ROUTE is set, and a
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            requestPath = exchange.getRequestURI().getPath();
            // answer must be set before a request arrives, because the handler reads it on every
            // request.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Passing the exact body length gives a fixed-length response rather than a chunked
            // one.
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
    }

    /**
     * The reply always holds one fenceMsg, for fence f1. links is spliced in right after content,
     * so it must be empty or start with a comma to keep the JSON valid.
     */
    private static String message(String links) {
        return "{\"code\":\"200\",\"desc\":\"ok\",\"fenceMsg\":[{\"msgId\":\"m1\",\"fenceId\":\"f1\",\"ruleId\":\"r1\","
            + "\"title\":\"Coffee nearby\",\"content\":\"Half price today\"" + links + "}]}";
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only onBind is exercised, and a non-null binder is required even for intents that should
     * fetch nothing.
     */
    private void bind(Intent intent) {
        FenceService service = Robolectric.buildService(FenceService.class).create().get();
        assertNotNull(service.onBind(intent));
    }

    /**
     * A null fenceId leaves the extra out entirely, which is one of the no-fetch cases.
     */
    private static Intent fence(String fenceId) {
        Intent intent = new Intent(FENCE_ACTION);
        if (fenceId != null) {
            intent.putExtra("fenceId", fenceId);
        }
        return intent;
    }

    /** Waits (bounded) for the asynchronous query to post a notification. */
    private Notification awaitNotification() throws InterruptedException {
        // This loop polls up to 100 rounds of 50 ms, about five seconds, and idles the main looper
        // each round so that work posted there can run.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (!shadowOf(notifications()).getAllNotifications().isEmpty()) {
                return shadowOf(notifications()).getAllNotifications().get(0);
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void fenceMessageIsShownAndItsClickOpensTheLink() throws Exception {
        // The reply has both a webUrl and a deeplink, so the deeplink reaching the click intent
        // shows it comes first.
        answer = message(",\"webUrl\":\"https://example.com/web\",\"deeplink\":\"hwlives://externalapp/openwith?serviceId=3\"");
        bind(fence("f1"));

        Notification shown = awaitNotification();
        assertNotNull(shown);
        // The path is the base path from ROUTE followed by the fence message endpoint; whatever
        // follows the last slash is not checked.
        assertTrue(requestPath, requestPath.startsWith("/hilives/portal/fenceMsg/"));
        assertEquals("Coffee nearby", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", shown.extras.getString(Notification.EXTRA_TEXT));
        // The channel id is the package name followed by .fence.
        assertEquals(app.getPackageName() + ".fence", shown.getChannelId());

        ShadowPendingIntent click = shadowOf(shown.contentIntent);
        assertTrue(click.isBroadcastIntent());
        Intent clicked = click.getSavedIntent();
        assertEquals(InnerReceiver.class.getName(), clicked.getComponent().getClassName());
        assertEquals("hwlives://externalapp/openwith?serviceId=3", clicked.getStringExtra("url"));

        // The receiver is called directly with the saved intent, as the system would call it on a
        // tap.
        new InnerReceiver().onReceive(app, clicked);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("hwlives://externalapp/openwith?serviceId=3", opened.getDataString());
    }

    @Test
    public void quickAppLinkComesBeforeTheWebPage() throws Exception {
        // With no deeplink, the quick-app link has to win over the web page.
        answer = message(",\"webUrl\":\"https://example.com/web\",\"rpkUrl\":\"hap://app/com.example/page\"");
        bind(fence("f1"));

        Notification shown = awaitNotification();
        assertNotNull(shown);
        assertEquals("hap://app/com.example/page",
            shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void messageWithoutAnyLinkIsNotShown() throws Exception {
        answer = message("");
        bind(fence("f1"));

        // Waiting for the request first proves the fetch happened, so a missing notification comes
        // from the message having no link and not from timing.
        for (int i = 0; i < 100 && requests.get() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, requests.get());
        assertNull(awaitNotificationBriefly());
    }

    @Test
    public void messageIsNotShownWhileTheAppsNotificationsAreOff() throws Exception {
        answer = message(",\"webUrl\":\"https://example.com/web\"");
        // Notifications are turned off at the manager while consent and the switches stay on, so
        // the fetch still happens and only the notification is held back.
        shadowOf(notifications()).setNotificationsEnabled(false);
        bind(fence("f1"));

        for (int i = 0; i < 100 && requests.get() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, requests.get());
        assertNull(awaitNotificationBriefly());
    }

    @Test
    public void nothingIsFetchedWithoutConsentSwitchesFenceIdOrFenceAction() throws Exception {
        answer = message(",\"webUrl\":\"https://example.com/web\"");
        // There are four binds, each missing exactly one condition: consent, a notify switch, the
        // fenceId, and the fence action. Each setting is restored before the next bind, so only
        // one condition fails each time.
        LivesSpManager.getInstance().setAgreePrivacy(false);
        bind(fence("f1"));
        LivesSpManager.getInstance().setAgreePrivacy(true);
        LivesSpManager.getInstance().setThirdAdvertNotifyEnable(false);
        bind(fence("f1"));
        LivesSpManager.getInstance().setThirdAdvertNotifyEnable(true);
        bind(fence(null));
        bind(new Intent("com.huawei.hms.location.action.OTHER").putExtra("fenceId", "f1"));

        assertNull(awaitNotificationBriefly());
        // Zero requests shows that all four cases stop before the fetch, not after it.
        assertEquals(0, requests.get());
    }

    @Test
    public void clickWithoutConsentOpensNothing() {
        LivesSpManager.getInstance().setAgreePrivacy(false);
        // With consent off, even a click that carries a URL starts no activity.
        Intent clicked = new Intent(app, InnerReceiver.class).putExtra("url", "https://example.com/web");
        new InnerReceiver().onReceive(app, clicked);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * This waits ten rounds of 50 ms, about half a second, and then returns the first posted
     * notification or null. It is used where no notification is expected, so the short fixed wait
     * keeps those tests quick.
     */
    private Notification awaitNotificationBriefly() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return shadowOf(notifications()).getAllNotifications().isEmpty()
            ? null : shadowOf(notifications()).getAllNotifications().get(0);
    }
}
