/*
 * Stand-in for com.huawei.hms.utils.HMSPackageManager of HMS Core's base SDK, which no registry
 * serves. It asks the PackageManager about the HMS Core package (com.huawei.hwid) and its version.
 */
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class HMSPackageManager {
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    private final Context context;

    private HMSPackageManager(Context context) {
        this.context = context;
    }

    public static HMSPackageManager getInstance(Context context) {
        return new HMSPackageManager(context);
    }

    public PackageManagerHelper.PackageStates getHMSPackageStates() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return PackageManagerHelper.PackageStates.NOT_INSTALLED;
        }
        return info.applicationInfo != null && !info.applicationInfo.enabled
                ? PackageManagerHelper.PackageStates.DISABLED : PackageManagerHelper.PackageStates.ENABLED;
    }

    /**
     * True when HMS Core is installed with a version code of at least the given one.
     */
    public boolean hmsVerHigherThan(int version) {
        PackageInfo info = getPackageInfo();
        return info != null && info.getLongVersionCode() >= version;
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
