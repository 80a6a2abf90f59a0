/*
 * Chooses which location permissions to ask for from the API level and a config flag, asks for
 * them through ActivityCompat, and keeps rationale state in shared preferences for location and
 * audio recording. updatePermissionsShown and updateRecordPermissionShown write that state.
 * requestPermissions reads the location flag to decide between the system request and the UI
 * controller's showMapMode. It also stores a background-location marker that hasPermissions reads
 * to skip ACCESS_BACKGROUND_LOCATION on Q and above.
 */
package com.huawei.maps.businessbase.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.grs.Config;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionsUtil {
    public static final List<String> locationPermissions = Collections.unmodifiableList(
            Arrays.asList(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));

    /**
     * Returned only when the device is exactly on Q and Config.enableBackgroundLocation is true.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static final List<String> backgroundLocationPermissions = Collections.unmodifiableList(
            Arrays.asList(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION));

    public static final List<String> storagePermissions = Collections.unmodifiableList(
            Arrays.asList(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));

    public interface RequestCallback {
    }

    public static List<String> getRequestPermissions() {
        // R and above always get the two foreground permissions. For example, SDK 29 with the flag
        // on gets three permissions, and SDK 28 gets two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return locationPermissions;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return Config.enableBackgroundLocation ? backgroundLocationPermissions : locationPermissions;
        }

        return locationPermissions;
    }

    public static void updatePermissionsShown(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String[] permissions = getRequestPermissions().toArray(
                new String[getRequestPermissions().size()]);
        // Stores true only if every requested permission would show a rationale. Until this runs,
        // isPermissionsShown reads false.
        setPermissionsShown(shouldShowRationale(activity, permissions));
    }

    public static void handleRecordAudioResult(Activity activity, int[] grantResults){
        // An empty grantResults array takes the else branch, so the rationale state is read again
        // instead of being set to true.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PermissionsUtil.setRecordPermissionShown(true);
        } else {
            updateRecordPermissionShown(activity);
        }
    }

    public static void updateRecordPermissionShown(Activity activity){
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String[] permissions = { Manifest.permission.RECORD_AUDIO };
        PermissionsUtil.setRecordPermissionShown(shouldShowRationale(activity, permissions));
    }

    /**
     * A null or empty argument list yields true. The loop stops at the first permission that is
     * not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                // Once requestPermissions has set the preference, background location is not
                // checked on Q and above. A call with COARSE, FINE and BACKGROUND then passes when
                // only the foreground two are granted.
                if (isBackgroundLocationRequested() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    continue; // skip and ignore
                }
                if (PermissionChecker.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Every permission must report true for the result to be true. A null or empty array also
     * gives true.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isBackgroundLocationRequested() {
        return MapSharedPreUtil.getBoolean("SP_REQUEST_BACKGROUND_LOCATION", false, CommonUtil.getContext());
    }

    public static void requestPermissions(Activity activity) {
        // Written before the activity and empty-array checks, so the marker is set even when no
        // request is made.
        MapSharedPreUtil.putBoolean("SP_REQUEST_BACKGROUND_LOCATION", true, CommonUtil.getContext());
        String[] permissions = getRequestPermissions().toArray(
                new String[getRequestPermissions().size()]);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (ValidateUtil.isEmptyArray(permissions)) {
            return;
        }

        // The flag defaults to false. A first call before updatePermissionsShown has stored
        // anything therefore goes to showMapMode, not to the system dialog.
        boolean isShow = isPermissionsShown();
        if (isShow) {
            int requestCode = 100;
            // The grant result comes back to the activity's onRequestPermissionsResult with
            // request code 100.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            int landspace = 1;
            AbstractMapUIController.getInstance().showMapMode(landspace, activity);
        }
    }

    /**
     * Kept under its own key, separate from the location flag that isPermissionsShown reads.
     */
    public static void setRecordPermissionShown(boolean isShow) {
        MapSharedPreUtil.putBoolean("permissions_show_record_key", isShow, CommonUtil.getContext());
    }

    public static void setPermissionsShown(boolean isShow) {
        MapSharedPreUtil.putBoolean("permissions_show_key", isShow, CommonUtil.getContext());
    }

    public static boolean isPermissionsShown() {
        return MapSharedPreUtil.getBoolean("permissions_show_key", false, CommonUtil.getContext());
    }
}
