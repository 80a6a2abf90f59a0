package com.huawei.lives.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The personalized-recommendation screen (offline): its switch shows the stored setting, a press
 * turns it off and stores that, and a change made in code (unpressed) stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRecommendActivityTest {
    @Before
    public void setUp() {
        // attached, as title bars read its context (pad check)
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        // offline: the base activity's update check (which needs the app's own Application) waits
        ShadowConnectivityManager network =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        AppApplication.instance = null;
        // the store is the app's process-wide one: later tests find the settings unset again
        LivesSpManager.getInstance().remove("personalizedSwitcherNotifyEnable");
    }

    @Test
    public void theSwitchShowsAndStoresThePersonalizedSetting() {
        ContentRecommendActivity activity = Robolectric.buildActivity(ContentRecommendActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        EmuiHwSwitch personalized = activity.binding.personalizedSwitch;
        assertTrue(personalized.isEnabled());
        assertTrue(personalized.isChecked());

        personalized.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertTrue(LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable());

        personalized.setChecked(true);
        personalized.setPressed(true);
        personalized.toggle();
        ShadowLooper.idleMainLooper();
        assertFalse(personalized.isChecked());
        assertFalse(LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable());
    }
}
