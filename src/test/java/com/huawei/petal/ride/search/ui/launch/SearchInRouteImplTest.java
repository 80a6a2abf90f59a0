package com.huawei.petal.ride.search.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.commonui.databind.DataBoundViewHolder;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ExploreRecordsItemBinding;
import com.huawei.petal.ride.databinding.FragmentTravelBinding;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.search.ui.adapter.RecordsListAdapter;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The travel page's pick-up field opens the in-route search; its history list shows what the
 * records DAO holds, and picking a record hands that site back to the travel page as the pick-up
 * point.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchInRouteImplTest {
    private HttpServer server;

    private ActivityController<PetalMapsActivity> controller;

    private NavHostFragment navHost;

    @Before
    public void setUp() throws IOException {
        // the travel service the pages ask: a local server that knows no page
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("grs.com.huawei.travel.ROOT");
        server.stop(0);
    }

    @Test
    public void pickupSearchShowsHistoryAndHandsThePickedRecordBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);

        // a place searched before, kept in the records DAO (logged out: no uid)
        Records record = new Records();
        record.setSiteId("site-central");
        record.setSiteName("Central Station");
        record.setSiteAddress("1 Station Road");
        record.setLat(31.23);
        record.setLng(121.47);
        record.setDetailSearch(true);
        record.setCreateTime(System.currentTimeMillis());
        RecordsDatabaseHelper.getInstance().clear();
        RecordsRepository repository = RecordsRepository.renewInstance();
        // an earlier test's records may still be in the shared database
        repository.deleteAll();
        repository.insertRecord(record);
        // the repository writes on its own thread; a fresh one then loads the first page
        repository.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        RecordsRepository.renewInstance();

        SearchInRouteImpl search = openPickupSearch(app);


        RecyclerView list = search.binding.recordsBinding.recordsRecyclerView;
        RecordsListAdapter adapter = (RecordsListAdapter) list.getAdapter();
        assertNotNull(adapter);
        waitFor(() -> adapter.getCurrentList().size() == 1);
        List<Records> shown = adapter.getCurrentList();
        assertEquals("Central Station", shown.get(0).getSiteName());

        // a tap on the history row
        DataBoundViewHolder<ExploreRecordsItemBinding> row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // back on the travel page, which takes the site as its start point and clears the scene
        assertEquals(R.id.travelFragment, navHost.getNavController().getCurrentDestination().getId());
        Fragment back = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(back), back instanceof TravelFragment);
        Site start = ((TravelFragment) back).shareViewModel.getStartSite();
        assertEquals("Central Station", start.getName());
        assertEquals(31.23, start.getLocation().getLat(), 1e-9);
        assertEquals(121.47, start.getLocation().getLng(), 1e-9);
        assertEquals("", RouteDataManager.getInstance().getCurrentScene());
        // the travel page's start pin stands in the map's centre container
        FrameLayout pins = MapUIProvider.getInstance().getOtherViewBinding().searchContainer;
        assertEquals(View.VISIBLE, pins.getVisibility());
        assertNotNull(pins.findViewById(R.id.travel_point));
    }

    /**
     * The travel home page, then a tap on its pick-up field: the in-route search for the start point.
     */
    private SearchInRouteImpl openPickupSearch(Application app) {
        // the phone-binding check already ran on an earlier visit
        MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        navHost = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        Fragment home = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(home), home instanceof TravelFragment);

        // the pick-up field
        ((FragmentTravelBinding) ((TravelFragment) home).binding).feedbackLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.searchInRouteImpl, navHost.getNavController().getCurrentDestination().getId());
        assertEquals("TRAVEL_SELECT_FROM_SITE", RouteDataManager.getInstance().getCurrentScene());
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof SearchInRouteImpl);
        assertTrue(page.isResumed());
        return (SearchInRouteImpl) page;
    }

    /**
     * Records load on background threads and arrive through the main looper.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
