/*
 * Places tint views over the status and navigation bar areas of an activity's decor view. The
 * constructor works out which bars are translucent from the theme and the window flags, then
 * builds a HiLivesSystemBarConfig that measures bar sizes and screen shape. It installs the status
 * tint when the status bar is translucent, and the navigation tint only when the navigation bar is
 * translucent and the config finds one. A static initializer reads the qemu.hw.mainkeys system
 * property once per class load, and the config's navigation-bar test consults that value.
 * setTintVisible and setStatusBarTintResource act on the status tint only when it was installed.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏管理类
 */
public class HiLivesSystemBarTintManager {
    private static final String TAG = "HiLivesSystemBarTintManager";
    public static String mainKeysProperty;

    static {
        // SystemProperties.get is a hidden platform method, so it is reached through reflection.
        // Any of the four caught failures leaves mainKeysProperty null, which hasNavigationBar
        // treats as neither "0" nor "1".
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getMethod = cls.getDeclaredMethod("get", String.class);
            getMethod.setAccessible(true);
            mainKeysProperty = String.class.cast(
                    getMethod.invoke(null, "qemu.hw.mainkeys"));
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "catch ClassNotFoundException");
            mainKeysProperty = null;
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, "catch NoSuchMethodException");
            mainKeysProperty = null;
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "catch IllegalAccessException");
            mainKeysProperty = null;
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "catch InvocationTargetException");
            mainKeysProperty = null;
        }
    }

    public final HiLivesSystemBarConfig mConfig;
    /**
     * Set from the theme attribute or the window flag; the status tint view is installed only when
     * this is true at construction.
     */
    public boolean mStatusTranslucentBar;
    /**
     * Cleared in the constructor when the config finds no navigation bar, so it stays true only
     * when there is a bar to tint.
     */
    public boolean mNavTranslucentBar;
    /**
     * Records the last value passed to setTintVisible, even when no status tint exists to show.
     */
    public boolean mStatusBarTintTag;

    public View mStatusBarTintView;
    public View mNavBarTintView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public HiLivesSystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();

        // Theme attributes are read first and the window flags second, so either source can make a
        // bar translucent but neither can turn it back off.
        TypedArray array = activity.obtainStyledAttributes(
                new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
        try {
            mStatusTranslucentBar = array.getBoolean(0, false);
            mNavTranslucentBar = array.getBoolean(1, false);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle();
        }

        int flags = window.getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            mStatusTranslucentBar = true;
        }
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            mNavTranslucentBar = true;
        }

        // The config receives the flags before mNavTranslucentBar is cleared below, so its
        // navTranslucent field keeps the requested value even on a device without a navigation
        // bar.
        mConfig = new HiLivesSystemBarConfig(activity, mStatusTranslucentBar, mNavTranslucentBar);
        if (!mConfig.hasNavBar()) {
            mNavTranslucentBar = false;
        }

        // The status tint is installed before the navigation tint and reads the already-corrected
        // mNavTranslucentBar to decide whether to leave room for a right-hand navigation bar.
        if (mStatusTranslucentBar) {
            installStatusBarTint(activity, decorView);
        }

        if (mNavTranslucentBar) {
            installNavBarTint(activity, decorView);
        }
    }

    public void setTintVisible(boolean visible) {
        mStatusBarTintTag = visible;
        // The guard keeps the call away from a status tint view that was never created.
        if (mStatusTranslucentBar) {
            mStatusBarTintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int resource) {
        if (mStatusTranslucentBar) {
            mStatusBarTintView.setBackgroundResource(resource);
        }
    }

    public final void installNavBarTint(Context context, ViewGroup decorViewGroup) {
        mNavBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        // In portrait, or with a smallest width of at least 600 dp, the tint runs along the bottom
        // at the bar's height; otherwise, for example on a narrow device in landscape, it sits on
        // the right at the bar's width.
        if (mConfig.isLargeScreen()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mConfig.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(mConfig.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        mNavBarTintView.setLayoutParams(params);
        // Both tints use black at alpha 0x99 (about 60% opaque) and start hidden.
        mNavBarTintView.setBackgroundColor(0x99000000);
        mNavBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(mNavBarTintView);
    }

    public final void installStatusBarTint(Context context, ViewGroup decorViewGroup) {
        mStatusBarTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mConfig.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // The status tint stops short of the right edge by the bar's width only when a translucent
        // navigation bar sits on the right.
        if (mNavTranslucentBar && !mConfig.isLargeScreen()) {
            params.rightMargin = mConfig.getNavBarWidth();
        }
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setBackgroundColor(0x99000000);
        mStatusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(mStatusBarTintView);
    }

    /**
     * Snapshot of bar sizes and screen shape taken once when the tint manager is built; all fields
     * are final, so a later rotation is not reflected here.
     */
    public static class HiLivesSystemBarConfig {
        private static final String KEY_SHOW_NAV_BAR = "hilives_config_showNavigationBar";
        private static final String KEY_STATUS_BAR_HEIGHT = "hilives_status_bar_height";
        private static final String KEY_NAV_BAR_HEIGHT = "hilives_navigation_bar_height";
        private static final String KEY_NAV_BAR_HEIGHT_LANDSCAPE = "hilives_navigation_bar_height_landscape";
        private static final String KEY_NAV_BAR_WIDTH = "hilives_navigation_bar_width";
        public final float smallestWidthDp;
        public final int statusBarHeight;
        public final int actionBarHeight;
        public final boolean hasNavBar;
        public final int navBarHeight;
        public final int navBarWidth;
        public final boolean portrait;
        public final boolean statusTranslucent;
        public final boolean navTranslucent;

        private HiLivesSystemBarConfig(Activity activity, boolean statusTranslucent, boolean navTranslucent) {
            Resources resources = activity.getResources();
            // portrait must be assigned first because computeNavBarHeight reads it to choose the
            // portrait or landscape dimen.
            portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimenPixelSize(resources, KEY_STATUS_BAR_HEIGHT);
            actionBarHeight = resolveActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);

            navBarWidth = computeNavBarWidth(activity);
            // Derived from the height, so a detected bar whose dimen resource is absent (0 px)
            // counts as no bar.
            hasNavBar = navBarHeight > 0;

            this.statusTranslucent = statusTranslucent;
            this.navTranslucent = navTranslucent;

        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public final int resolveActionBarHeight(Context context) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
            // Converts the theme's actionBarSize into pixels using the current display metrics.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }

        public final int getDimenPixelSize(Resources resources, String name) {
            // getIdentifier returns 0 when the android package has no dimen of that name, and the
            // method then answers 0 pixels instead of throwing.
            int identifier = resources.getIdentifier(name, "dimen", "android");
            return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public final int computeNavBarHeight(Context context) {
            Resources resources = context.getResources();
            if (hasNavigationBar(context)) {
                return getDimenPixelSize(resources,
                        portrait ? KEY_NAV_BAR_HEIGHT : KEY_NAV_BAR_HEIGHT_LANDSCAPE);
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public final int computeNavBarWidth(Context context) {
            Resources resources = context.getResources();
            if (hasNavigationBar(context)) {
                return getDimenPixelSize(resources, KEY_NAV_BAR_WIDTH);
            }
            return 0;
        }

        @SuppressLint("NewApi")
        public final float getSmallestWidthDp(Activity activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Before Android 11 the display's real metrics are used; later versions combine the
            // real window size from ScreenUtils with the resource density.
            if (SysUtils.isBeforeAndroid11()) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                Size realWindowSize = ScreenUtils.getRealWindowSize(activity.getWindowManager());
                displayMetrics.widthPixels = realWindowSize.getWidth();
                displayMetrics.heightPixels = realWindowSize.getHeight();
                displayMetrics.density = activity.getResources().getDisplayMetrics().density;
            }
            float width = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Example: 1080 x 2340 px at density 3.0 gives 360 x 780 dp, so the result is 360 dp
            // whichever way the device is held.
            return Math.min(width / density, displayMetrics.heightPixels / density);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public final boolean hasNavigationBar(Context context) {
            Resources resources = context.getResources();
            // When the framework flag exists, the mainkeys property overrides it: "1" means no
            // navigation bar, "0" means one, and any other value, including null, falls back to
            // the flag.
            int identifier = resources.getIdentifier(KEY_SHOW_NAV_BAR, "bool", "android");
            if (identifier != 0) {
                boolean showNavBar = resources.getBoolean(identifier);
                if ("1".equals(HiLivesSystemBarTintManager.getMainKeysProperty())) {
                    return false;
                }
                return "0".equals(HiLivesSystemBarTintManager.getMainKeysProperty()) || showNavBar;
            }
            // With no such resource, a device that reports a permanent menu key is taken to have
            // no navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public boolean isLargeScreen() {
            // True in every portrait orientation, not only on wide screens; installNavBarTint uses
            // it to choose bottom versus right placement.
            return smallestWidthDp >= 600f || portrait;
        }
    }

    /**
     * 获取系统属性 qemu.hw.mainkeys 的值
     *
     * @return 属性值，读取失败时为 null
     */
    public static String getMainKeysProperty() {
        return mainKeysProperty;
    }
}
