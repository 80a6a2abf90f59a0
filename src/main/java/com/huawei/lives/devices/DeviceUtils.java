/*
 * Decides whether the device is a tablet and caches the answer in static fields after the first
 * isTablet call.
 */
package com.huawei.lives.devices;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ScreenUtils;

public class DeviceUtils {
    private static boolean sChecked;
    private static int sDeviceType = -1;

    public static boolean isTablet(@NonNull Context context) {
        if (sChecked) {
            return (sDeviceType == 1);
        }
        if (-1 == sDeviceType) {
            // The type counts as tablet (1) only when the screen is at least 7 inches and the
            // build reports the category "tablet"; otherwise it is 0.
            sDeviceType = getDeviceType(context);
        }

        sChecked = true;
        return (sDeviceType == 1);
    }

    public static int getDeviceType(@NonNull Context context) {
        // Until isTablet has run, each call here recomputes the type instead of using a cache.
        if (sChecked) {
            return sDeviceType;
        }

        if (isLargeScreen(context) && "tablet".equals(EmuiBuildVersion.getDeviceCategory())) {
            return 1;
        } else {
            return 0;
        }
    }

    private static boolean isLargeScreen(@NonNull Context context) {
        return ScreenUtils.getScreenInches(context) >= 7.0;
    }
}
