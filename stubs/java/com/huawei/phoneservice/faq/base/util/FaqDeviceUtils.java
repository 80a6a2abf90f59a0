// Stand-in for the Huawei customer-service FAQ SDK's device helper
// (com.huawei.phoneservice.faq.base.util.FaqDeviceUtils): no EMUI ROM here, so the ROM version is
// empty; the Android version comes from the platform.
package com.huawei.phoneservice.faq.base.util;

import android.os.Build;

public final class FaqDeviceUtils {
    private FaqDeviceUtils() {
    }

    public static String getSpecialEmuiVersion() {
        return "";
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
