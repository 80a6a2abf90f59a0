/*
 * Drives a ride from the pick-up page to a destination change, against one HttpServer that both
 * the site and travel GRS roots point at. setUp sets the GRS roots, API keys, remote config, an
 * account and canned answers. answer records each request as access token plus body, by path.
 * openRide builds the map activity, sets the order number and waits for the pick-up host to show
 * the expected child page. pickDestinationInRide goes on through the search and returns the change
 * dialog. The tests press dialog buttons and waitFor the request and the dialog's close. tearDown
 * undoes every static setting.
 */
package com.huawei.petal.ride.travel.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.utils.account.AccountApi;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SearchResultItemBinding;
import com.huawei.petal.ride.search.ui.launch.SearchInRouteImpl;
import com.huawei.petal.ride.search.ui.result.SearchResultFragment;
import com.huawei.petal.ride.travel.pickup.ui.fragment.DispatchingFragment;
import com.huawei.petal.ride.travel.pickup.ui.fragment.DrivingFragment;
import com.huawei.petal.ride.travel.pickup.ui.fragment.PickupHostFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelMapManager;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpExchange;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Changing the destination of an ongoing ride: the pick-up page holds the order the travel service
 * answers (here on 127.0.0.1), its "modify destination" opens the ride's destination search, a
 * picked result asks to change the destination, and confirm sends the change of the order to the
 * travel service. While no car has taken the order, the cancel dialog's cancel button cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeDestinationTest {
    /**
     * System properties that supply the GRS root addresses for the site service and the travel
     * service; both get this server's address.
     */
    private static final String GRS_SITE = "grs.com.huawei.maps.app.site.ROOT";

    private static final String GRS_TRAVEL = "grs.com.huawei.travel.ROOT";

    /**
     * Answered from setUp in every test; MODIFY and CANCEL are only answered in the tests that put
     * them.
     */
    private static final String DETAIL = "/mapapp/v1/petaltravels/order/getOrderDetail";

    private static final String TEXT_SEARCH = "/mapapp/v1/petaltravels/searchByText";

    private static final String GEOCODE = "/map/v2/siteService/reverseGeocode";

    private static final String MODIFY = "/mapapp/v1/petaltravels/modifyDestCheckNeedPrepay";

    private static final String CANCEL = "/mapapp/v1/petaltravels/order/cancelOrder";

    /** path -> request body the server received */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    /** path -> body the server answers (others: 404) */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    /**
     * Started in setUp on a free port and stopped last in tearDown.
     */
    private HttpServer server;

    /**
     * The remote-config flag as it was before setUp, put back in tearDown.
     */
    private boolean useRemoteValue;

    /**
     * Null until openRide builds the activity, so tearDown only destroys it when a test opened
     * one.
     */
    private ActivityController<PetalMapsActivity> controller;

    /**
     * The nav host of the current activity, set by openRide and read by shown in the search steps.
     */
    private NavHostFragment navHost;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty(GRS_SITE, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty(GRS_TRAVEL, "http://127.0.0.1:" + server.getAddress().getPort());
        // Clearing the cached site host and travel address makes both be resolved again from the
        // properties just set.
        MapHttpClient.setSiteHostAddress(null);
        com.huawei.petal.ride.grs.MapHttpClient.travelAddress = null;
        MapApiKeyClient.setSiteApiKey("site-key");
        // the same keys in the app's config, which the ride's start-up applies
        System.setProperty("agconnect.client/site_key", "site-key");
        System.setProperty("agconnect.client/api_key", "map-key");
        MapApiKeyClient.setMapApiKey("map-key");
        useRemoteValue = MapRemoteConfig.useRemoteValue;
        // With the flag on and remoteValues filled, the app reads Search_Switch as "true" from
        // this map.
        MapRemoteConfig.useRemoteValue = true;
        Map<String, String> remote = new HashMap<>();
        remote.put("Search_Switch", "true");
        MapRemoteConfig.getInstance().remoteValues = new ConfigValues(remote);
        Account account = new Account();
        account.setAccessToken("at-test");
        AccountApi api = AccountFactory.getAccountApi();
        api.setAccount(account);
        api.lastRefreshTime = System.currentTimeMillis();
        // No coordinate before any test, so the refused change can be checked by the coordinate
        // staying null.
        TravelMapManager.getInstance().setCoordinate(null);

        // Order o-1 in serviceStarted with a driver makes the pick-up host show the driving page;
        // the cancel test replaces this answer.
        answers.put(DETAIL, "{\"returnCode\":\"000000\",\"data\":{\"order\":{\"orderId\":\"o-1\","
            + "\"orderStatus\":\"serviceStarted\",\"endName\":\"Gare du Nord\"},"
            + "\"driver\":{\"driverName\":\"Marc\",\"vehicleNo\":\"AB-123-CD\"}}}");
        // One search result at 48.8606, 2.3376 in admin area Paris; its name and coordinates go
        // into the modify request.
        answers.put(TEXT_SEARCH, "{\"returnCode\":\"0\",\"data\":[{\"siteId\":\"id-0\",\"name\":\"Louvre Museum\","
            + "\"formatAddress\":\"Rue de Rivoli\",\"location\":{\"lat\":48.8606,\"lng\":2.3376},"
            + "\"address\":{\"adminArea\":\"Paris\"},\"poi\":{\"poiType\":\"MUSEUM\"}}]}");
        // The reverse geocode answers sub-admin area Paris 1er, and that, not the result's Paris,
        // is what the request sends as endCityName.
        answers.put(GEOCODE, "{\"returnCode\":\"0\",\"sites\":[{\"siteId\":\"g-1\",\"name\":\"Rue de Rivoli\","
            + "\"address\":{\"subAdminArea\":\"Paris 1er\"}}]}");
    }

    @After
    public void tearDown() {
        TravelDialogUtil.dismissAllDialogs();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TravelMapManager.getInstance().setCoordinate(null);
        AccountFactory.getAccountApi().setAccount(null);
        MapRemoteConfig.getInstance().remoteValues = null;
        MapRemoteConfig.useRemoteValue = useRemoteValue;
        MapApiKeyClient.setMapApiKey(null);
        MapHttpClient.setSiteHostAddress(null);
        com.huawei.petal.ride.grs.MapHttpClient.travelAddress = null;
        System.clearProperty(GRS_SITE);
        System.clearProperty("agconnect.client/site_key");
        System.clearProperty("agconnect.client/api_key");
        System.clearProperty(GRS_TRAVEL);
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Stored as "token|body", so tests can check both; a missing AccessToken header would show
        // as "null|".
        received.put(path, exchange.getRequestHeaders().getFirst("AccessToken") + "|"
            + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String answer = answers.get(path);
        // An unanswered path gets "{}" with 404, so the body has a length and is sent.
        byte[] out = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        // Closing the response body stream also closes the exchange.
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    @Test
    public void confirmedResultChangesTheDestinationOfTheRide() {
        // Success code for the change, so no prepayment path is taken.
        answers.put(MODIFY, "{\"returnCode\":\"000000\"}");
        MapAlertDialog dialog = pickDestinationInRide("Louvre");

        dialog.getAlertDialog().findViewById(R.id.change_confirm_text).performClick();
        waitFor(() -> received.containsKey(MODIFY));
        String request = received.get(MODIFY);
        // The prefix proves the request carried the account's access token header.
        assertTrue(request, request.startsWith("at-test|"));
        assertTrue(request, request.contains("\"orderId\":\"o-1\""));
        assertTrue(request, request.contains("\"endName\":\"Louvre Museum\""));
        // The result's coordinates and the geocode's Paris 1er show the tapped site and its
        // reverse geocode both reached the request.
        assertTrue(request, request.contains("48.8606") && request.contains("2.3376"));
        assertTrue(request, request.contains("\"endCityName\":\"Paris 1er\""));

        // no prepayment needed: after its pause the ride takes the new destination and the dialog closes
        waitFor(() -> TravelDialogUtil.changeDestinationDialog == null);
        assertFalse(dialog.isShowing());
        assertNotNull(TravelMapManager.getInstance().coordinate);
        // The ride now holds the new destination's latitude, 48.8606, within 1e-6.
        assertEquals(48.8606, TravelMapManager.getInstance().coordinate.getLat(), 1e-6);
    }

    @Test
    public void refusedChangeClosesTheDialogAndKeepsTheDestination() {
        // A non-success code with a description: the change is refused.
        answers.put(MODIFY, "{\"returnCode\":\"110200\",\"returnDesc\":\"destination not allowed\"}");
        MapAlertDialog dialog = pickDestinationInRide("Louvre");

        dialog.getAlertDialog().findViewById(R.id.change_confirm_text).performClick();
        waitFor(() -> received.containsKey(MODIFY));
        // the refusal restores the ride at once: the dialog closes and the ride keeps its destination
        waitFor(() -> TravelDialogUtil.changeDestinationDialog == null);
        assertFalse(dialog.isShowing());
        // The coordinate is still the null setUp left, so the ride kept its destination.
        assertNull(TravelMapManager.getInstance().coordinate);
    }

    @Test
    public void cancelInTheDialogCancelsTheWaitingOrder() {
        // Order status created and an empty driver: no car has the order, so the pick-up host
        // shows the dispatching page.
        answers.put(DETAIL, "{\"returnCode\":\"000000\",\"data\":{\"order\":{\"orderId\":\"o-1\","
            + "\"orderStatus\":\"created\"},\"driver\":{}}}");
        answers.put(CANCEL, "{\"returnCode\":\"000000\",\"data\":{\"cancelFee\":\"0.00\"}}");
        DispatchingFragment dispatching = (DispatchingFragment) openRide(DispatchingFragment.class);

        // dispatch_cancel opens the cancel dialog; idling lets it show before the static dialog
        // field is read.
        dispatching.getView().findViewById(R.id.dispatch_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapAlertDialog dialog = TravelDialogUtil.cancelOrderDialog;
        TextView cancel = dialog.getAlertDialog().findViewById(R.id.order_cancel_positive_btn);
        assertEquals("Cancel the order", cancel.getText().toString());
        cancel.performClick();
        waitFor(() -> received.containsKey(CANCEL));
        assertTrue(received.get(CANCEL), received.get(CANCEL).contains("\"orderId\":\"o-1\""));
        // The cancel request was sent and the dialog has closed.
        assertFalse(dialog.isShowing());
    }

    /** The ongoing order's pick-up page, opened as the travel home page opens it, once it shows that page. */
    private Fragment openRide(Class<? extends Fragment> page) {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // Stored in shared preferences before the activity is built, so the activity starts with
        // it set.
        MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PetalMapsActivity activity = controller.get();
        navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);

        // the ongoing order, opened as the travel home page opens it from its current-order list
        new ViewModelProvider(activity).get(TravelShareViewModel.class).setOrderNumber("o-1");
        // The order number must be set before this call, since the pick-up page loads order o-1
        // from the server.
        TravelNavUtil.popToPickUp(activity);
        // shown may still be null or another page; instanceof is false for both, so the wait goes
        // on.
        waitFor(() -> shown(navHost) instanceof PickupHostFragment
            && page.isInstance(((PickupHostFragment) shown(navHost)).getCurrentChildFragment()));
        PickupViewModel pickup = new ViewModelProvider(activity).get(PickupViewModel.class);
        // The order detail from DETAIL has been loaded into the pick-up view model.
        assertEquals("o-1", pickup.getOrderDetail().getOrder().getOrderId());
        return ((PickupHostFragment) shown(navHost)).getCurrentChildFragment();
    }

    /** The ongoing ride's pick-up page, its destination search for the query, and the first result tapped. */
    private MapAlertDialog pickDestinationInRide(String query) {
        // the driving page's "modify destination": the ride's destination search
        DrivingFragment driving = (DrivingFragment) openRide(DrivingFragment.class);
        // The driving page's modify-destination entry opens the search used for the ride's
        // destination.
        driving.binding.drivingLayout.modifyDestinationLayout.performClick();
        waitFor(() -> shown(navHost) instanceof SearchInRouteImpl);
        // The route data marks this search as choosing the ride's destination.
        assertTrue(RouteDataManager.getInstance().isTravelDestination());
        SearchInRouteImpl search = (SearchInRouteImpl) shown(navHost);

        // true submits the query, which sends the text search and opens the result page.
        search.searchView.setQuery(query, true);
        waitFor(() -> shown(navHost) instanceof SearchResultFragment);
        RecyclerView list = ((SearchResultFragment) shown(navHost)).binding.resultSearchView.recyclerView;
        waitFor(() -> firstRow(list) != null);
        // Tapping the first site row asks to change the destination; idling lets the change dialog
        // show.
        firstRow(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapAlertDialog dialog = TravelDialogUtil.changeDestinationDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static Fragment shown(NavHostFragment navHost) {
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list's first site row, once it is laid out. */
    private static View firstRow(RecyclerView list) {
        // RecyclerView adds its row views only during layout, so the list is measured and laid out
        // at 1080 by 1920 on each call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a SearchResultItemBinding are not site rows and are skipped.
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row instanceof SearchResultItemBinding) {
                return list.getChildAt(i);
            }
        }
        // No site row yet: null keeps waitFor polling.
        return null;
    }

    /** Idles the main looper while the network threads work, until the condition holds (at most 15 s). */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000L;
        while (!condition.getAsBoolean()) {
            // On timeout the message lists the paths that did arrive, showing how far the flow
            // got.
            assertTrue("timed out: " + received.keySet(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without checking the condition again.
                Thread.currentThread().interrupt();
                return;
            }
            // Unlike idle(), idleFor moves the main looper's clock on by 100 ms, so delayed tasks
            // such as the ride's pause before it takes the new destination come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
