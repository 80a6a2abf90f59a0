/*
 * Runs the full app under Robolectric. A JDK HttpServer on a free localhost port answers
 * queryAutoComplete with one site and every other path with 404, and a system property points the
 * travel root address at it. The test launches the maps activity, taps the travel page's pick-up
 * field to reach the in-route search, and types a query. It polls until a suggestion row shows,
 * taps it, and checks that the travel page shows the site. tearDown destroys the activity, resets
 * the static config, address and property the test changed, and stops the server.
 */
package com.huawei.petal.ride.search.ui.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.AutoCompleteItemBinding;
import com.huawei.petal.ride.databinding.FragmentTravelBinding;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/**
 * Text typed into the travel page's pick-up search lists the travel service's suggestions
 * (queryAutoComplete) as rows the user sees; a tap on one makes it the travel page's pick-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupSuggestionTest {
    /**
     * System property key set to the local server's address during the test and cleared in
     * tearDown.
     */
    private static final String GRS_TRAVEL = "grs.com.huawei.travel.ROOT";

    private HttpServer server;

    private ActivityController<PetalMapsActivity> controller;

    @After
    public void tearDown() {
        // controller stays null if the test failed before launching the activity. Otherwise the
        // activity is taken down in pause, stop, destroy order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // These static values outlive the test in the same process, so each one set by the test
        // goes back to its default.
        MapRemoteConfig.getInstance().remoteValues = null;
        MapRemoteConfig.useRemoteValue = false;
        com.huawei.petal.ride.grs.MapHttpClient.travelAddress = null;
        System.clearProperty(GRS_TRAVEL);
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void typedQueryShowsTheSuggestedSitesAndATapSetsThePickup() throws Exception {
        // Port 0 lets the system choose a free port, read back below to build the property value.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean suggest = exchange.getRequestURI().getPath().endsWith("/queryAutoComplete");
            byte[] out = (suggest ? "{\"returnCode\":\"0\",\"data\":[{\"siteId\":\"s1\",\"name\":\"Louvre Museum\","
                + "\"formatAddress\":\"Rue de Rivoli\",\"location\":{\"lat\":48.86,\"lng\":2.33},"
                + "\"address\":{\"adminArea\":\"Paris\"}}]}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            // Every path except queryAutoComplete gets 404 with an empty JSON object, so other
            // calls the pages make receive a failure answer.
            exchange.sendResponseHeaders(suggest ? 200 : 404, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(GRS_TRAVEL, "http://127.0.0.1:" + server.getAddress().getPort());
        // Cleared so the travel address is resolved again from the property and reaches this
        // server, not one resolved earlier.
        com.huawei.petal.ride.grs.MapHttpClient.travelAddress = null;
        // the fetched remote config (an earlier test may have left the app past its first start)
        MapRemoteConfig.useRemoteValue = true;
        // Search_Switch is the only remote value, and useRemoteValue makes the app read it.
        MapRemoteConfig.getInstance().remoteValues = new ConfigValues(Map.of("Search_Switch", "true"));
        new PetalRideDelegate().initialize(ApplicationProvider.getApplicationContext());
        // Marked as done so the phone-binding check does not run on this launch.
        MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, ApplicationProvider.getApplicationContext());

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PetalMapsActivity.class)
            .putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        // Idling lets the launch and its navigation settle, so the travel page is the primary
        // navigation fragment.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment navHost = (NavHostFragment) controller.get().getSupportFragmentManager()
            .findFragmentById(R.id.fragment_list);
        TravelFragment home = (TravelFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((FragmentTravelBinding) home.binding).feedbackLayout.performClick();
        // The pick-up tap navigates to the in-route search, and idling completes that navigation
        // before the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof SearchInRouteImpl);

        ((SearchInRouteImpl) page).searchView.setQuery("Louvre", false);
        View root = page.requireView();
        // The suggestion comes from the server on another thread. The loop polls for up to ten
        // seconds, each round sleeping 20 ms and then running main-looper tasks due within the
        // next 100 ms.
        long end = System.currentTimeMillis() + 10_000L;
        while (shownText(root, "Louvre Museum") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("no shown suggestion row", shownText(root, "Louvre Museum") != null);

        // a tap on the row chooses it as the pick-up: the travel page is back and shows it
        ((View) shownText(root, "Louvre Museum").getParent()).performClick();
        // The tap navigates back to the travel page, and idling completes that navigation before
        // the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment back = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(back), back instanceof TravelFragment);
        // The chosen site's name must appear in licenseLayout's text on the travel page binding.
        String pickup = ((FragmentTravelBinding) ((TravelFragment) back).binding).licenseLayout.getText().toString();
        assertTrue(pickup, pickup.contains("Louvre Museum"));
    }

    /**
     * The text view showing exactly that text in a suggestion row, if it is shown (the search page's history,
     * which an earlier test may have filled, can show the same name before the suggestions come).
     */
    private static TextView shownText(View view, String text) {
        // A match needs equal text, a view that is shown with all its ancestors visible, and a row
        // bound as AutoCompleteItemBinding.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
            && DataBindingUtil.findBinding(view) instanceof AutoCompleteItemBinding) {
            return (TextView) view;
        }
        // The search goes depth-first over children in order: the first match is returned, and
        // null means no match in this subtree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
