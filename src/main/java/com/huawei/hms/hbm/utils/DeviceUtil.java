package com.huawei.hms.hbm.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Device facts HBM support depends on, read from system properties: region, device type and
 * EMUI / Magic UI version.
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * EMUI API level of EMUI 8.0.
     */
    private static final int EMUI_8_API_LEVEL = 14;

    /**
     * Overseas unless the product region is CN.
     */
    public static boolean isDeviceOverseas() {
        String region = getProperty("ro.product.locale.region");
        return !"CN".equals(region.toUpperCase(Locale.ENGLISH));
    }

    /**
     * "default" is what phones report as their build characteristics.
     */
    public static boolean isDevicePhone() {
        String type = getDeviceTypeInfo();
        return "default".equals(type) || "phone".equals(type);
    }

    public static boolean isDevicePad() {
        return "tablet".equals(getDeviceTypeInfo());
    }

    public static String getDeviceTypeInfo() {
        return getProperty("ro.build.characteristics");
    }

    public static String getEmuiVersion() {
        return getProperty("ro.build.version.emui");
    }

    /**
     * A device with no EMUI API level counts as lower than EMUI 8.
     */
    public static boolean isLowerThanEmui8() {
        try {
            return Integer.parseInt(getProperty("ro.build.hw_emui_api_level")) < EMUI_8_API_LEVEL;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean isMagic6() {
        return getProperty("ro.build.version.magic").startsWith("MagicUI_6");
    }

    @SuppressLint("PrivateApi")
    private static String getProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            HbmLog.w(TAG, "get property fail: " + key);
            return "";
        }
    }
}
