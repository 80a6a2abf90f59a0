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

    /**
     * True when every permission is granted; otherwise asks for the missing ones under requestCode
     * (the answer comes to the activity's onRequestPermissionsResult) and returns false.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        return requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Location permission under request code 6, as {@link #requestPermissions}.
     */
    public static boolean requestLocationPermission(Activity activity) {
        return requestPermissions(activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION}, 6);
    }

    public static boolean hasReadPermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasWritePermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
