package yedemo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is installed, and whether the statistics module is ready (the BI channel has
 * been started by the application).
 */
public final class ModuleChecker {
    private ModuleChecker() {
    }

    public static boolean isModuleInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isReady() {
        return com.huawei.live.core.bi.BiCore.getInstance().handler != null;
    }
}
