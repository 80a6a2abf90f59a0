/*
 * Runs the app under Robolectric against one JDK HttpServer on localhost that answers for both the
 * site and the travel service. answer records each request path and returns the configurable sites
 * JSON only for searchByText, and 404 with an empty object for everything else. setUp points both
 * root properties at the server, clears cached hosts, sets the API keys and enables the
 * Search_Switch remote value. tearDown undoes all of that and closes any open change-destination
 * dialog. Each test goes from the travel page to the result page by submitting a query, then polls
 * until the list or the no-result view shows; two tests also tap a row and press the
 * change-destination dialog's buttons.
 */
package com.huawei.petal.ride.search.ui.result;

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
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelBinding;
import com.huawei.petal.ride.databinding.SearchResultItemBinding;
import com.huawei.petal.ride.search.ui.launch.SearchInRouteImpl;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.uikit.hwbutton.widget.HwButton;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A query typed into the in-route search (the travel page's pick-up field) and submitted opens the
 * search result page, which searches by text (the travel service's searchByText, here on 127.0.0.1
 * through the GRS entries of com.huawei.travel and com.huawei.maps.app.site) and lists the sites it answers,
 * or shows its no-result state when it answers none.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {
    private static final String GRS_SITE = "grs.com.huawei.maps.app.site.ROOT";

    private static final String GRS_TRAVEL = "grs.com.huawei.travel.ROOT";

    /**
     * Only a request to exactly this path gets status 200 and the search JSON.
     */
    private static final String TEXT_SEARCH = "/mapapp/v1/petaltravels/searchByText";

    /**
     * Written on the server's handler thread and read on the test thread, hence the copy-on-write
     * list. It keeps every path requested during a test, for path checks and failure messages.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    private HttpServer server;

    /**
     * The static useRemoteValue as it was before setUp, restored in tearDown instead of forcing
     * false.
     */
    private boolean useRemoteValue;

    private ActivityController<PetalMapsActivity> controller;

    /** The sites the text search answers. */
    private volatile String servedSites = "{\"siteId\":\"id-0\",\"name\":\"Louvre Museum\",\"formatAddress\":\"Rue de Rivoli\","
        + "\"location\":{\"lat\":48.8606,\"lng\":2.3376},\"address\":{\"adminArea\":\"Paris\"},"
        + "\"poi\":{\"poiType\":\"MUSEUM\"}},"
        + "{\"siteId\":\"id-1\",\"name\":\"Louvre Pyramid\",\"formatAddress\":\"Cour Napoleon\","
        + "\"location\":{\"lat\":48.8610,\"lng\":2.3358},\"address\":{\"adminArea\":\"Paris\"},"
        + "\"poi\":{\"poiType\":\"MONUMENT\"}}";

    /** The return code field of the text search's answer, or nothing. */
    private volatile String servedReturnCode = "\"returnCode\":\"0\",";

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request, whatever its path, is handled by answer.
        server.createContext("/", this::answer);
        server.start();
        System.setProperty(GRS_SITE, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty(GRS_TRAVEL, "http://127.0.0.1:" + server.getAddress().getPort());
        // Cleared, like the travel address below, so no site address from an earlier server is
        // reused.
        MapHttpClient.setSiteHostAddress(null);
        // the travel address is asked of GRS afresh for this server (an earlier travel page keeps the
        // address of its own, stopped server, and the text search goes there)
        com.huawei.petal.ride.grs.MapHttpClient.travelAddress = null;
        // the keys the key service hands out: the text search asks for the map key
        MapApiKeyClient.setSiteApiKey("site-key");
        // the same keys in the app's config, which the ride's start-up applies
        System.setProperty("agconnect.client/site_key", "site-key");
        System.setProperty("agconnect.client/api_key", "map-key");
        MapApiKeyClient.setMapApiKey("map-key");
        useRemoteValue = MapRemoteConfig.useRemoteValue;
        MapRemoteConfig.useRemoteValue = true;
        Map<String, String> remote = new HashMap<>();
        remote.put("Search_Switch", "true");
        // The remote values hold only Search_Switch set to true.
        MapRemoteConfig.getInstance().remoteValues = new ConfigValues(remote);
    }

    @After
    public void tearDown() {
        // The dialog lives in a static field, so it is dismissed and cleared to keep it out of the
        // next test.
        if (TravelDialogUtil.changeDestinationDialog != null) {
            TravelDialogUtil.changeDestinationDialog.dismiss();
            TravelDialogUtil.changeDestinationDialog = null;
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MapRemoteConfig.getInstance().remoteValues = null;
        MapRemoteConfig.useRemoteValue = useRemoteValue;
        MapApiKeyClient.setMapApiKey(null);
        MapHttpClient.setSiteHostAddress(null);
        com.huawei.petal.ride.grs.MapHttpClient.travelAddress = null;
        System.clearProperty(GRS_SITE);
        System.clearProperty("agconnect.client/site_key");
        System.clearProperty("agconnect.client/api_key");
        System.clearProperty(GRS_TRAVEL);
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        // The request body is read in full before the response is sent, whether or not its content
        // is used.
        exchange.getRequestBody().readAllBytes();
        boolean search = TEXT_SEARCH.equals(path);
        // For the search path the body is { plus the return-code field plus "data":[ plus the
        // sites plus ]}. With the defaults that gives returnCode "0" and two sites; with an empty
        // servedSites it gives an empty data array.
        byte[] out = (search ? "{" + servedReturnCode + "\"data\":[" + servedSites + "]}" : "{}")
            .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(search ? 200 : 404, out.length);
        // Closing the response body stream also ends the exchange.
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    @Test
    public void submittedQueryListsTheServedSites() throws Exception {
        SearchResultFragment page = submitInPickupSearch("Louvre");

        // the served sites, listed by name in the page's result list
        RecyclerView list = page.binding.resultSearchView.recyclerView;
        // Waits for at least two rows because two sites are served. The path check then confirms
        // that the rows came from the text search.
        waitFor(() -> shownNames(list).size() >= 2);
        assertTrue(String.valueOf(paths), paths.contains(TEXT_SEARCH));
        // Only the first two rows are compared.
        assertEquals(List.of("Louvre Museum", "Louvre Pyramid"), shownNames(list).subList(0, 2));
        assertShownOnPage(list, page);
    }

    @Test
    public void answerWithoutReturnCodeListsItsOnlySite() throws Exception {
        // An empty return-code field leaves the answer with no returnCode at all.
        servedReturnCode = "";
        // indexOf finds the "},{"siteId" that joins the two sites, and + 1 keeps the first site's
        // closing brace. servedSites then holds only the Louvre Museum object.
        servedSites = servedSites.substring(0, servedSites.indexOf("},{\"siteId\"") + 1);
        SearchResultFragment page = submitInPickupSearch("Louvre");

        RecyclerView list = page.binding.resultSearchView.recyclerView;
        waitFor(() -> shownNames(list).size() >= 1);
        // Exactly one name is expected, so a second listed row fails the test.
        assertEquals(List.of("Louvre Museum"), shownNames(list));
    }

    @Test
    public void queryWithoutSitesShowsTheNoResultState() throws Exception {
        // An empty servedSites makes the answer's data array empty.
        servedSites = "";
        SearchResultFragment page = submitInPickupSearch("Nowhere at all");

        View noResult = page.binding.resultSearchView.noRecordsBinding.getRoot();
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(paths), paths.contains(TEXT_SEARCH));
        assertShownOnPage(noResult, page);
        // While the no-result view shows, no result row is laid out.
        assertEquals(List.of(), shownNames(page.binding.resultSearchView.recyclerView));
    }

    @Test
    public void tappedResultAsksToChangeTheDestinationAndConfirmWaitsForTheOrder() throws Exception {
        MapAlertDialog dialog = tapFirstResultInPickupSearch();

        // confirm: both buttons lock, confirm waits for the order's destination change; the pick-up
        // scene holds no order (PickupViewModel), so no change is sent and the dialog stays
        HwButton confirm = dialog.getAlertDialog().findViewById(R.id.change_confirm_text);
        HwButton cancel = dialog.getAlertDialog().findViewById(R.id.change_cancel_text);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.travel_modify_destion_wait),
            String.valueOf(confirm.getText()));
        assertFalse(confirm.isEnabled());
        assertFalse(cancel.isEnabled());
        assertTrue(dialog.isShowing());
        // paths holds every request the server saw, so the absence of any path containing
        // modifyDest means no change request was sent.
        assertFalse(String.valueOf(paths), paths.stream().anyMatch(p -> p.contains("modifyDest")));
    }

    @Test
    public void cancelClosesTheChangeDestinationDialog() throws Exception {
        MapAlertDialog dialog = tapFirstResultInPickupSearch();

        // Cancel dismisses the dialog and also clears the static reference, which the assertion
        // below checks before tearDown can do it.
        dialog.getAlertDialog().findViewById(R.id.change_cancel_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(TravelDialogUtil.changeDestinationDialog);
    }

    /**
     * "Louvre" searched from the pick-up field and the first result row tapped, as the list adapter
     * joins it: the change-destination dialog, naming the site.
     */
    private MapAlertDialog tapFirstResultInPickupSearch() {
        SearchResultFragment page = submitInPickupSearch("Louvre");
        RecyclerView list = page.binding.resultSearchView.recyclerView;
        waitFor(() -> shownNames(list).size() >= 2);

        // getChildAt(0) is the first laid-out row, Louvre Museum, present because shownNames
        // inside waitFor laid out the list.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap shows the dialog through TravelDialogUtil, and its static field is how the test
        // reaches the dialog.
        MapAlertDialog dialog = TravelDialogUtil.changeDestinationDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        CharSequence message = ((TextView) dialog.getAlertDialog().findViewById(R.id.change_destination_text_view))
            .getText();
        assertTrue(String.valueOf(message), String.valueOf(message).contains("Louvre Museum"));
        return dialog;
    }

    /** The query typed into the pick-up search and submitted as the keyboard's search key does. */
    private SearchResultFragment submitInPickupSearch(String query) {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        SearchInRouteImpl search = openPickupSearch(app);
        NavHostFragment navHost = (NavHostFragment) controller.get().getSupportFragmentManager()
            .findFragmentById(R.id.fragment_list);

        search.searchView.setQuery(query, true);
        shadowOf(Looper.getMainLooper()).idle();

        // The submitted query must have navigated to the result destination before the primary
        // fragment is read.
        assertEquals(R.id.searchResultFragment, navHost.getNavController().getCurrentDestination().getId());
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof SearchResultFragment);
        return (SearchResultFragment) page;
    }

    /** The view and every view up to the page's root are visible. */
    private static void assertShownOnPage(View shown, Fragment page) {
        // Walks from the view through its parents up to, but not including, the fragment's root
        // view, so the root's own visibility is not checked.
        for (View view = shown; view != page.getView(); view = (View) view.getParent()) {
            assertEquals(String.valueOf(view), View.VISIBLE, view.getVisibility());
        }
    }

    /** The site names the result list's rows show. */
    private static List<String> shownNames(RecyclerView list) {
        // The list is measured and laid out at exactly 1080 by 1920 before its children are read,
        // so its rows are created and bound. Rows beyond that height are not children and are not
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children whose binding is not a SearchResultItemBinding are skipped.
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row instanceof SearchResultItemBinding) {
                names.add(String.valueOf(((SearchResultItemBinding) row).nameText.getText()));
            }
        }
        return names;
    }

    /** The text search answers on OkHttp's threads and reaches the page through the main looper. */
    private void waitFor(BooleanSupplier condition) {
        // Polls for up to ten seconds. Each round sleeps 20 ms and then runs main-looper tasks due
        // within the next 100 ms, and a timeout fails with the paths requested so far.
        long end = System.currentTimeMillis() + 10_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + paths, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends early, so the caller's next
                // assertion decides the outcome.
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The travel home page, then a tap on its pick-up field: the in-route search for the start point. */
    private SearchInRouteImpl openPickupSearch(Application app) {
        // Marked as done so the phone-binding check does not run on this launch.
        MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        // Idling lets the launch and its navigation settle, so the travel page is the primary
        // navigation fragment.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment navHost = (NavHostFragment) controller.get().getSupportFragmentManager()
            .findFragmentById(R.id.fragment_list);
        Fragment home = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(home), home instanceof TravelFragment);
        ((FragmentTravelBinding) ((TravelFragment) home).binding).feedbackLayout.performClick();
        // Idling completes the navigation that the pick-up tap starts.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof SearchInRouteImpl);
        // searchView must exist because submitInPickupSearch types the query into it.
        assertNotNull(((SearchInRouteImpl) page).searchView);
        return (SearchInRouteImpl) page;
    }
}
