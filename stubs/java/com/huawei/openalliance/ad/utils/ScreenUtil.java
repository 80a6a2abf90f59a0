// Stand-in for the HUAWEI Ads SDK's screen helper (com.huawei.openalliance.ad.utils.ScreenUtil), which no registry
// serves.
package com.huawei.openalliance.ad.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /**
     * Whether the screen is in landscape.
     */
    public static boolean o(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
