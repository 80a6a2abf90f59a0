package com.huawei.skytone.framework.utils;

import android.content.Context;

/**
 * dp / px 换算
 */
public final class UiUtils {
    private UiUtils() {
    }

    private static float density(Context context) {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dp dp 值
     * @return px（四舍五入）
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * density(context));
    }

    /**
     * 同 {@link #dpToPx(Context, float)}
     *
     * @param context 上下文
     * @param dp dp 值
     * @return px
     */
    public static int dip2Px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * px 转 dp
     *
     * @param context 上下文
     * @param px px 值
     * @return dp
     */
    public static float pxToDp(Context context, float px) {
        return px / density(context);
    }
}
