package com.huawei.maps.app.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

/**
 * What device and services the app runs on: maker, HMS Core presence and version, screen kind,
 * and the app's manifest meta-data.
 */
public final class EnvironmentUtil {

    private static final String HMS_PACKAGE = "com.huawei.hwid";

    private static final String ENV_HMS = "hms";

    private static final String ENV_ANDROID = "android";

    private EnvironmentUtil() {
    }

    private static boolean isMaker(String... makers) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ENGLISH);
        for (String maker : makers) {
            if (manufacturer.equals(maker)) {
                return true;
            }
        }
        return false;
    }

    /** A phone made by Huawei. */
    public static boolean isHwPhone(Context context) {
        return isMaker("HUAWEI");
    }

    /** A Huawei or Honor ROM. */
    public static boolean isHuaweiRom(Context context) {
        return isMaker("HUAWEI", "HONOR");
    }

    /** A vendor device other than Huawei's own. */
    public static boolean isVendorDevice(Context context) {
        return !isHuaweiRom(context);
    }

    public static boolean isNonEmuiDevice(Context context) {
        return !isHuaweiRom(context);
    }

    /** HMS Core is installed and enabled. */
    public static boolean isHmsCoreAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(HMS_PACKAGE, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isHmsEnvironment(Context context) {
        return isHmsCoreAvailable(context);
    }

    /** HMS Core on a Huawei ROM. */
    public static boolean isNativeHmsDevice(Context context) {
        return isHuaweiRom(context) && isHmsCoreAvailable(context);
    }

    /** Huawei's own environment: a Huawei ROM. */
    public static boolean isInternalEnvironment(Context context) {
        return isHuaweiRom(context);
    }

    /** Outside Huawei's own environment: the app then applies its own display settings. */
    public static boolean isSpecialEnvironment(Context context) {
        return !isInternalEnvironment(context);
    }

    /** Features that need HMS Core (cloud space, themes) are supported. */
    public static boolean isEnvironmentSupported(Context context) {
        return isHmsCoreAvailable(context);
    }

    /** The display density is left as the system sets it on Huawei ROMs. */
    public static boolean isDensityAdjustDisabled(Context context) {
        return isHuaweiRom(context);
    }

    public static boolean isFoldScreen(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 && isHuaweiRom(context);
    }

    public static String getEnvironmentName() {
        return isHmsCoreAvailable(CommonUtil.getContext()) ? ENV_HMS : ENV_ANDROID;
    }

    /** The HMS Core version code, 0 when it is not installed. */
    public static int getHmsVersionCode() {
        PackageInfo info = getHmsPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The HMS Core version name, "" when it is not installed. */
    public static String getHmsVersion() {
        PackageInfo info = getHmsPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getHmsPackageInfo() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A string meta-data value of the app's manifest, or the default when absent. */
    public static String getMetaData(String key, String defaultValue) {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return defaultValue;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return defaultValue;
            }
            Object value = metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
