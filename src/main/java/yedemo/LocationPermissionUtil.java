package yedemo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.huawei.lives.utils.PermissionUtil;

/**
 * Runtime permissions of the legacy screens: phone state (for the tid) and location.
 */
public final class LocationPermissionUtil {
    private static final LocationPermissionUtil INSTANCE = new LocationPermissionUtil();

    private LocationPermissionUtil() {
    }

    public static LocationPermissionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Kept for the callers' order of calls: the checks read the current grant state each time.
     */
    public static void init() {
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return PermissionUtil.hasPermissions(context, permission);
    }

    /**
     * True when coarse or fine location is granted.
     */
    public static boolean hasPermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean hasPhoneStatePermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
