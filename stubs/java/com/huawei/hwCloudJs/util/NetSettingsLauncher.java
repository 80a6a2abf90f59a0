/*
 * Stand-in for com.huawei.hwCloudJs.util.NetSettingsLauncher of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * opens the system network settings.
 */
package com.huawei.hwCloudJs.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

public class NetSettingsLauncher {
    public static void launch(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
