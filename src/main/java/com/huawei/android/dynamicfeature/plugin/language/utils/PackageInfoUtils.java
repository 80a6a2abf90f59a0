package com.huawei.android.dynamicfeature.plugin.language.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Package facts the language plugin needs.
 */
public final class PackageInfoUtils {
    /**
     * Application meta-data that marks a kit package (a package loaded into a host, whose language
     * packs the plugin installs by itself).
     */
    public static final String META_KIT = "com.huawei.android.dynamicfeature.kit";

    private PackageInfoUtils() {
    }

    /**
     * Whether the context's package declares itself a kit in its application meta-data.
     *
     * @param context context
     * @return true for a kit package; false for a plain APK or when the package cannot be read
     */
    public static boolean isKitPackage(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(META_KIT, false);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("PackageInfoUtils", "package not found: " + context.getPackageName());
            return false;
        }
    }
}
