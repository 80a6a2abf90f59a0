/*
 * Fills a DisplayMetrics from the default display of the context's window service, returning null
 * when the context or the window manager is null.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UIUtils {
    /**
     * 获取屏幕，如果为null，则直接返回
     *
     * @param context 上下文
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        // getMetrics on the default display reports the app's usable area, which can differ from
        // the full physical screen size.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
