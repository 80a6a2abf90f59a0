package com.huawei.hms.hbm.uikit.util;

import android.app.Activity;

/**
 * Activity checks of the HBM cards.
 */
public class ActivityUtils {
    /**
     * An activity that is null, finishing or destroyed cannot show UI.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
