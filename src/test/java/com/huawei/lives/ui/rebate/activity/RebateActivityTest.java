package com.huawei.lives.ui.rebate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The rebate screen (offline): it shows the set-network prompt instead of its list, a pull to
 * refresh says the network fails and ends at once, and an account change closes it; a huge font
 * takes the huge layout.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateActivityTest {
    @Before
    public void setUp() {
        // attached, as title bars read its context (pad check)
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        // offline: no request is made (and the base activity's update check waits)
        ShadowConnectivityManager network =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        AppApplication.instance = null;
    }

    @Test
    public void offlineItAsksForTheNetworkAndClosesOnAnAccountChange() {
        RebateActivity activity = Robolectric.buildActivity(RebateActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(activity.hugeBinding);
        assertSame(activity.normalBinding.refreshLayout, activity.refreshLayout);
        assertTrue(activity.findViewById(R.id.set_network_button).isShown());
        assertEquals(View.GONE, activity.normalBinding.refreshLayout.getVisibility());

        activity.onRefresh(activity.refreshLayout);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.tab_service_account_network_error),
            ShadowToast.getTextOfLatestToast());
        assertFalse(activity.refreshLayout.isRefreshing());

        // the handler it registers with the dispatcher: only the account change (16) closes it
        activity.onDispatcherEvent(17, null);
        assertFalse(activity.isFinishing());
        activity.onDispatcherEvent(16, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHugeFontTakesTheHugeLayout() {
        RuntimeEnvironment.setFontScale(2.0f);
        RebateActivity activity = Robolectric.buildActivity(RebateActivity.class).setup().get();
        assertNull(activity.normalBinding);
        assertNotNull(activity.hugeBinding);
        assertSame(activity.hugeBinding.recyclerViewHuge, activity.recyclerView);
    }
}
