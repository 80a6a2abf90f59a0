/*
 * Converts between dp and px using the display's densityDpi divided by the 160 dpi baseline,
 * adding 0.5 through BigDecimal before truncating to an int. When that rounds to 0, both methods
 * fall back to the sign of the truncated raw value.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

/**
 * 常用的单位转换的辅助类
 * DisplayMetrics(屏幕密度等)获取的工具类
 *
 */
public class DensityUtil2 {
    static {
        new DisplayMetrics();
    }

    /**
     * dp转px
     * <p>
     *
     * @param context c
     * @param dipValue v
     * @return int
     */
    public static int dpToPx(Context context, float dipValue) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At densityDpi 480 the factor is 3, so 2.5 dp gives 7.5 + 0.5 = 8 px.
        float fpixels = dipValue * (metrics.densityDpi / 160f);
        BigDecimal pixels = new BigDecimal("" + fpixels).add(
            new BigDecimal("0.5"));
        int result = pixels.intValue();
        // For any input from 0 up to just under 0.5 px, the fallback returns 0. A raw value of
        // −1.2 gives −0.7, which truncates to 0, so the fallback returns Integer.compare(−1, 0) =
        // −1.
        if (result != 0) {
            return result;
        } else {
            return Integer.compare((int) fpixels, 0);
        }
    }

    /**
     * px转dp
     *
     * @param context context
     * @param pxValue pxValue
     * @return int
     */
    public static int pxToDp(Context context, float pxValue) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Same rounding as dpToPx, but dividing: 9 px at 480 dpi is 9 / 3 = 3 dp.
        float fdp = pxValue / (metrics.densityDpi / 160f);
        BigDecimal dps = new BigDecimal("" + fdp).add(
            new BigDecimal("0.5"));
        int result = dps.intValue();
        if (result != 0) {
            return result;
        } else {
            return Integer.compare((int) fdp, 0);
        }
    }
}
