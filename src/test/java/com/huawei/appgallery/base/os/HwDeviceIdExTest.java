package com.huawei.appgallery.base.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device id falls back, off EMUI, to a hashed id that stays the same across calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HwDeviceIdExTest {
    @Test
    public void offEmuiTheHashedFallbackIsStable() {
        Context context = ApplicationProvider.getApplicationContext();
        HwDeviceIdEx.UniqueId first = new HwDeviceIdEx(context).getUniqueId();
        HwDeviceIdEx.UniqueId second = new HwDeviceIdEx(context).getUniqueId();

        // Not EMUI: no UDID. Robolectric's serial is "unknown", so the serial hash is used.
        assertEquals("", HwBuildEx.getUdid());
        assertEquals(3, first.type);
        assertEquals(9, first.priority);
        assertEquals(64, first.value.length());
        assertEquals(first.value, second.value);
        assertNotEquals(HwBuildEx.getSerial(), first.value);
    }
}
