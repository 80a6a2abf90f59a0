/*
 * Holds shared HiCar display state (enabled flag, mode names, saved metrics) as public mutable
 * statics. It also enlarges a Resources object's DisplayMetrics in place by 1.25.
 * scaleDisplayMetrics writes the scaled values into the object it returns, and setScaledDensity
 * replaces the saved font density that the scaling reads.
 */
package com.huawei.maps.commonui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class HiCarDisplayUtil {
    public static boolean enabled = false;
    public static float density;
    public static  float scaledDensity;
    public static  int densityDpi;
    private static final float MAX_SCALE = 1.25f;

    private static final int DEFAULT_DENSITY = 160;
    public static   String darkModeName = "dark mode";
    public static   String lightModeName = "Light";

    public static DisplayMetrics scaleDisplayMetrics(@NonNull Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // remember the original metrics once so repeated scaling starts from them
        if (density == 0) {
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
            densityDpi = displayMetrics.densityDpi;
        }

        // Example: saved densityDpi 480 gives (int)(600.0) = 600 and ratio 600 / 160 = 3.75; with
        // saved density 3.0 and scaledDensity 3.3, the new scaledDensity is 3.3 / 3.0 × 3.75 =
        // 4.125. The cast drops fractions, so 213 gives 266.
        int densityDpiScale = (int) (densityDpi * MAX_SCALE);
        float ratio = densityDpiScale * 1.0f / DEFAULT_DENSITY;
        float scaledDensityScale = scaledDensity / density * ratio;

        displayMetrics.densityDpi = densityDpiScale;
        displayMetrics.density = ratio;
        displayMetrics.scaledDensity = scaledDensityScale;

        return displayMetrics;
    }

    public static void setScaledDensity(float scaledDensity) {
        HiCarDisplayUtil.scaledDensity = scaledDensity;
    }

    public static String getDarkModeName() {
        return darkModeName;
    }

    public static String getLightModeName() {
        return lightModeName;
    }

    public static void setLightModeName(String lightModeName) {
        HiCarDisplayUtil.lightModeName = lightModeName;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
