/*
 * Opens the map activity in Robolectric while a local HTTP server answers every request, then
 * checks its wiring. The binding is the generated implementation, and MapUIProvider holds that
 * same object. The other-view and home-slide bindings exist. The fragment_list container holds a
 * NavHostFragment whose current destination is travelFragment, resumed and shown. The public test
 * owns the server and the system property, and the private method opens the activity and checks
 * it.
 */
package com.huawei.petal.ride.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBindingImpl;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.travel.fragment.TravelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The ride module's map screen opens as the app opens it: its layout comes through the data-binding
 * mappers, the slide layout holds the navigation host of the travel pages, and that host shows its
 * start page, the travel home page.
 */
@RunWith(RobolectricTestRunner.class)
public class PetalMapsActivityTest {
    @Test
    public void opensWithItsBindingAndTheTravelHomePage() throws IOException {
        // the travel service the home page asks for its configuration: a local server that knows no page
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 404 with a JSON body, so each request fails at the HTTP level yet
        // still receives parseable content.
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of "{}", which is 2.
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the travel root at the server's chosen port; finally clears it so it does not
        // outlive this test.
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            opensWithItsBindingAndTheTravelHomePageOn();
        } finally {
            System.clearProperty("grs.com.huawei.travel.ROOT");
            server.stop(0);
        }
    }

    private void opensWithItsBindingAndTheTravelHomePageOn() {
        Application app = ApplicationProvider.getApplicationContext();
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");

        // setup takes the activity to resumed; idling the main looper then runs the work it
        // posted, such as the navigation host's first transaction.
        ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PetalMapsActivity activity = controller.get();

        // Being the generated Impl class shows that the layout came through data binding rather
        // than a plain inflate.
        assertTrue(activity.binding instanceof ActivityPetalMapsBindingImpl);
        // The provider holds this very binding object, not a second inflation.
        assertSame(activity.binding, MapUIProvider.getInstance().getMainBinding());
        assertNotNull("the map stub holds the toolbar and the slide", MapUIProvider.getInstance().getOtherViewBinding());
        assertNotNull(MapUIController.getInstance().homeSlideBinding);

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        assertTrue(host instanceof NavHostFragment);
        NavHostFragment navHost = (NavHostFragment) host;
        // The current destination being travelFragment shows that the graph's start page was
        // reached without any further navigate call.
        assertEquals(R.id.travelFragment, navHost.getNavController().getCurrentDestination().getId());
        Fragment first = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // String.valueOf of the fragment as message shows what was found instead, or null.
        assertTrue(String.valueOf(first), first instanceof TravelFragment);
        assertTrue(first.isResumed());
        // isShown is true only when the view and every ancestor are visible and attached, so the
        // slide holding the page is visible too.
        assertTrue("the slide holding the travel page is shown", first.requireView().isShown());

        // The activity is destroyed before returning, so the finally block stops the server only
        // after the page's lifecycle has ended.
        controller.pause().stop().destroy();
    }
}
