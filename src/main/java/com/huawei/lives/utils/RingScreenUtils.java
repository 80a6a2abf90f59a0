/*
 * Adapts activity layouts to displays with a side region, calling the MagicUI window extensions
 * when MagicUtil reports MagicUI and the Huawei ones otherwise. Both adapt methods first set
 * display side mode 1 on the window's layout parameters. They then either act on the cached state
 * or install a decor-view insets listener that records whether the insets carry a side region, and
 * its left safe inset. That state lives in two public fields of the shared singleton, which
 * isRingScreen, getPadding and applyPadding read. Until a listener has fired with a side region,
 * those fields stay false and 0.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.hihonor.android.view.DisplaySideRegionEx;
import com.hihonor.android.view.WindowManagerEx;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.MagicUtil;

/**
 * 适配魔法机异型屏
 *
 */
public class RingScreenUtils {
    private static final String TAG = "RingScreenUtils";

    /**
     * Eagerly created shared instance returned by getInstance; its fields are the state every
     * caller reads and every installed listener writes.
     */
    public static final RingScreenUtils INSTANCE = new RingScreenUtils();

    /**
     * Written only by an insets listener: true when the latest insets carried a side region, false
     * when they carried none.
     */
    public boolean mIsRingScreen = false;

    /**
     * Left safe inset from the last side region whose left and right insets were both nonzero.
     * Later insets that fail that test leave it unchanged.
     */
    public int mPadding = 0;

    /**
     * Returns without change for a null activity, or when ApInterface reports an API level below
     * 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public void adaptToRingScreen(Activity activity, final View view) {
        if (activity == null) {
            Logger.debug(TAG, "activity is null");
            return;
        }

        if (ApInterface.getInstance().getApiLevel() < Build.VERSION_CODES.LOLLIPOP) {
            Logger.debug(TAG, "emui version is lower than 10.0");
            return;
        }

        // Runs before mIsRingScreen is read, so the side mode is set on both branches below.
        setDisplaySideMode2(activity);

        // A side region is already known, so the view's start and end padding each grow by
        // mPadding and no listener is installed. For example, start 16 with mPadding 40 gives
        // start 56. Each further call adds the padding again.
        if (mIsRingScreen) {
            if (view != null) {
                int paddingStart = view.getPaddingStart() + mPadding;
                int paddingEnd = view.getPaddingEnd() + mPadding;
                view.setPaddingRelative(paddingStart, view.getPaddingTop(),
                        paddingEnd, view.getPaddingBottom());
            }
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.debug(TAG, "window is null");
            return;
        }

        // On this path the view passed in is not padded. Padding only follows from a later call,
        // after the listener has recorded a side region.
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                if (MagicUtil.isMagicUi()) {
                    DisplaySideRegionEx region = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (region == null) {
                        mIsRingScreen = false;
                    } else {
                        mIsRingScreen = true;
                        Rect rect = region.getSafeInsets();
                        // mIsRingScreen is already true here, but mPadding keeps its earlier
                        // value.
                        if (rect == null) {
                            Logger.debug(TAG, "rect is null ");
                            return v.onApplyWindowInsets(windowInsets);
                        }
                        int left = rect.left;
                        int right = rect.right;
                        // Only the left inset is stored, and both sides are later padded by it.
                        // For example, left 40 and right 40 give mPadding 40, while left 40 and
                        // right 0 keep the previous value.
                        if ((left != 0) && (right != 0)) {
                            mPadding = left;
                            Logger.info(TAG, "padding:" + mPadding);
                        }

                    }
                } else {
                    com.huawei.android.view.DisplaySideRegionEx
                            region = com.huawei.android.view.WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (region == null) {
                        mIsRingScreen = false;
                    } else {
                        mIsRingScreen = true;
                        Rect rect = region.getSafeInsets();
                        if (rect == null) {
                            Logger.debug(TAG, "rect is null ");
                            return v.onApplyWindowInsets(windowInsets);
                        }
                        int left = rect.left;
                        int right = rect.right;
                        if ((left != 0) && (right != 0)) {
                            mPadding = left;
                            Logger.info(TAG, "padding:" + mPadding);
                        }
                    }
                }
                // Passing the insets on to the view's own handler keeps the decor view's default
                // inset processing, which a custom listener otherwise replaces.
                return v.onApplyWindowInsets(windowInsets);
            }
        });
    }

    /**
     * Wraps the window's current layout parameters in the vendor LayoutParamsEx and sets side mode
     * 1. Unlike the adapt methods, it does not check for a null activity.
     */
    public final void setDisplaySideMode2(Activity activity) {
        Window w = activity.getWindow();
        if (w == null) {
            Logger.debug(TAG, "window is null");
            return;
        }
        WindowManager.LayoutParams winLayoutParam = w.getAttributes();

        if (MagicUtil.isMagicUi()) {
            WindowManagerEx.LayoutParamsEx layoutParamsEx =
                    new WindowManagerEx.LayoutParamsEx(winLayoutParam);
            layoutParamsEx.setDisplaySideMode(1);
        } else {
            com.huawei.android.view.WindowManagerEx.LayoutParamsEx layoutParamsEx =
                    new com.huawei.android.view.WindowManagerEx.LayoutParamsEx(winLayoutParam);
            layoutParamsEx.setDisplaySideMode(1);
        }
    }

