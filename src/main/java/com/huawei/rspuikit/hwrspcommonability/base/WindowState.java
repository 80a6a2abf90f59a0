/*
 * Classifies the device's display and the current window from pixel sizes. getFoldState compares
 * the shorter side of the real display, which includes system decorations, against a fixed
 * threshold. getViewState compares the resource display metrics with the real ones, allowing a
 * margin of navigation bar height plus status bar height plus a dimension resource on each axis.
 * The helper methods supply these inputs, and each reads system resources or the window service on
 * every call, with nothing cached.
 */
package com.huawei.rspuikit.hwrspcommonability.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class WindowState {
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        Object object = context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Without a window manager the metrics keep their zero fields, so getFoldState then
        // reports FOLD.
        if (!(object instanceof WindowManager)) {
            return realDisplayMetrics;
        }
        Display display = ((WindowManager) object).getDefaultDisplay();
        if (display == null) {
            return realDisplayMetrics;
        }
        display.getRealMetrics(realDisplayMetrics);
        return realDisplayMetrics;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(id);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(id);
    }

    public static int getToleranceValue(Context context) {
        return (int) context.getResources().getDimension(R.dimen.tolerance_value);
    }

    /**
     * 获取折叠屏折叠状态
     *
     * @param context 上下文
     * @return 折叠状态
     */
    public static FoldState getFoldState(Context context) {
        if (context == null) {
            return FoldState.FOLD;
        }
        DisplayMetrics displayMetrics = getRealDisplayMetrics(context);
        // A real display of 2208 by 1768 has shorter side 1768, below 2200, so FOLD; 2480 by 2200
        // gives EXPAND.
        return Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels)
            >= 2200 ? FoldState.EXPAND : FoldState.FOLD;
    }

    /**
     * 计算当前view 的展示状态
     *
     * @param context 上下文
     * @return 组件展示状态
     */
    public static ViewState getViewState(Context context) {
        if (context == null) {
            // A null context counts as full screen here, while getFoldState treats a null context
            // as folded.
            return ViewState.FULL_SCREEN;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        DisplayMetrics realMetrics = getRealDisplayMetrics(context);
        // For example, navigation bar 120, status bar 90 and tolerance 20 give 230, so a window
        // 200 pixels shorter than the real display still counts as FULL_SCREEN, while one 240
        // pixels shorter does not.
        int toleranceWidth = getNavigationBarHeight(context) + getStatusBarHeight(context) + getToleranceValue(context);
        boolean isSameX = Math.abs(displayMetrics.widthPixels - realMetrics.widthPixels) <= toleranceWidth;
        boolean isSameY = Math.abs((displayMetrics.heightPixels - realMetrics.heightPixels)) <= toleranceWidth;
        return isSameX && isSameY ? ViewState.FULL_SCREEN : ViewState.NO_FULL_SCREEN;
    }

    /**
     * 组件展示状态枚举类
     */
    public enum ViewState {
        /**
         * 全屏展示
         */
        FULL_SCREEN,
        /**
         * 非全展示
         */
        NO_FULL_SCREEN
    }

    /**
     * 折叠屏折叠状态枚举类
     */
    public enum FoldState {
        /**
         * 折叠
         */
        FOLD,
        /**
         * 展开
         */
        EXPAND
    }
}
