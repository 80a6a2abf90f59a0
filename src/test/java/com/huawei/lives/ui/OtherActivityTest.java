package com.huawei.lives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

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
 * The other-settings screen (offline): a press on the push switch stores the business
 * notification setting, and the location card opens this app's details in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {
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
        LivesSpManager.getInstance().remove("businessNotifyEnable");
        LivesSpManager.getInstance().remove("push_notify_config");
    }

    @Test
    public void storesThePushSettingAndOpensTheAppSettings() {
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        EmuiHwSwitch push = activity.binding.pushSwitch;
        assertTrue(push.isChecked());
        push.setPressed(true);
        push.toggle();
        ShadowLooper.idleMainLooper();
        assertFalse(push.isChecked());
        assertFalse(LivesSpManager.getInstance().isBusinessNotifyEnable());

        activity.binding.locationAuthorizedCard.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }
}
