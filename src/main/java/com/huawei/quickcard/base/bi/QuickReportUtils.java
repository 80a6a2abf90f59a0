package com.huawei.quickcard.base.bi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * What quick-card reports say about the host app.
 */
public final class QuickReportUtils {
    private QuickReportUtils() {
    }

    public static String getHostPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The host's version name, "" when it cannot be read.
     */
    public static String getHostVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
