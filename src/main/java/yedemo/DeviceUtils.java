/*
 * Three separate checks used by the quick-login screens. They test whether the device holds an
 * account of the HwID account type, whether a network connection is active, and whether a package
 * has been granted a permission. The first two answer false when the system cannot give an answer.
 */
package yedemo;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device checks of the quick-login screens.
 */
public class DeviceUtils {
    private static final String HWID_ACCOUNT_TYPE = "com.huawei.hwid";

    /**
     * Whether a HUAWEI ID is signed in on the device (an account of the HwID type exists).
     */
    public static boolean hasAccount(Context context) {
        // Reading accounts can throw SecurityException when the app lacks account access, and that
        // case counts as no account.
        try {
            return AccountManager.get(context).getAccountsByType(HWID_ACCOUNT_TYPE).length > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that exists but is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean hasPermission(PackageManager packageManager, String permission, String packageName) {
        // Only PERMISSION_GRANTED counts, and any other result gives false.
        return packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }
}
