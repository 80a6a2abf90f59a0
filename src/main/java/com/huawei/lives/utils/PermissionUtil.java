/*
 * Checks whether the app holds given runtime permissions, with a shortcut for location.
 */
package com.huawei.lives.utils;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

/**
 * 权限工具
 *
 */

public class PermissionUtil {
    /**
     * 是否具备指定权限
     *
     * @param context Context
     * @param permissions permission 列表
     * @return true为具备
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        // Returns false at the first permission that is not granted, so the result is true only
        // when all are granted. An empty argument list returns true.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否具备定位权限
     *
     * @param context Context
     * @return true为具备
     */
    public static boolean hasLocationPermission(@NonNull Context context) {
        // Both coarse and fine location must be granted; holding only coarse returns false.
        return hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
