package com.huawei.petal.ride.search.ui.selectpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.location.HmsLocationProvider;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.commonui.databind.DataBoundViewHolder;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.databinding.FragmentTravelBinding;
import com.huawei.petal.ride.databinding.SearchHistoryInRouteBinding;
import com.huawei.petal.ride.databinding.SelectPoiNetUnnormalLayoutBinding;
import com.huawei.petal.ride.databinding.SelectPoiNoNetLayoutBinding;
import com.huawei.petal.ride.databinding.SiteItemBinding;
import com.huawei.petal.ride.search.ui.adapter.SiteListAdapter;
import com.huawei.petal.ride.search.ui.launch.SearchInRouteImpl;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The select-point page of the ride map screen, opened by the in-route search's action: the point under
 * the map's centre is reverse-geocoded and searched nearby against the site service (here on 127.0.0.1,
 * reached through the GRS entry of com.huawei.maps.app.site), the list shows the answer with the marked
 * point first, and a picked row goes where the page that opened the search wants it. Answers without
 * sites show the status page the code picks.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPointFragmentTest {
    private static final String GRS_SITE = "grs.com.huawei.maps.app.site.ROOT";

    // the travel service the travel home page asks for its configuration: the same server, which knows no page of it
    private static final String GRS_TRAVEL = "grs.com.huawei.travel.ROOT";

    private static final String REVERSE = "/map/v2/siteService/reverseGeocode";

    private static final String NEARBY = "/map/v2/siteService/nearbySearch";

    private final List<String> reverseBodies = new CopyOnWriteArrayList<>();

    private final List<String> nearbyBodies = new CopyOnWriteArrayList<>();

    private volatile int status = 200;

    private volatile String reverseAnswer;

    private volatile String nearbyAnswer = "{\"returnCode\":\"0\",\"sites\":[]}";

    private HttpServer server;

    private boolean useRemoteValue;

    private ActivityController<PetalMapsActivity> controller;

    @Before
    public void setUp() throws IOException {
        // a 10 s location timeout that an earlier test started would move the camera to the default position
        clearLocationTimeout();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(REVERSE, exchange -> answer(exchange, reverseBodies, reverseAnswer));
        server.createContext(NEARBY, exchange -> answer(exchange, nearbyBodies, nearbyAnswer));
        server.start();
        System.setProperty(GRS_SITE, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty(GRS_TRAVEL, "http://127.0.0.1:" + server.getAddress().getPort());
        // the maps client keeps the site address it got from GRS: read this test's entry
        MapHttpClient.setSiteHostAddress(null);
        // the site key the key service hands out, and the search switch of the remote configuration on
        MapApiKeyClient.setSiteApiKey("site-key");
        // the same keys in the app's config, which the ride's start-up applies
        System.setProperty("agconnect.client/site_key", "site-key");
        useRemoteValue = MapRemoteConfig.useRemoteValue;
        MapRemoteConfig.useRemoteValue = true;
        Map<String, String> remote = new HashMap<>();
        remote.put("Search_Switch", "true");
        MapRemoteConfig.getInstance().remoteValues = new ConfigValues(remote);
        RouteDataManager.getInstance().setCurrentScene(null);
        SearchDataController.getSelectedSiteData().setValue(null);
        // a row tapped in the test before would make this test's tap a double tap
        DoubleClickUtil.timeByKey.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        clearLocationTimeout();
        MapRemoteConfig.getInstance().remoteValues = null;
        MapRemoteConfig.useRemoteValue = useRemoteValue;
        RouteDataManager.getInstance().setCurrentScene(null);
        MapHttpClient.setSiteHostAddress(null);
        System.clearProperty(GRS_SITE);
        System.clearProperty("agconnect.client/site_key");
        System.clearProperty("agconnect.client/api_key");
        System.clearProperty(GRS_TRAVEL);
        server.stop(0);
    }

    private void answer(HttpExchange exchange, List<String> bodies, String json) throws IOException {
        bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String sites(String... names) {
        StringBuilder json = new StringBuilder("{\"returnCode\":\"0\",\"sites\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"siteId\":\"id-").append(i).append("\",\"name\":\"")
                .append(names[i]).append("\",\"formatAddress\":\"").append(names[i])
                .append(" street\",\"location\":{\"lat\":48.8584,\"lng\":2.2945}}");
        }
        return json.append("]}").toString();
    }

    /** Opens the map screen, centres the map on the Eiffel tower and takes the in-route search's action. */
    private SelectPointFragment openSelectPoint() {
        Application app = ApplicationProvider.getApplicationContext();
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MapHelper.getInstance().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8584, 2.2945), 16f));

        NavHostFragment navHost = (NavHostFragment) controller.get().getSupportFragmentManager()
            .findFragmentById(R.id.fragment_list);
        navHost.getNavController().navigate(R.id.impInRoute_to_selectPoint);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.selectPointFragment, navHost.getNavController().getCurrentDestination().getId());
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof SelectPointFragment);
        return (SelectPointFragment) page;
    }

    private static void clearLocationTimeout() {
        if (LocationSourceHandler.getLocationProvider() instanceof HmsLocationProvider) {
            ((HmsLocationProvider) LocationSourceHandler.getLocationProvider()).clearTimeoutTimers();
        }
    }

    /**
     * Idles the main thread until the page has shown the answer to its last search: the loading state is gone
     * and the list shows that answer's rows (the list works out a change on a thread of its own, so until then
     * it still shows the rows before).
     */
    private static void awaitAnswer(SelectPointFragment page) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer loading = page.viewModel.showLoading.getValue();
            if (loading != null && loading != View.VISIBLE
                && page.siteAdapter.getCurrentList().equals(page.viewModel.listData.getValue())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer shown");
    }

    private static SiteItemBinding row(SelectPointFragment page, int position) {
        SiteListAdapter adapter = page.siteAdapter;
        DataBoundViewHolder<SiteItemBinding> holder =
            adapter.onCreateViewHolder(new FrameLayout(page.requireContext()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.binding;
    }

    @Test
    public void theCentreIsSearchedAndAPickedSiteGoesBack() throws InterruptedException {
        reverseAnswer = sites("Eiffel Tower", "Champ de Mars");
        SelectPointFragment page = openSelectPoint();
        awaitAnswer(page);

        // both services were asked about the map's centre
        JsonObject reverse = JsonParser.parseString(reverseBodies.get(0)).getAsJsonObject();
        assertEquals("48.8584,2.2945", reverse.get("latlng").getAsString());
        JsonObject nearby = JsonParser.parseString(nearbyBodies.get(0)).getAsJsonObject();
        assertEquals(48.8584, nearby.getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);

        // the marked point first, then the reverse-geocoded sites
        List<Site> shown = page.siteAdapter.getCurrentList();
        assertEquals(3, shown.size());
        assertEquals("[Marked Location]", shown.get(0).getName());
        assertEquals("Eiffel Tower", shown.get(1).getName());
        assertEquals("Champ de Mars", shown.get(2).getName());
        assertEquals(View.GONE, page.viewModel.showNoResult.getValue().intValue());
        // the list has what lays its rows out
        assertNotNull(page.binding.recyclerView.getLayoutManager());
        SiteItemBinding second = row(page, 1);
        assertEquals("Eiffel Tower", ((android.widget.TextView) second.distance).getText().toString());
        assertTrue(SearchDataController.isFromSelectPoint());

        // no page of a route scene opened the search: the picked site is the map's selected site
        second.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown.get(1), SearchDataController.getSelectedSiteData().getValue());
    }

    @Test
    public void aSitePickedForTheRidePickUpBecomesTheFromSite() throws InterruptedException {
        reverseAnswer = sites("Gare du Nord");
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // the phone-binding check already ran on an earlier visit
        MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MapHelper.getInstance().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8809, 2.3553), 16f));
        NavHostFragment navHost = (NavHostFragment) controller.get().getSupportFragmentManager()
            .findFragmentById(R.id.fragment_list);

        // the travel page's pick-up field opens the in-route search, whose "select on map" opens this page
        TravelFragment home = (TravelFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((FragmentTravelBinding) home.binding).feedbackLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchInRouteImpl search = (SearchInRouteImpl) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((SearchHistoryInRouteBinding) search.binding).naviLocation.mapSearchSelectOnMap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.selectPointFragment, navHost.getNavController().getCurrentDestination().getId());
        SelectPointFragment page = (SelectPointFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        awaitAnswer(page);
        assertEquals("48.8809,2.3553",
            JsonParser.parseString(reverseBodies.get(reverseBodies.size() - 1)).getAsJsonObject().get("latlng").getAsString());

        Site picked = page.siteAdapter.getCurrentList().get(1);
        row(page, 1).getRoot().performClick();

        assertSame(picked, RouteDataManager.getInstance().getFromSite());
        assertEquals("get_pick_up_point_by_select", picked.getSourceType());
        shadowOf(Looper.getMainLooper()).idle();
        // the page and the search close: the travel page takes the site as its start point
        assertEquals(R.id.travelFragment, navHost.getNavController().getCurrentDestination().getId());
        Fragment back = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(back), back instanceof TravelFragment);
        assertEquals("Gare du Nord", ((TravelFragment) back).shareViewModel.getStartSite().getName());
    }

    @Test
    public void answersWithoutSitesShowTheirStatusPages() throws InterruptedException {
        // a successful answer with no site: the no-result page
        reverseAnswer = "{\"returnCode\":\"0\",\"sites\":[]}";
        SelectPointFragment page = openSelectPoint();
        awaitAnswer(page);
        assertEquals(View.VISIBLE, page.viewModel.showNoResult.getValue().intValue());
        assertTrue(page.binding.errorStub.isInflated());
        assertEquals(View.VISIBLE, page.binding.errorStub.getRoot().getVisibility());
        assertFalse(page.binding.historyStub.isInflated());
        assertEquals(0, page.siteAdapter.getItemCount());

        // the site service fails: the error page, which offers to search again
        status = 500;
        reverseAnswer = "{\"returnCode\":\"060001\"}";
        page.requestNearbySearch();
        awaitAnswer(page);
        assertEquals(View.VISIBLE, page.viewModel.showUnnormal.getValue().intValue());
        assertEquals(View.GONE, page.viewModel.showNoResult.getValue().intValue());
        assertTrue(page.binding.historyStub.isInflated());
        assertEquals(View.VISIBLE, page.binding.historyStub.getRoot().getVisibility());

        // its button searches the centre again, and the answer replaces the error page
        status = 200;
        reverseAnswer = sites("Louvre");
        int asked = reverseBodies.size();
        ((SelectPoiNetUnnormalLayoutBinding) page.binding.historyStub.getBinding()).errorButton.performClick();
        awaitAnswer(page);
        assertEquals(asked + 1, reverseBodies.size());
        assertEquals(View.GONE, page.viewModel.showUnnormal.getValue().intValue());
        assertEquals("Louvre", page.siteAdapter.getCurrentList().get(1).getName());

        // the answer comes while the device has no network: the no-network page, whose button opens the
        // network settings
        ConnectivityManager connectivity = (ConnectivityManager) page.requireContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page.requestNearbySearch();
        awaitAnswer(page);
        assertEquals(View.VISIBLE, page.viewModel.showNoNet.getValue().intValue());
        assertEquals(0, page.siteAdapter.getItemCount());
        assertTrue(page.binding.recommendStub.isInflated());
        ((SelectPoiNoNetLayoutBinding) page.binding.recommendStub.getBinding()).noNetButton.performClick();
        Intent settings = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.DATA_ROAMING_SETTINGS", settings.getAction());
    }
}
