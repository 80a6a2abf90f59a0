package com.huawei.hms.searchopenness.seadhub.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.searchopenness.seadhub.log.Logger;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;

/**
 * App facts for SEAD hub requests: the process name and a package's version name.
 */
public class AppUtil {
    private static final String TAG = "AppUtil";

    public static String getAppProcessName() {
        return Application.getProcessName();
    }

    /**
     * The version name of the installed package, "" when it is not installed or the hub is not
     * initialised.
     */
    public static String getVersionName(String packageName) {
        Context context = CommonDataManager.getInstance().getAppContext();
        if (context == null || packageName == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "package not found: " + packageName);
            return "";
        }
    }
}
