package com.huawei.petal.ride.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.lives.startup.PetalRideJumpUtil;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import localserver.LocalServer;

/**
 * The map screen's buttons run the click tasks the activity registers: "my trips" opens the mine
 * page, and Receipts opens its web page on the travel service.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarButtonsTest {
    private ActivityController<PetalMapsActivity> controller;

    /** Opens the map screen; the travel page asks the travel server, whose address the local server sets. */
    private NavHostFragment openAndClick(int buttonId) {
        new PetalRideDelegate().initialize(ApplicationProvider.getApplicationContext());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PetalMapsActivity.class)
            .putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_list);
    }

    @Test
    public void myTripsButtonOpensTheMinePage() throws Exception {
        LocalServer.start();
        NavHostFragment navHost = openAndClick(R.id.travel_mine_btn);
        assertEquals(R.id.travelMineFragment, navHost.getNavController().getCurrentDestination().getId());
        controller.pause().stop().destroy();
    }

    @Test
    public void receiptsButtonLoadsItsPageOnceTheCommonConfigAllowsItsHost() throws Exception {
        String server = LocalServer.start();
        // the common config's ride pages, handed on as the app's ride entry hands them
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        ActiveConfig config = new ActiveConfig();
        config.other.parseConfigMap(Collections.singletonMap("travelH5Page", server + "/travel/h5"));
        ActiveConfigCache.getInstance().updateCache(new ActiveConfigCacheData(config));
        PetalRideJumpUtil.initTravelConfig();

        NavHostFragment navHost = openAndClick(R.id.travel_receipt);
        // the page shown once it has loaded an address, while the screen's other work goes on
        long end = System.currentTimeMillis() + 60_000;
        while (loadedUrl(navHost) == null) {
            assertTrue("no page loaded", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MapHttpClient.getTravelHostAddress() + "/h5/receipt", loadedUrl(navHost));
        controller.pause().stop().destroy();
    }

    /** The address the shown web page has loaded, or null. */
    private static String loadedUrl(NavHostFragment navHost) {
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        return page instanceof TravelH5Fragment
            ? shadowOf(((TravelH5Fragment) page).binding.webView.webView).getLastLoadedUrl() : null;
    }
}
