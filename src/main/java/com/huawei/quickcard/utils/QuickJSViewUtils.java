package com.huawei.quickcard.utils;

import android.view.View;

/**
 * Lengths of card styles given in px: they are pixels of the view's display already.
 */
public final class QuickJSViewUtils {
    private QuickJSViewUtils() {
    }

    /**
     * The px length as whole pixels, rounded.
     */
    public static int dipSize2IntPx(View view, float px) {
        return Math.round(px);
    }
}
