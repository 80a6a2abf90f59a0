package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.Optional;

/**
 * Screen utilities.
 */
public abstract class ScreenUtils {

    /**
     * Size and content area after deleting the bangs area and the navigation bar area
     *
     * @param windowManager windowManager
     * @param isOnlyBangsExcluded only exclude the bangs
     * @return Size
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static Size getWindowSizeExcludingInsets(WindowManager windowManager,
            boolean isOnlyBangsExcluded) {
        // A missing manager gives 0 x 0 rather than throwing, so callers that divide by the width
        // must guard against zero.
        if (windowManager == null) {
            return new Size(0, 0);
        }
        WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
        WindowInsets windowInsets = metrics.getWindowInsets();

        Insets insets;
        // getInsetsIgnoringVisibility counts the bars even while they are hidden, so the size does
        // not change when the navigation bar is temporarily hidden.
        if (isOnlyBangsExcluded) {
            // exclude the bangs.
            insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());
        } else {
            // exclude the bangs and navigationBars.
            insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                    | WindowInsets.Type.displayCutout());
        }

        // Example: bounds 1080 x 2340, top cutout 80 and bottom navigation bar 126 give 1080 x
        // 2134, or 1080 x 2260 when only the cutout is excluded.
        int insetsWidth = insets.right + insets.left;
        int insetsHeight = insets.top + insets.bottom;

        // Window area (include insets area)
        Rect bounds = metrics.getBounds();

        // Window area (exclude insets area)
        return new Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight);
    }

    /**
     * Get display metrics of current top activity if in magic window or pad mode, else of the
     * window.
     *
     * @param isOnlyBangsExcluded only exclude the bangs
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics3(boolean isOnlyBangsExcluded) {
        // In these modes the top activity's resources reflect its own window. Without a top
        // activity this falls back to the whole window.
        if ((DeviceUtils.isInMagicWindow() || DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext()))
                && BaseActivity.getTopActivity() != null) {
            return BaseActivity.getTopActivity().getResources().getDisplayMetrics();
        } else {
            return getWindowDisplayMetrics(isOnlyBangsExcluded);
        }
    }

    /**
     * Get window display metrics.
     *
     * @param isOnlyBangsExcluded only exclude the bangs
     * @return DisplayMetrics instance
     */
    public static DisplayMetrics getWindowDisplayMetrics(boolean isOnlyBangsExcluded) {
        WindowManager wm = ClassCastUtils
                .cast(ContextUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE),
                        WindowManager.class);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            if (SysUtils.isBeforeAndroid11()) {
                Display display = wm.getDefaultDisplay();
                if (display == null) {
                    // With no default display the metrics are returned with all fields still zero.
                    return metrics;
                }
                if (isOnlyBangsExcluded) {// true include the navigation bar area
                    display.getRealMetrics(metrics);
                } else {// false exclude the navigation bar area
                    display.getMetrics(metrics);
                }
            } else {
                // On R and above only width, height and density are filled. The other
                // DisplayMetrics fields keep their defaults, so callers must not rely on them
                // here.
                Size windowSize = getWindowSizeExcludingInsets(wm, isOnlyBangsExcluded);
                metrics.widthPixels = windowSize.getWidth();
                metrics.heightPixels = windowSize.getHeight();
                metrics.density = ContextUtils.getAppContext().getResources().getDisplayMetrics().density;
            }
        }
        return metrics;
    }

    /**
     * Get screen aspect ratio.
     *
     * @return the screen aspect ratio
     */
    public static float getScreenAspectRatio() {
        DisplayMetrics displayMetrics = getDisplayMetrics3(true);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // This is height over width, so portrait gives a value above 1: 1080 x 2340 gives about
        // 2.17. A zero width returns 0 instead of dividing by zero.
        return width == 0 ? 0 : (float) height / width;
    }

    /**
     * Get screen size.
     *
     * @param context Context instance， it shouldn't be null
     * @return screen size
     */
    public static Point getScreenSize(@NonNull Context context) {
        Point point = new Point();
        // In magic window the top activity's size is used in place of the display size.
        if (DeviceUtils.isInMagicWindow() && BaseActivity.getTopActivity() != null) {
            point.set(BaseActivity.getTopActivity().getResources().getDisplayMetrics().widthPixels,
                    BaseActivity.getTopActivity().getResources().getDisplayMetrics().heightPixels);
        } else {
            WindowManager wm = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                if (SysUtils.isBeforeAndroid11()) {
                    Display display = wm.getDefaultDisplay();
                    // Before R, getRealSize covers the full display, including the navigation bar.
                    display.getRealSize(point);
                } else {
                    Size windowSize = getRealWindowSize(wm);
                    point.x = windowSize.getWidth();
                    point.y = windowSize.getHeight();
                }
            }
        }
        return point;
    }

    /**
     * Get screen size without the navigation bar area.
     *
     * @param context Context instance， it shouldn't be null
     * @return screen size
     */
    public static Point getAdjustedScreenSize(@NonNull Context context) {
        Point point = new Point();
        Activity activity = BaseActivity.getTopActivity();
        if (DeviceUtils.isInMagicWindow() && activity != null) {
            point.set(activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels);
        } else {
            WindowManager wm = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                if (SysUtils.isBeforeAndroid11()) {
                    Display display = wm.getDefaultDisplay();
                    display.getSize(point);
                } else {
                    Size windowSize = getWindowSizeExcludingInsets(wm, false);
                    point.x = windowSize.getWidth();
                    point.y = windowSize.getHeight();
                }
            }

            // In multi-window mode (not picture-in-picture), use the width from Configuration instead
            if (activity != null && activity.isInMultiWindowMode() && !activity.isInPictureInPictureMode()) {
                int width = UiUtils.dpToPx(activity, activity.getResources().getConfiguration().screenWidthDp);
                if (width > 0) {
                    point.x = width;
                }
            }
        }
        return point;
    }

    /**
     * Get screen width.
     *
     * @param activity Activity instance
     * @return the screen width
     */
    public static int getActivityScreenWidth(Activity activity) {
        // Get the screen width of current activity
        if (activity == null) {
            // A null activity falls back to app-level metrics that exclude the navigation bar.
            DisplayMetrics displayMetrics = getDisplayMetrics3(false);
            return displayMetrics == null ? 0 : displayMetrics.widthPixels;
        } else {
            return activity.getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Get screen height.
     *
     * @param context Context instance，it shouldn't be null
     * @return the screen height
     */
    public static int getScreenHeight(@NonNull Context context) {
        if (DeviceUtils.isInMagicWindow() && BaseActivity.getTopActivity() != null) {
            return BaseActivity.getTopActivity().getResources().getDisplayMetrics().heightPixels;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return 0;
            }

            DisplayMetrics dm = new DisplayMetrics();

            if (SysUtils.isBeforeAndroid11()) {
                windowManager.getDefaultDisplay().getMetrics(dm);
            } else {
                // On R and above only the height is filled, which is the only field read below.
                Size windowSize = getWindowSizeExcludingInsets(windowManager, false);
                dm.heightPixels = windowSize.getHeight();
            }

            return dm.heightPixels;
        }
    }

    /**
     * Get screen width.
     *
     * @param context Context instance，it shouldn't be null
     * @return the screen width
     */
    public static int getScreenWidth(@NonNull Context context) {
        if (DeviceUtils.isInMagicWindow() && BaseActivity.getTopActivity() != null) {
            return BaseActivity.getTopActivity().getResources().getDisplayMetrics().widthPixels;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return 0;
            }

            if (SysUtils.isBeforeAndroid11()) {
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                return dm.widthPixels;
            } else {
                // On R and above the width excludes only the cutout.
                return getRealWindowSize(windowManager).getWidth();
            }
        }
    }

    /**
     * Get the height of the status bar
     *
     * @return the height of the status bar, or 0 if unavailable
     */
    public static int getStatusBarHeight() {
        int result = 0;
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            Logger.warn("ScreenUtils", "getStatusBarHeight: context is null!");
            return result;
        }
        Resources res = context.getResources();
        if (res == null) {
            Logger.warn("ScreenUtils", "getStatusBarHeight: res is null!");
            return result;
        }
        // The dimension is looked up by name in the android package. An id of 0 means it was not
        // found, and the result stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Gets the current height of the screen
     *
     * @return the height of the screen. Unit pixel
     */
    public static int getCurrentScreenHeight() {
        if (DeviceUtils.isInMagicWindow() && BaseActivity.getTopActivity() != null) {
            // In magic window this delegates to getScreenHeight, which reads the top activity's
            // metrics.
            return getScreenHeight(ContextUtils.getAppContext());
        } else {
            WindowManager wm = (WindowManager) ContextUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return 0;
            }
            if (SysUtils.isBeforeAndroid11()) {
                // Before R, a missing default display gives 0.
                return wm.getDefaultDisplay() != null ? wm.getDefaultDisplay().getHeight() : 0;
            } else {
                return getWindowSizeExcludingInsets(wm, false).getHeight();
            }
        }
    }

    /**
     * Gets the current width of the screen
     *
     * @return the current width of the screen
     */
    public static int getCurrentScreenWidth() {
        if (DeviceUtils.isInMagicWindow() && BaseActivity.getTopActivity() != null) {
            return getScreenWidth(ContextUtils.getAppContext());
        } else {
            WindowManager wm = (WindowManager) ContextUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                // Null pointer check
                return 0;
            }
            if (SysUtils.isBeforeAndroid11()) {
                return wm.getDefaultDisplay() != null ? wm.getDefaultDisplay().getWidth() : 0;
            } else {
                return getRealWindowSize(wm).getWidth();
            }
        }
    }

    /**
     * Judge whether current screen is landscape
     *
     * @return true if landscape
     */
    public static boolean isLandscape() {
        // This reads the application context's configuration, not a particular activity's.
        Configuration mConfiguration = ContextUtils.getAppContext().getResources().getConfiguration();
        return mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * are we in the keyguard
     *
     * @return true if we in the keyguard
     */
    public static boolean isKeyguardLocked() {
        KeyguardManager mKeyguardManager = ClassCastUtils
                .cast(ContextUtils.getAppContext().getSystemService(Context.KEYGUARD_SERVICE),
                        KeyguardManager.class);
        if (mKeyguardManager != null) {
            // If the keyguard service cannot be obtained, the result is false.
            return mKeyguardManager.inKeyguardRestrictedInputMode();
        }
        return false;
    }

    /**
     * Size of the window with only the bangs(刘海屏) area excluded.
     *
     * @param windowManager windowManager
     * @return Size (the real size of window)
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static Size getRealWindowSize(WindowManager windowManager) {
        return getWindowSizeExcludingInsets(windowManager, true);
    }

    /**
     * Get Maximum window height with android api higher than 30
     *
     * @param windowManager windowManager
     * @return Maximum window height
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static int getMaxWindowHeight(WindowManager windowManager) {
        // A null manager gives 0 instead of reaching getMaxWindowMetricsHeight.
        return Optional.ofNullable(windowManager)
                .map(w -> getMaxWindowMetricsHeight(w)).orElse(0);
    }

    /**
     * Get the height of the maximum window metrics.
     *
     * @param w windowManager
     * @return maximum windows height
     */
    public static Integer getMaxWindowMetricsHeight(WindowManager w) {
        // The manager must be non-null here. The maximum bounds include all insets and do not
        // shrink with the current window.
        WindowMetrics windowMetrics = w.getMaximumWindowMetrics();
        return windowMetrics.getBounds().height();
    }
}
