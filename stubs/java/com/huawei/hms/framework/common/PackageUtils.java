// Stand-in for the HMS network framework's package helper (com.huawei.hms.framework.common
// .PackageUtils): the app's own version name from the package manager.
package com.huawei.hms.framework.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private PackageUtils() {
    }

    /** The version name of the context's package, or an empty string when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
