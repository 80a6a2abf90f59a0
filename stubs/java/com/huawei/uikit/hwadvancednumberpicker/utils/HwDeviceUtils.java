/*
 * Stand-in for com.huawei.uikit.hwadvancednumberpicker.utils.HwDeviceUtils of Huawei's UI kit, which
 * no registry serves: a tablet is a screen at least 600 dp wide at its narrowest; no fold-out
 * wide-screen phone is known here.
 */
package com.huawei.uikit.hwadvancednumberpicker.utils;

import android.content.Context;
import android.content.res.Resources;

public final class HwDeviceUtils {
    private HwDeviceUtils() {
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWideScreenPhone(Context context) {
        return false;
    }
}
