/*
 * Opens the ride settings page in the real map activity and follows its entries. The first test
 * walks from settings to the qualification page, then to the ICP and business-licence info pages,
 * checking titles and which text rows are shown. The second test presses the stop-service dialog's
 * positive button and waits for the stop request to reach a local server. Both tests point the
 * travel GRS root at an HttpServer that answers every path 404, and clear the property and stop
 * the server in finally. shown also asserts that the page found is resumed.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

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
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ride settings page, opened as the mine page's settings entry opens it, leads to the
 * qualification page; each of its entries opens the info page for that entry.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelQualificationPagesTest {
    /**
     * The pages come from local navigation; the server only has to exist for the requests the home
     * page makes.
     */
    @Test
    public void settingsLeadToQualificationAndEachEntryToItsInfo() throws IOException {
        // the travel service the home page asks: a local server that knows no page
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets 404 with -1 as length, which means no body at all.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            walkThePages();
        } finally {
            System.clearProperty("grs.com.huawei.travel.ROOT");
            server.stop(0);
        }
    }

    /**
     * The server answers 404 here too: only the path of the request is checked, not what the app
     * does with the answer.
     */
    @Test
    public void theStopDialogsStopButtonSendsTheStopRequest() throws Exception {
        // A copy-on-write list, because the server's handler thread adds paths while the test
        // thread reads them.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Application app = ApplicationProvider.getApplicationContext();
            new PetalRideDelegate().initialize(app);
            // the travel address is asked of GRS afresh for this server
            MapHttpClient.travelAddress = null;
            Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
            ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
            idle();
            PetalMapsActivity activity = controller.get();
            NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);
            // Opens the settings page the same way as walkThePages does, through the travel graph.
            TravelNavUtil.navigateToGraph(activity, TravelNavUtil.PageName.travelSettings);
            idle();
            TravelAboutFragment settings = (TravelAboutFragment) shown(navHost);

            settings.showStopServiceDialog();
            idle();
            // bt_positive is the dialog's stop button; the request it sends is made off the main
            // thread.
            settings.progressDialog.getAlertDialog().findViewById(R.id.bt_positive).performClick();
            // Polls at most 50 times, 100 ms apart, about 5 s, idling the main looper after each
            // sleep so main-thread steps of the request can run.
            for (int i = 0; i < 50 && !paths.toString().contains("/stopShenZhouService"); i++) {
                Thread.sleep(100);
                idle();
            }
            // The full path must appear; the list itself is the message, so the paths that did
            // arrive show on failure.
            assertTrue(paths.toString(), paths.toString().contains("/mapapp/v1/petaltravels/stopShenZhouService"));
            controller.pause().stop().destroy();
        } finally {
            System.clearProperty("grs.com.huawei.travel.ROOT");
            server.stop(0);
        }
    }

    /**
     * Each click is followed by idle() alone, since every step here is navigation on the main
     * looper and waits for no network answer.
     */
    private void walkThePages() {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        idle();
        PetalMapsActivity activity = controller.get();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);

        // the mine page's settings entry
        TravelNavUtil.navigateToGraph(activity, TravelNavUtil.PageName.travelSettings);
        idle();
        TravelAboutFragment settings = (TravelAboutFragment) shown(navHost);

        // updateButton is the settings entry that opens the qualification page; the next assertion
        // checks the destination id.
        settings.binding.updateButton.performClick();
        idle();
        assertEquals(R.id.travelQualificationInformationFragment, navHost.getNavController().getCurrentDestination().getId());
        TravelQualificationInformationFragment qualification = (TravelQualificationInformationFragment) shown(navHost);
        assertEquals(app.getString(R.string.travel_qualification_information),
            qualification.binding.publicHeadBinding.titleText.getText().toString());
        // firstItem is the business licence entry and thirdItem the ICP entry; the test clicks
        // both below.
        assertEquals(app.getString(R.string.travel_business_license), qualification.binding.firstItem.titleView.getText().toString());
        assertEquals(app.getString(R.string.travel_icp_title), qualification.binding.thirdItem.titleView.getText().toString());

        // the ICP entry shows its name and text rows
        qualification.binding.thirdItem.performClick();
        idle();
        TravelQualificationInformationInfoFragment icp = (TravelQualificationInformationInfoFragment) shown(navHost);
        // infoType is the key the info page was opened with: "ICP" for the third entry,
        // "businessLicense" for the first.
        assertEquals("ICP", icp.infoType);
        assertEquals(app.getString(R.string.travel_icp_title), icp.binding.headBinding.titleText.getText().toString());
        // The ICP page shows its text rows, so titleText is visible.
        assertEquals(View.VISIBLE, icp.binding.titleText.getVisibility());

        // back, then the business licence entry, which shows no text rows
        icp.binding.headBinding.closeButton.performClick();
        idle();
        qualification = (TravelQualificationInformationFragment) shown(navHost);
        qualification.binding.firstItem.performClick();
        idle();
        TravelQualificationInformationInfoFragment license = (TravelQualificationInformationInfoFragment) shown(navHost);
        assertEquals("businessLicense", license.infoType);
        assertEquals(app.getString(R.string.travel_businessLicense_title), license.binding.headBinding.titleText.getText().toString());
        // The business licence page hides both text rows.
        assertEquals(View.GONE, license.binding.titleText.getVisibility());
        assertEquals(View.GONE, license.binding.detailText.getVisibility());

        controller.pause().stop().destroy();
    }

    private static Fragment shown(NavHostFragment navHost) {
        Fragment fragment = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // Fails with the fragment's string, or "null", when no page is shown or it is not yet
        // resumed.
        assertTrue(String.valueOf(fragment), fragment != null && fragment.isResumed());
        return fragment;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without advancing the clock or waiting for
        // other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
