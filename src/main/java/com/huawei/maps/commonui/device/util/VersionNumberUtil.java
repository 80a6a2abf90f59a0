package com.huawei.maps.commonui.device.util;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.common.utils.DeviceInfoUtils;

/**
 * Version numbers of the device's system: HarmonyOS platform, EMUI and Android.
 */
public final class VersionNumberUtil {
    private VersionNumberUtil() {
    }

    /**
     * HarmonyOS platform version, e.g. "3.0"; empty on other systems.
     */
    public static String getHwPlatformVersion() {
        return DeviceInfoUtils.getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * EMUI system version, e.g. "EmotionUI_10.1.0"; empty on other systems.
     */
    public static String getSystemVersion() {
        return DeviceInfoUtils.getSystemProperty("ro.build.version.emui", "");
    }

    /**
     * Android release, e.g. "10".
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Major EMUI version, e.g. "10" for EMUI 10.1.0; null when no EMUI version is known.
     */
    public static String getEmuiMajorVersion() {
        String emui = SystemUtil.getEmuiVersion();
        if (TextUtils.isEmpty(emui)) {
            return null;
        }
        return emui.split("\\.")[0];
    }
}
