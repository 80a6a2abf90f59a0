package com.huawei.lives.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * OOBE: the device's first-boot setup wizard.
 */
public final class OOBEUtils {
    private OOBEUtils() {
    }

    /**
     * @return true while the device has not finished its setup (not provisioned, or the user's
     *         setup not complete)
     */
    public static boolean isInOobe(Context context) {
        if (context == null) {
            return false;
        }
        boolean provisioned = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVICE_PROVISIONED, 1) != 0;
        boolean setupComplete = Settings.Secure.getInt(context.getContentResolver(),
                "user_setup_complete", 1) != 0;
        return !provisioned || !setupComplete;
    }
}
