/*
 * Stand-in for com.huawei.hms.utils.PackageManagerHelper of HMS Core's base SDK, which no
 * registry serves. Only the package-state enum is used by the app.
 */
package com.huawei.hms.utils;

public class PackageManagerHelper {
    public enum PackageStates {
        ENABLED,
        DISABLED,
        NOT_INSTALLED
    }
}
