package com.huawei.petal.ride.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.LocalServer;

/**
 * The map screen's toolbar buttons run the click tasks the activity registers: "my trips" opens the
 * mine page.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarButtonsTest {
    @Test
    public void myTripsButtonOpensTheMinePage() throws Exception {
        // the travel page asks the travel server, whose address the local server sets
        LocalServer.start();
        new PetalRideDelegate().initialize(ApplicationProvider.getApplicationContext());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PetalMapsActivity.class)
            .putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().findViewById(R.id.travel_mine_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment navHost = (NavHostFragment) controller.get().getSupportFragmentManager()
            .findFragmentById(R.id.fragment_list);
        assertEquals(R.id.travelMineFragment, navHost.getNavController().getCurrentDestination().getId());
        controller.pause().stop().destroy();
    }
}
