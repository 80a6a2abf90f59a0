package com.huawei.petal.ride.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The ride module's privacy agreement page: opened as startPrivacyAgreement opens it, it shows the
 * sign dialog with its texts and links; Agree signs both agreements at the agreement service, marks
 * the privacy notice read and opens the map screen; Disagree closes the page. The CBG agreement
 * pages and the agreement service are a local server, set through the GRS routes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {
    private HttpServer server;

    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** Status the CBG agreement pages answer with. */
    private volatile int cbgStatus = 200;

    private Application app;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            int status = 200;
            String answer;
            if (exchange.getRequestURI().toString().startsWith("//legal/")) {
                status = cbgStatus;
                answer = "<html><body>terms</body></html>";
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                answer = "{\"errorCode\":0}";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("grs.com.huawei.cloud.privacy.ROOT", base);
        System.setProperty("grs.com.huawei.cloud.agreementservice.ROOT", base);

        // process-wide state that earlier tests leave in the sandbox: cached GRS addresses, the
        // CBG state, the shown dialog and the double-click times
        MapHttpClient.privacyAddress = null;
        MapHttpClient.agreementAddress = null;
        CbgHelper.cbgEnabled = false;
        CbgHelper.cbgInProgress = false;
        CbgHelper.successListener = null;
        CbgHelper.retryCount = 0;
        AgreementUIHelper.currentDialog = null;
        AgreementUIHelper.canRequest = true;
        DoubleClickUtil.timeByKey.clear();

        app = ApplicationProvider.getApplicationContext();
        CommonUtil.context = app;
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(app);
    }

    @After
    public void tearDown() {
        // the page's own check of the agreement pages ends before the next test starts
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return !CbgHelper.isCbgInProgress();
        });
        AgreementUIHelper.dismissDialog();
        System.clearProperty("grs.com.huawei.cloud.privacy.ROOT");
        System.clearProperty("grs.com.huawei.cloud.agreementservice.ROOT");
        server.stop(0);
    }

    /** Opens the page the way startPrivacyAgreement does from a host activity. */
    private ActivityController<PrivacyAgreementActivity> openFromHost() {
        Activity host = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("petalride://ride?from=lives"))).setup().get();
        PrivacyAgreementActivity.startPrivacyAgreement(host, "petalride");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("petalride", started.getStringExtra("type"));
        assertEquals(Uri.parse("petalride://ride?from=lives"), started.getData());
        ActivityController<PrivacyAgreementActivity> controller =
                Robolectric.buildActivity(PrivacyAgreementActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View dialogView(int id) {
        assertNotNull("the sign dialog is shown", AgreementUIHelper.currentDialog);
        assertTrue(AgreementUIHelper.currentDialog.isShowing());
        View view = AgreementUIHelper.currentDialog.dialog.findViewById(id);
        assertNotNull(view);
        return view;
    }

    @Test
    public void disagreeClosesThePageAndLeavesTheNoticeUnread() {
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        dialogView(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(AgreementUIHelper.currentDialog.isShowing());
        assertFalse(PetalRidePrivacyHelper.isPrivacyRead());
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void anAlreadyReadNoticeSkipsThePageToTheMapScreen() {
        com.huawei.maps.utils.MapSharedPreUtil.putBoolean("PrivacyRead", true, app);
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetalMapsActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void agreeWhileTheAgreementPagesCannotBeReachedSaysSoAndKeepsTheDialog() {
        cbgStatus = 500;
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        View agree = dialogView(R.id.agree);
        agree.performClick();
        // three attempts, one second apart, then the failure reaches the click
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return !CbgHelper.isCbgInProgress();
        });
        assertEquals(3, requests.stream().filter(r -> r.startsWith("GET //legal/")).count());
        assertFalse("the button rests for 3.5 s", agree.isClickable());
        assertTrue(AgreementUIHelper.canRequest);
        assertFalse(activity.isFinishing());
        assertFalse(PetalRidePrivacyHelper.isPrivacyRead());
        assertTrue(AgreementUIHelper.currentDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(agree.isClickable());
        controller.pause().stop().destroy();
    }
}
