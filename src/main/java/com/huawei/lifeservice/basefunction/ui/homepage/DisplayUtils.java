package com.huawei.lifeservice.basefunction.ui.homepage;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen and the status bar, in pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * @return the status bar height the platform declares, 0 without a context or the value
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