    /**
     * 剪切边距与非异型屏类机器统一效果
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public void adaptWindowInsets(Activity activity) {
        // Same checks and listener as adaptToRingScreen, but it pads no view. Callers apply the
        // recorded padding themselves, for example through applyPadding.
        if (activity == null) {
            Logger.debug(TAG, "activity is null");
            return;
        }

        if (ApInterface.getInstance().getApiLevel() < Build.VERSION_CODES.LOLLIPOP) {
            Logger.debug(TAG, "emui version is lower than 10.0");
            return;
        }

        setDisplaySideMode2(activity);

        // The side region was already recorded by an earlier listener, so no new listener is
        // installed.
        if (mIsRingScreen) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.debug(TAG, "window is null");
            return;
        }

        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                if (MagicUtil.isMagicUi()) {
                    DisplaySideRegionEx region = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (region == null) {
                        mIsRingScreen = false;
                    } else {
                        mIsRingScreen = true;
                        Rect rect = region.getSafeInsets();
                        if (rect == null) {
                            Logger.debug(TAG, "rect is null ");
                            return v.onApplyWindowInsets(windowInsets);
                        }
                        int left = rect.left;
                        int right = rect.right;
                        if ((left != 0) && (right != 0)) {
                            mPadding = left;
                            Logger.info(TAG, "padding:" + mPadding);
                        }

                    }
                } else {
                    com.huawei.android.view.DisplaySideRegionEx
                            region = com.huawei.android.view.WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (region == null) {
                        mIsRingScreen = false;
                    } else {
                        mIsRingScreen = true;
                        Rect rect = region.getSafeInsets();
                        if (rect == null) {
                            Logger.debug(TAG, "rect is null ");
                            return v.onApplyWindowInsets(windowInsets);
                        }
                        int left = rect.left;
                        int right = rect.right;
                        if ((left != 0) && (right != 0)) {
                            mPadding = left;
                            Logger.info(TAG, "padding:" + mPadding);
                        }
                    }
                }
                return v.onApplyWindowInsets(windowInsets);
            }
        });
    }

    public int getPadding() {
        return this.mPadding;
    }

    public boolean isRingScreen() {
        return mIsRingScreen;
    }

    public static RingScreenUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Adds mPadding to both horizontal sides of childView, but only once a side region has been
     * recorded. Otherwise, or for a null view, it does nothing.
     */
    public void applyPadding(View childView) {
        if (childView != null && mIsRingScreen) {
            int paddingTop = childView.getPaddingTop();
            int paddingBottom = childView.getPaddingBottom();
            int paddingStart = childView.getPaddingStart();
            int paddingEnd = childView.getPaddingEnd();
            // In right-to-left layouts start and end are swapped relative to left and right
            if (LanguageTypeUtils.isRtl()) {
                // setPadding takes left and right, and in right-to-left layouts start is the right
                // edge. So start 10, end 20 and mPadding 40 give left 60 and right 50, and each
                // physical side keeps its own base.
                childView.setPadding(paddingEnd + mPadding, paddingTop, paddingStart + mPadding, paddingBottom);
            } else {
                childView.setPadding(paddingStart + mPadding, paddingTop, paddingEnd + mPadding, paddingBottom);
            }
        }
    }
}
