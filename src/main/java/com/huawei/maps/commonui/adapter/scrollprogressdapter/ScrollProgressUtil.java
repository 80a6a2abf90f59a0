/*
 * Static view helpers for the scroll-progress code. They read a view's on-screen Y position, find
 * the nearest enclosing MapScrollLayout, and force a view's layout height.
 */
package com.huawei.maps.commonui.adapter.scrollprogressdapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.view.MapScrollLayout;

import java.util.Objects;

class ScrollProgressUtil {

    public static final String TAG = ScrollProgressUtil.class.getSimpleName();

    /**
     * A null view yields 0 and logs an error, so callers compare against 0 rather than fail.
     */
    public static int getScreenY(View view) {
        if (Objects.isNull(view)) {
            LogM.logError(TAG, "input view is null.");
            return 0;
        }
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy[1];
    }

    /**
     * Walks up the parent chain and returns the nearest ancestor that is a MapScrollLayout.
     * Returns null when there is none.
     */
    public static MapScrollLayout findScrollLayout(@NonNull View view) {
        if (Objects.isNull(view)) {
            LogM.logError(TAG, "input view is null.");
            return null;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof MapScrollLayout) {
                return (MapScrollLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Requires the view to already have layout params, because it changes their height in place.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public ScrollProgressUtil() {}
}
