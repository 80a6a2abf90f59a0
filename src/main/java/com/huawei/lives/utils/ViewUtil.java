/*
 * Layout helpers for views and windows. requestLayoutSafely checks through
 * isLayoutPendingInParents whether the view or an ancestor is already in layout or awaiting
 * layout. If so, it hands off to postLayoutWithRetry, which posts a Runnable to the view's queue.
 * That Runnable re-checks and either requests layout or reposts itself, up to a retry limit. The
 * other methods request layout at the root, measure an unconstrained height, reset a window to
 * full size, and set a height only on folded screens.
 */
package com.huawei.lives.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.lifeservice.AppApplication;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.FoldScreenUtil;

/**
 * this is util of view
 *
 */
public class ViewUtil {

    /**
     * requestRootLayout
     *
     * @param view Control Instance
     */
    public static void requestRootLayout(View view) {
        if (view == null || view.getRootView() == null) {
            Logger.error("ViewUtil", "view or getrootview is null.");
            return;
        }
        view.getRootView().requestLayout();
    }

    /**
     * 测量view的height
     */
    public static int measureHeight(View view) {
        // With UNSPECIFIED in both directions, the measured height is what the view wants with no
        // width limit, which can differ from its height at its real width.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

    public static boolean isLayoutPendingInParents(View view) {
        if (view == null) {
            return false;
        }
        // For the view itself only isInLayout is checked. Ancestors are tested with
        // isLayoutRequested.
        if (view.isInLayout()) {
            return true;
        }
        while (view != null) {
            ViewParent parent = view.getParent();
            // The walk stops at the first parent that is not a View, such as the root's non-View
            // parent or null.
            if (parent instanceof View) {
                view = (View) parent;
                if (view.isLayoutRequested()) {
                    return true;
                }
            } else {
                view = null;
            }
        }
        return false;
    }

    /**
     * requestLayout导致的性能问题
     */
    public static void requestLayoutSafely(View view) {
        // A null view never counts as pending and is skipped below, so only non-null views reach
        // the retry path.
        if (isLayoutPendingInParents(view)) {
            scheduleLayoutRetry(view, 0);
            return;
        }
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * 重置默认高，宽
     */
    public static void resetLayoutParams(Window window) {
        if (window == null) {
            Logger.warn("ViewUtil", "resetLayoutParams: window is null.");
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both dimensions are set to MATCH_PARENT, and setAttributes applies the change to the
        // window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 设置view的高度
     */
    public static void setViewHeight(View view, int height) {
        // The height is changed only on a folded screen. In that case view and its layout params
        // must not be null.
        if (!FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static boolean isLayoutPending(View view) {
        return isLayoutPendingInParents(view);
    }

    public static void scheduleLayoutRetry(View view, int retryCount) {
        postLayoutWithRetry(view, retryCount);
    }

    public static void postLayoutWithRetry(View view, int retryCount) {
        int maxRetryCount = 100;
        // Posts happen for retry counts 0 through 100, so there are at most 101 posts. When count
        // 101 is reached, the method returns and the layout request is dropped without being made.
        if (retryCount > maxRetryCount) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                // Each run re-checks on the UI thread, so layout is requested only once no layout
                // is pending.
                if (!isLayoutPending(view)) {
                    if (view != null) {
                        view.requestLayout();
                    }
                    return;
                }
                // The captured parameter is effectively final, so it is copied before being
                // incremented.
                int retryCount2 = retryCount;
                retryCount2++;
                scheduleLayoutRetry(view, retryCount2);
            }
        });
    }
}
