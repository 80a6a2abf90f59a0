/*
 * Checks that DeviceUtils.isInMagicWindow reports false when the magicWindowActive flag is off,
 * even with a live current activity. The flag and ContextUtils' current activity are static. Their
 * values are captured when JUnit builds the test object and restored in tearDown.
 */
package com.huawei.skytone.framework.utils;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    /**
     * Field initializers run when JUnit creates the test instance for each test, so this captures
     * the value before the test changes it.
     */
    private final Activity oldActivity = ContextUtils.getCurrentActivity();
    private final boolean oldActive = DeviceUtils.magicWindowActive;

    @After
    public void tearDown() {
        ContextUtils.setCurrentActivity(oldActivity);
        DeviceUtils.magicWindowActive = oldActive;
    }

    /** Where magic window is not enabled (pads), a top activity is never reported as in a magic window. */
    @Test
    public void inactiveMagicWindowIsNotReportedAsMagicWindow() {
        // ContextUtils gets the application context before the current activity is set.
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.setCurrentActivity(activity);
        DeviceUtils.magicWindowActive = false;
        assertFalse(DeviceUtils.isInMagicWindow());
    }
}
