/*
 * Builds a version label by trying three sources in order. It uses the platform version with a
 * prefix, then the system version as-is, then the Android version with a prefix.
 */
package com.huawei.maps.device.system;

import android.text.TextUtils;

import com.huawei.maps.commonui.device.util.VersionNumberUtil;

public class ReportVersionNumberStrategy implements IVersionNumberStrategy {
    public String getVersionNumber() {
        String version = VersionNumberUtil.getHwPlatformVersion();
        if (!TextUtils.isEmpty(version)) {
            // The platform version wins whenever it is non-empty; the other sources are then not
            // read.
            version = "HarmonyOS_" + version;
        } else {
            version = VersionNumberUtil.getSystemVersion();
            if (TextUtils.isEmpty(version)) {
                // Reached only when both earlier sources are null or empty; no separator is added,
                // so a value of 12 gives Android12.
                version = "Android" + VersionNumberUtil.getAndroidVersion();
            }
        }
        return version;
    }
}
