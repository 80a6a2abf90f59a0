package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * The diagonal of the screen in inches, from the display size in pixels and its physical
     * density (xdpi, ydpi); 0 when a density is unknown.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.xdpi <= 0 || metrics.ydpi <= 0) {
            return 0;
        }
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
