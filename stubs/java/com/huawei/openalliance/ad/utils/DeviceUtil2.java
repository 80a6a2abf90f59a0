// Stand-in for the HUAWEI Ads SDK's device helper (com.huawei.openalliance.ad.utils.DeviceUtil2), which no
// registry serves.
package com.huawei.openalliance.ad.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtil2 {
    private DeviceUtil2() {
    }

    /**
     * The context to keep: the application context.
     */
    public static Context i(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * Whether the device is a TV.
     */
    public static boolean j(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
