/*
 * Checks the settings page against the preference store under Robolectric: each test builds a
 * fresh page with open(), taps rows, and reads back both the switches and the stored booleans.
 * setUp sets the stored location flag to false before every test, so location always starts off.
 * The first test turns on the GPS provider and grants both location permissions. The second turns
 * both providers off. Reopening the page in the first test shows that the switches follow the
 * stored values, not the views that were tapped.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.widget.Switch;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yedemo.PreferenceStore;

/**
 * The legacy settings page: tapping a row stores its switch, and the page opens with what was
 * stored; location turns on only while the system location is on.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacySettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // Only the location key is reset here. The sound assertion that follows relies on the
        // sound key not having been stored as false before this test.
        PreferenceStore.putBoolean("enableLocation", false);
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchesAreStoredAndReadBack() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS on plus both permissions is the case where the location tap must turn the switch on;
        // the second test shows that it stays off when the providers are off.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SettingActivity page = open();
        assertTrue(((Switch) page.findViewById(R.id.notify_sound_switch_btn)).isChecked());
        // The row is tapped, not the switch: sound goes from on to a stored false, and location
        // goes from the reset false to a stored true.
        page.findViewById(R.id.notify_sound_relativeLayout).performClick();
        page.findViewById(R.id.location_relativeLayout).performClick();
        assertFalse(PreferenceStore.getBoolean("key_notification_sound", true));
        assertTrue(PreferenceStore.getBoolean("enableLocation", false));

        // A second page built after the taps must open with the stored values.
        SettingActivity again = open();
        assertFalse(((Switch) again.findViewById(R.id.notify_sound_switch_btn)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.location_switch_btn)).isChecked());
    }

    @Test
    public void locationStaysOffWhileSystemLocationIsOff() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both GPS and network are off and no permission is granted, so the system location counts
        // as off for the page.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SettingActivity page = open();
        page.findViewById(R.id.location_relativeLayout).performClick();
        assertFalse(((Switch) page.findViewById(R.id.location_switch_btn)).isChecked());
    }
}
