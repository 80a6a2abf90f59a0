/*
 * Runs the contact page inside the real map activity against a local HttpServer. The handler
 * records each request body by path and answers the two contact paths with one fixed contact. The
 * test points the travel GRS root at that server and installs an account with an access token.
 * openAndSave then navigates to the page and drives its views. idleUntil alternates sleeping and
 * idling the main looper so results from network threads reach the UI. The finally block removes
 * the account, the property and the server even when an assertion fails.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.utils.account.AccountApi;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The emergency contact page, opened by its travel-graph id inside the map screen: it shows the
 * contact the travel server holds, with the phone number masked, and sends a new contact to the
 * server only when the phone number is a valid mainland mobile number.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelEmergencyContactPageTest {
    /**
     * Only these two paths get a body; any other path is answered 404 with none.
     */
    private static final String GET = "/mapapp/v1/petaltravels/getEmergencyContact";
    private static final String SAVE = "/mapapp/v1/petaltravels/saveEmergencyContact";

    /** path -> request body the server received */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Test
    public void showsTheServersContactMaskedAndSavesOnlyAValidPhone() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back for the GRS property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                // One entry per path, so a second request to the same path overwrites the first
                // body.
                received.put(path, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // GET and SAVE get the same answer: success code "000000" with the contact Li Lei,
            // 13800001234.
            String body = GET.equals(path) || SAVE.equals(path)
                ? "{\"returnCode\":\"000000\",\"data\":{\"emergencyContactName\":\"Li Lei\","
                    + "\"emergencyContactPhone\":\"13800001234\"}}"
                : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // For 404 a length of -1 means no body; for 200 the exact byte count is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The app's travel requests take their root from this property, so they reach this server.
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        Account account = new Account();
        account.setAccessToken("at-test");
        AccountApi api = AccountFactory.getAccountApi();
        api.setAccount(account);
        api.lastRefreshTime = System.currentTimeMillis();
        try {
            openAndSave();
        } finally {
            api.setAccount(null);
            System.clearProperty("grs.com.huawei.travel.ROOT");
            server.stop(0);
        }
    }

    private void openAndSave() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // the travel address is asked of GRS afresh for this server
        MapHttpClient.travelAddress = null;
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        // The condition is already true, so this just idles the main looper once, letting the
        // activity's posted start-up work run.
        idleUntil(() -> true);
        PetalMapsActivity activity = controller.get();
        // fragment_list is the nav host holding the page destinations; shown reads its current
        // page.
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);

        TravelNavUtil.navigateTo(activity, R.id.travelEmergencyContactFragment);
        // Navigation is carried out on the main looper, so wait until the contact page is the
        // primary fragment.
        idleUntil(() -> shown(navHost) instanceof TravelEmergencyContactFragment);
        TravelEmergencyContactFragment page = (TravelEmergencyContactFragment) shown(navHost);
        // The contact arrives from the server on another thread; its name in the binding shows the
        // GET answer has been applied.
        idleUntil(() -> "Li Lei".equals(page.binding.mName));

        // the contact the server holds, its phone number masked
        assertTrue(page.binding.mVisible);
        // 13800001234 keeps its first three and last three digits with five stars between: 138 +
        // ***** + 234.
        assertEquals("138*****234", page.binding.mAddress);

        // edit: a number not starting with 1 is not sent
        page.binding.backIcon.performClick();
        page.binding.nameInput.setText("Han Meimei");
        page.binding.phoneInput.setText("23800001234");
        page.binding.actionLayout.performClick();
        idleUntil(() -> true);
        // The sleep and the idles on either side give any save that was started time to reach the
        // server. An absent SAVE entry therefore means nothing was sent, not just that it had not
        // arrived yet.
        Thread.sleep(600);
        idleUntil(() -> true);
        assertFalse(received.containsKey(SAVE));

        // a valid number is sent with the name
        page.binding.phoneInput.setText("13900005678");
        page.binding.actionLayout.performClick();
        idleUntil(() -> received.containsKey(SAVE));
        String saved = received.get(SAVE);
        // The saved body is the failure message, so a missing field can be seen.
        assertTrue(saved, saved.contains("\"emergencyContactName\":\"Han Meimei\"")
            && saved.contains("\"emergencyContactPhone\":\"13900005678\""));

        // Runs the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    private static Fragment shown(NavHostFragment navHost) {
        // The primary navigation fragment of the nav host's child manager is the destination now
        // on screen.
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper while the network threads work, until the condition holds (at most 15 s). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        // One idle before the first check runs main-thread work already posted, so an already-true
        // condition returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Passes when the loop saw the condition true; otherwise, after 15 s, fails with this
        // message.
        assertTrue("not reached within 15 s", condition.getAsBoolean());
    }
}
