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
 * The ads settings screen (offline): personalized ads stay on while either source (Huawei or
 * third-party ads) is on and go off with the last one; the personalized switch turns both sources
 * with it. Every press is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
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
        LivesSpManager.getInstance().remove("personalizedAdvertNotifyEnable");
        LivesSpManager.getInstance().remove("hwAdvertNotifyEnable");
        LivesSpManager.getInstance().remove("thirdAdvertNotifyEnable");
    }

    @Test
    public void personalizedAdsFollowTheirSources() {
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        EmuiHwSwitch personalized = activity.binding.personalizedAdvertSwitch;
        EmuiHwSwitch huawei = activity.binding.hwAdvertSwitch;
        EmuiHwSwitch third = activity.binding.thirdAdsSwitch;
        LivesSpManager store = LivesSpManager.getInstance();
        assertTrue(personalized.isChecked() && huawei.isChecked() && third.isChecked());

        press(huawei);
        assertFalse(store.isHwAdvertNotifyEnable());
        assertTrue(personalized.isChecked());
        assertTrue(store.isPersonalizedAdvertNotifyEnable());

        press(third);
        assertFalse(store.isThirdAdvertNotifyEnable());
        assertFalse(personalized.isChecked());
        assertFalse(store.isPersonalizedAdvertNotifyEnable());

        press(personalized);
        assertTrue(huawei.isChecked() && third.isChecked());
        assertTrue(store.isHwAdvertNotifyEnable() && store.isThirdAdvertNotifyEnable()
            && store.isPersonalizedAdvertNotifyEnable());
    }

    private static void press(EmuiHwSwitch view) {
        view.setPressed(true);
        view.toggle();
        view.setPressed(false);
        ShadowLooper.idleMainLooper();
    }
}
