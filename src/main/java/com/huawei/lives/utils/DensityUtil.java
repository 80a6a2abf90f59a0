/*
 * Converts between density-independent pixels and physical pixels using the display metrics of the
 * given context. Each method returns 0 when the context or its resources are null, so a view sized
 * with the result collapses to zero.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.huawei.skytone.framework.log.Logger;

/**
 * DensityUtil
 *
 */
public class DensityUtil
{
    /**
     * dp 转换 像素值
     * @param context context
     * @param dp dp值
     * @return 像素值
     */
    public static int dpToPx(Context context, float dp)
    {
        if (context == null)
        {
            Logger.warn("DensityUtil", "dp2px: context is null.");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null)
        {
            Logger.warn("DensityUtil", "dp2px: resources is null.");
            return 0;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // applyDimension multiplies by the density and the int cast truncates: 1.5dp at density
        // 3.0 gives 4.5, returned as 4, whereas dipToPx returns 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * dip值转换像素值（四舍五入）
     * @param context context
     * @param dipValue dp值
     * @return 像素值
     */
    public static int dipToPx(Context context, float dipValue)
    {
        if (context == null)
        {
            Logger.warn("DensityUtil", "dip2px: context is null.");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null)
        {
            Logger.warn("DensityUtil", "dip2px: resources is null.");
            return 0;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the cast rounds half up for positive values: 1.5dp at density 3.0
        // gives 4.5 + 0.5, returned as 5.
        return (int) (dipValue * metrics.density + 0.5F);
    }

    /**
     * 像素值转换dp值
     * @param context context
     * @param pxValue 像素值
     * @return dp值
     */
    public static int pxToDip(Context context, float pxValue)
    {
        if (context == null)
        {
            Logger.warn("DensityUtil", "px2dip: context is null.");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null)
        {
            Logger.warn("DensityUtil", "px2dip: resources is null.");
            return 0;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This is the inverse, rounded the same way: 100px at density 2.75 gives 36.36 + 0.5,
        // returned as 36.
        return (int) (pxValue / metrics.density + 0.5F);
    }

}
