/*
 * Stand-in for the HMS Scan Kit's scanner entry (com.huawei.hms.hmsscankit.ScanUtil), which no
 * registry serves. The scanner is a camera screen of HMS Core; this host has no camera: nothing is
 * started and the error code is returned.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    public static final int SUCCESS = 0;

    public static final int ERROR_NO_CAMERA_PERMISSION = 1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_CAMERA_PERMISSION;
    }
}
