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

    /**
     * Whether a local module (a page the external entry opens by service type: 0 person center,
     * 1/2 recharge, 3 movies, 4 bills, 5 express, 6 local search) exists.
     */
    public static boolean isModuleAvailable(String moduleId) {
        if (moduleId == null) {
            return false;
        }
        switch (moduleId.trim()) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                return true;
            default:
                return false;
        }
    }
}
