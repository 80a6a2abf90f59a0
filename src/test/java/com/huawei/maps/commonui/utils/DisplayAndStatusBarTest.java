/*
 * Drives HwMapDisplayUtil through Robolectric qualifiers and overridden system properties to check
 * the screen status it reports, then applies StatusBarUtil to a real activity window and reads
 * back its colour and system UI flags. The display test sets orientation first and device kind
 * after it, so each later assertion inherits the settings made before it.
 */
package com.huawei.maps.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The screen form the map UI lays out for (phone, pad, fold; orientation) and the status bar
 * colouring of the maps activities.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayAndStatusBarTest {

    @Before
    public void setUp() {
        // Assigned directly so that CommonUtil.getContext() returns the application context in the
        // calls below.
        CommonUtil.context = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        // Clears the tablet and fold overrides so they do not carry into the next test.
        ShadowSystemProperties.reset();
    }

    @Test
    public void screenStatusFollowsDeviceKindAndOrientation() {
        RuntimeEnvironment.setQualifiers("port");
        assertEquals(ScreenDisplayStatus.NORMAL_AND_PORTRAIT,
            HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()));
        assertFalse(HwMapDisplayUtil.isLargeScreen(CommonUtil.getContext()));
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(ScreenDisplayStatus.NORMAL_AND_LANDSCAPE,
            HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()));

        // The orientation is still "land" from above, which is why the pad status expected is
        // PAD_AND_LANDSCAPE.
        ShadowSystemProperties.override("ro.build.characteristics", "tablet");
        assertTrue(HwMapDisplayUtil.isPad(CommonUtil.getContext()));
        assertEquals(ScreenDisplayStatus.PAD_AND_LANDSCAPE,
            HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()));
        assertTrue(HwMapDisplayUtil.isLargeScreen(CommonUtil.getContext()));

        // a foldable is never taken for a pad
        ShadowSystemProperties.override("ro.config.hw_fold_disp", "1");
        // The tablet override is still set here, so isPad turning false comes from the fold
        // property alone.
        assertTrue(HwMapDisplayUtil.isFoldDisplay());
        assertFalse(HwMapDisplayUtil.isPad(CommonUtil.getContext()));
    }

    @Test
    public void statusBarColourDarkensByAlphaAndModernDevicesDrawUnderIt() {
        // Alpha 51 scales each channel by 1 - 51/255 = 0.8: 0xC8 (200) becomes 0xA0 (160), 0x64
        // (100) becomes 0x50 (80), 0x32 (50) becomes 0x28 (40), and the result is opaque.
        assertEquals(0xFFA05028, StatusBarUtil.calculateStatusColor(0xFFC86432, 51));
        // Full alpha gives opaque black even though the input colour was half transparent.
        assertEquals(0xFF000000, StatusBarUtil.calculateStatusColor(0x80C86432, 255));
        // Zero alpha returns the input unchanged, including its own 0x80 alpha.
        assertEquals(0x80C86432, StatusBarUtil.calculateStatusColor(0x80C86432, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtil.setTranslucentStatusBar(activity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Exactly these two layout flags are set, so the content is laid out under the transparent
        // status bar.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags);

        StatusBarUtil.setWhiteStatusBar(activity);
        flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        StatusBarUtil.setBlackStatusBar(activity);
        flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The light-status flag set by the white call is cleared, and of the layout flags only
        // LAYOUT_FULLSCREEN remains.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags);
    }
}
