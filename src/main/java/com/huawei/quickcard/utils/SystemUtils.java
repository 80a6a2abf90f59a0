package com.huawei.quickcard.utils;

import android.content.Context;

/**
 * Facts of the device the cards show on.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
