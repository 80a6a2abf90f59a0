/*
 * Decides whether the device counts as foldable and caches the answer in a static field for all
 * later calls, whatever context they pass.
 */
package com.huawei.rspuikit.hwrspcommonability.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * 折叠设备判断
 */
public final class DeviceControl {

    public static Boolean cachedFoldDevice;

    /**
     * 是否折叠设备
     *
     * @param context 上下文对象
     *
     * @return 是否折叠设备
     */
    public static boolean isFoldDevice(Context context) {
        if (cachedFoldDevice != null) {
            return cachedFoldDevice;
        }
        // Returns false without caching, so a later call with a usable context still runs the
        // check.
        if (context == null || context.getResources() == null) {
            return false;
        }
        // Settings.Global.getInt returns the -1 default when the setting is absent, which alone
        // makes the result false.
        int switchValue = Settings.Global.getInt(context.getContentResolver(),
                "lock_display_mode", -1);
        cachedFoldDevice = (switchValue != -1) && "HUAWEI".endsWith(Build.BRAND);
        Log.i("DeviceControl", "fold device switch value: " + switchValue + ", " + Build.BRAND);
        return cachedFoldDevice;
    }
}
