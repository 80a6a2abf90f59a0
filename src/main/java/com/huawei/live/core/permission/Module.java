/*
 * Lists the permission groups the app requests at run time, each with a request code used to match
 * system results, the permission strings asked for together, and a flag that keeps two checks of
 * the same group from running at once.
 */
package com.huawei.live.core.permission;

import android.Manifest;

import java.util.concurrent.atomic.AtomicBoolean;

public enum Module {
    PHONE(1, Manifest.permission.READ_PHONE_STATE),
    LOCATION(2, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
    CAMERA(3, Manifest.permission.CAMERA),
    SD(4, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    CALENDAR(5, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    CAMERA_ONLY(6, Manifest.permission.CAMERA),
    POST(7, "android.permission.POST_NOTIFICATIONS");

    public int requestCode;
    public String[] permissions;
    /**
     * Set by PermissionManager.checkAndRequest2 while a request runs and cleared when it ends;
     * enum constants are single instances, so every caller shares it.
     */
    public AtomicBoolean checkLock;

    Module(int requestCode, String... permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        checkLock = new AtomicBoolean(false);
    }

    public AtomicBoolean getCheckLock() {
        return checkLock;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
