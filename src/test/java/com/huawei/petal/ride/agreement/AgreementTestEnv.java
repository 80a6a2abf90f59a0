package com.huawei.petal.ride.agreement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.location.LocationHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * What the agreement tests share: a local server for the CBG agreement pages (GET /cbg//legal/...)
 * and the agreement service (POST, answered with the JSON set in {@link #serviceAnswer}), pointed
 * at through the GRS routes, and the ride module initialised as AppApplication does it.
 */
final class AgreementTestEnv {
    final List<String> requests = new CopyOnWriteArrayList<>();

    /** Status the CBG agreement pages answer with. */
    volatile int cbgStatus = 200;

    /** Body the agreement service answers with. */
    volatile String serviceAnswer = "{\"errorCode\":0}";

    final Application app;

    final String base;

    private final HttpServer server;

    AgreementTestEnv() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            int status = 200;
            String answer;
            if (exchange.getRequestURI().toString().startsWith("/cbg//legal/")) {
                status = cbgStatus;
                answer = "<html><body>terms</body></html>";
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                answer = serviceAnswer;
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // the pages sit under a path of their own: newer JDKs' server refuses a path that starts with //
        System.setProperty("grs.com.huawei.cloud.privacy.ROOT", base + "/cbg");
        System.setProperty("grs.com.huawei.cloud.agreementservice.ROOT", base);
        System.setProperty("grs.com.huawei.cloud.agreementservice.COMMONAPI", base + "/agreementservice/common");

        // process-wide state that earlier tests leave in the sandbox: cached GRS addresses, the
        // CBG state, the shown dialog, the agreement caches and the double-click times
        MapHttpClient.privacyAddress = null;
        MapHttpClient.agreementAddress = null;
        MapHttpClient.agreementCommonApiAddress = null;
        CbgHelper.cbgEnabled = false;
        CbgHelper.cbgInProgress = false;
        CbgHelper.successListener = null;
        CbgHelper.retryCount = 0;
        AgreementUIHelper.currentDialog = null;
        AgreementUIHelper.canRequest = true;
        AgreementRequestHelper.historyVersions = new java.util.ArrayList<>();
        AgreementRequestHelper.versionInfos = new java.util.ArrayList<>();
        DoubleClickUtil.timeByKey.clear();
        // the config stores' worker threads end with each test: the next call builds them again
        MapConfigDataTools.setEncryptedInstance(null);
        MapConfigDataTools.setInstance(null);

        app = ApplicationProvider.getApplicationContext();
        CommonUtil.context = app;
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(app);
        // nobody signed in (an earlier test may leave its user signed in): the sign records saved
        // under that user's uid would otherwise count as this test's own
        AccountFactory.getAccountApi().updateAccount(null);
        // the ride location helper the map screen's start registers; the maps network stack reports
        // each answer to it
        LocationHelper.getInstance4();
    }

    void close() {
        // a check of the agreement pages still running ends before the next test starts
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return !CbgHelper.isCbgInProgress();
        });
        AgreementUIHelper.dismissDialog();
        System.clearProperty("grs.com.huawei.cloud.privacy.ROOT");
        System.clearProperty("grs.com.huawei.cloud.agreementservice.ROOT");
        System.clearProperty("grs.com.huawei.cloud.agreementservice.COMMONAPI");
        server.stop(0);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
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

    /** A view of the agreement dialog now showing. */
    static View dialogView(int id) {
        assertNotNull("an agreement dialog is shown", AgreementUIHelper.currentDialog);
        assertTrue(AgreementUIHelper.currentDialog.isShowing());
        View view = AgreementUIHelper.currentDialog.dialog.findViewById(id);
        assertNotNull(view);
        return view;
    }
}
