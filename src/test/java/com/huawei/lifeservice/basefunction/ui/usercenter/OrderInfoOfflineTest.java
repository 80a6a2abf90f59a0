/*
 * Removes every network and the active network info in setUp, then opens each of two order pages
 * with an order id extra. One shared helper checks that the no-network panel is visible while the
 * spinner and loading text are gone. The spinner must also have no animation attached, so a
 * loading animation left on a hidden view fails the check.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * An order page opened without a network shows the no-network panel, and its loading spinner and
 * text are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoOfflineTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ContextUtils.init(context);
        ShadowConnectivityManager network =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both the networks and the active network info are cleared, so the page finds no
        // connection whichever of the two it asks for.
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
    }

    private static void assertNoNetworkPanelOnly(Activity page) {
        assertEquals(View.VISIBLE, page.findViewById(R.id.rela).getVisibility());
        View spinner = page.findViewById(R.id.movprogressbar);
        assertEquals(View.GONE, spinner.getVisibility());
        // A GONE view can still hold an animation, so the animation is checked apart from the
        // visibility.
        assertNull(spinner.getAnimation());
        assertEquals(View.GONE, page.findViewById(R.id.movtext).getVisibility());
    }

    @Test
    public void orderPageOfflineShowsNoSpinner() {
        Intent intent = new Intent(context, OrderInfoActivity.class).putExtra("orderDealId", "w1");
        assertNoNetworkPanelOnly(Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get());
    }

    @Test
    public void movieOrderPageOfflineShowsNoSpinner() {
        Intent intent = new Intent(context, OrderMoviesInfoActivity.class).putExtra("orderDealId", "m1");
        assertNoNetworkPanelOnly(Robolectric.buildActivity(OrderMoviesInfoActivity.class, intent).setup().get());
    }
}
