/*
 * Runs the payment page inside the real map activity, against a local HTTP server that answers the
 * channel-list path with an empty list and every other path with 404. The first test points the
 * travel root at that server and logs in a test account. It then opens the activity, puts an order
 * on the shared view model, navigates to payment and checks the fare text. Finally it taps the
 * password-free button and idles until the server has seen the channel request and the failure
 * toast shows. The second test feeds the pact query observer an empty response directly. idleUntil
 * drives the main looper while server and network threads work.
 */
package com.huawei.petal.ride.travel.pickup.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.utils.account.AccountApi;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The payment page, opened as the car model page opens it for a prepaid order: it shows the fare
 * of the shared order, and when password-free payment cannot be set up and the travel server
 * knows no withholding channel of the user, it says so and lets the user try again.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {
    /**
     * The server answers only this path with JSON, and the first test waits until it appears in
     * asked.
     */
    private static final String CHANNELS = "/mapapp/v1/petaltravels/pwdFreePay/getChannelList";

    /**
     * The server's handler thread fills this set and the test thread reads it, hence a concurrent
     * set.
     */
    private final Set<String> asked = ConcurrentHashMap.newKeySet();

    @Test
    public void showsTheOrderFareAndReportsAFailedPasswordFreeSetup() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the root URL; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // The request body is drained before replying, so the exchange can be answered and
            // closed cleanly.
            exchange.getRequestBody().readAllBytes();
            if (CHANNELS.equals(path)) {
                // A reply whose data array lists no channel at all.
                byte[] body = "{\"returnCode\":\"000000\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // Points the travel root at the local server's chosen port; it is cleared in finally so
        // later tests never reach the stopped server.
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        Account account = new Account();
        account.setAccessToken("at-test");
        AccountApi api = AccountFactory.getAccountApi();
        api.setAccount(account);
        api.lastRefreshTime = System.currentTimeMillis();
        // The finally block resets the account, the property and the server on every outcome,
        // including a failed assertion inside.
        try {
            openAndTryPasswordFree();
        } finally {
            api.setAccount(null);
            System.clearProperty("grs.com.huawei.travel.ROOT");
            server.stop(0);
        }
    }

    private void openAndTryPasswordFree() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        MapHttpClient.travelAddress = null;
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        // setup takes the activity through create, start and resume.
        ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        // A condition that is already true makes idleUntil drain the main looper once and return.
        idleUntil(() -> true);
        PetalMapsActivity activity = controller.get();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);

        // the car model page's order, shared through the activity
        TravelShareViewModel shared = new ViewModelProvider(activity).get(TravelShareViewModel.class);
        // The order number and price are set on the activity-scoped view model before navigating;
        // the assertions below check that the page picked them up.
        shared.setOrderNumber("order-7");
        shared.setOrderPrice("23.50");

        TravelNavUtil.navigateToPayment(activity);
        // Navigation completes on the main looper, so the test idles until the host's primary
        // fragment is a PaymentFragment.
        idleUntil(() -> shown(navHost) instanceof PaymentFragment);
        PaymentFragment page = (PaymentFragment) shown(navHost);
        assertEquals("order-7", page.orderId);
        // The fare text doubles as the assertion message, so a failure shows what the page
        // displayed.
        assertTrue(page.binding.prepaymentFareContent.getText().toString(),
            page.binding.prepaymentFareContent.getText().toString().contains("23.50"));

        page.binding.prepaymentToOpeningButton.performClick();
        // the app's toast is built on its executor
        String failed = app.getString(R.string.secret_free_pay_fail_toast);
        // Both must hold: the channel request reached the server, and the current toast carries
        // the failure string.
        idleUntil(() -> asked.contains(CHANNELS) && ToastUtil.getCurrentToast() != null
            && failed.equals(String.valueOf(ToastUtil.getCurrentToast().text)));
        assertFalse("the password-free button works again", page.payInProgress);

        // The activity is taken to destroyed before the finally block stops the server.
        controller.pause().stop().destroy();
    }

    @Test
    public void aChannelListReplyWithoutDataLetsThePasswordFreeButtonWorkAgain() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        PaymentFragment page = new PaymentFragment();
        // The flag is set by hand, as if a password-free request were under way.
        page.payInProgress = true;

        // A bare TravelBaseResp carries no data; the observer has to clear the flag anyway, or the
        // button would stay locked.
        page.queryPactObserver.onSuccess(new TravelBaseResp());

        assertFalse("the password-free button works again", page.payInProgress);
    }

    private static Fragment shown(NavHostFragment navHost) {
        // The primary navigation fragment of the host's child manager is the page shown now.
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper while the network threads work, until the condition holds (at most 15 s). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        // The looper is idled once before the first check, so a condition that needs only queued
        // main-thread work passes without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Sleeping 20 ms between passes lets other threads post results; the 15 s limit allows
            // at most about 750 passes.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails with this message instead of returning silently.
        assertTrue("not reached within 15 s", condition.getAsBoolean());
    }
}
