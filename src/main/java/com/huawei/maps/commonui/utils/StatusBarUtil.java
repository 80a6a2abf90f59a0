/*
 * Sets up an activity window's status and navigation bars: the bar background colour,
 * translucency, whether content is laid out under the bar, and whether the bar icons are light or
 * dark. Most entry points choose one of two paths. When DeviceInfoUtils reports a modern status
 * bar device, or the API level is above 28, they write system UI visibility flags directly.
 * Otherwise they have the window draw an opaque bar colour and then adjust the icon flags. All
 * methods share one piece of state, the decor view's system UI visibility: some calls replace the
 * whole flag set, while updateLight*Flag and initStatusBar only add or remove bits, so a replacing
 * call made later wipes flags set earlier.
 */
package com.huawei.maps.commonui.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.R;

/**
 * 沉浸状态栏
 */
public class StatusBarUtil {
    public static final int FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view;

    @TargetApi(Build.VERSION_CODES.M)
    public static void setWhiteStatusBar(Activity activity) {
        // Replaces every visibility flag: the light status and navigation flags give dark icons,
        // and layout-fullscreen lets content draw beneath the status bar. No bar colour is set on
        // this path.
        if (DeviceInfoUtils.isModernStatusBarDevice() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
        } else {
            // The window must draw the bar background and the bar must not be translucent,
            // otherwise the colour set just below is not shown.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏底色颜色
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
            // 将状态栏和导航栏的图标颜色改为暗色
            updateLightStatusBarFlag(activity, false);
            // Both update calls return early in the internal environment, so there only the colour
            // changes and the icon flags stay as they were.
            updateLightNavigationBarFlag(activity, false);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void setBlackStatusBar(Activity activity) {
        if (DeviceInfoUtils.isModernStatusBarDevice() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Replacing all flags with layout-fullscreen alone drops both light flags, so both
            // bars get light icons.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.black));
            //清除暗色图标标志，使状态栏和导航栏的图标为浅色
            updateLightStatusBarFlag(activity, true);
            updateLightNavigationBarFlag(activity, true);
        }
    }

    /**
     * Read-modify-write of the current flags, so only the light navigation bit changes:
     * isNeedClear true removes it (light icons) and false sets it (dark icons). In the internal
     * environment nothing changes.
     */
    public static void updateLightNavigationBarFlag(Activity activity, boolean isNeedClear) {
        if(EnvironmentUtil.isInternalEnvironment(CommonUtil.getContext())) {
            return;
        }
        int mOriginalSystemVisibility = activity.getWindow().getDecorView()
                .getSystemUiVisibility();
        int mSystemVisibility;
        if(isNeedClear){
            mSystemVisibility = mOriginalSystemVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }else {
            mSystemVisibility = mOriginalSystemVisibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(mSystemVisibility);
    }

    /**
     * Same read-modify-write as updateLightNavigationBarFlag, applied to the light status bit;
     * e.g. flags LAYOUT_STABLE | LIGHT_STATUS_BAR with isNeedClear true leave only LAYOUT_STABLE.
     */
    public static void updateLightStatusBarFlag(Activity activity, boolean isNeedClear) {
        if(EnvironmentUtil.isInternalEnvironment(CommonUtil.getContext())) {
            return;
        }
        int mOriginalSystemVisibility = activity.getWindow().getDecorView()
                .getSystemUiVisibility();
        int mSystemVisibility;
        if(isNeedClear){
            mSystemVisibility = mOriginalSystemVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {
            mSystemVisibility = mOriginalSystemVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(mSystemVisibility);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity       需要设置的Activity
     * @param color          状态栏颜色
     * @param statusBarAlpha 状态栏颜色加深程度 0(原色)~255(黑色)
     * @param lightStatusBar 状态栏字体是否是浅色（白色）
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color,
                                       @IntRange(from = 0, to = 255) int statusBarAlpha,
                                       boolean lightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // The flags are replaced, not merged. True keeps only LAYOUT_STABLE, which clears the
        // light bit and gives light icons; false keeps only LIGHT_STATUS_BAR for dark icons. Any
        // flag set earlier, such as layout-fullscreen, is lost.
        if (lightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Same order as the other colour paths: enable bar background drawing and drop
        // translucency before setting the colour.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(
                calculateStatusColor(color, statusBarAlpha)
        );
    }

    public static void setStatusBarColorWithDarkIcons(Activity activity, @ColorInt int color,
                                                      @IntRange(from = 0, to = 255) int statusBarAlpha) {
        // Dark icons, because false leaves only LIGHT_STATUS_BAR set.
        setStatusBarColor(activity, color, statusBarAlpha, false);
    }

    /**
     * 按加深程度计算状态栏颜色
     *
     * @param color 状态栏颜色
     * @param alpha 加深程度，0 时返回原色
     */
    public static int calculateStatusColor(@ColorInt int color, int alpha) {
        // Alpha 0 returns the input unchanged, including its own alpha byte; every other path
        // returns an opaque colour.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded by adding 0.5 before truncation.
        // E.g. 0xFF808080 with alpha 51 gives ratio 0.8, and 128 * 0.8 + 0.5 = 102.9, truncated to
        // 102, so the result is 0xFF666666; alpha 255 gives opaque black. The range is only an
        // annotation and is not clamped here.
        float ratio = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * ratio + 0.5);
        green = (int) (green * ratio + 0.5);
        blue = (int) (blue * ratio + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    /**
     * 状态栏字体颜色适配
     *
     * @param activity activity
     */
    public static void setNotFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Forces the window out of fullscreen and lifts no-limits layout before the icon flag is
        // written; that visibility call replaces all other system UI flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除全屏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为深色
    }

    public static void setTranslucentStatusBar(Activity activity) {
        // The older path relies on the translucent-status window flag. The modern path instead
        // makes the bar colour transparent and lays content out beneath it with stable insets,
        // replacing all other visibility flags and so dropping the light status flag.
        if (!DeviceInfoUtils.isModernStatusBarDevice() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Keeps the content laid out below the status bar whatever flags are set later; the other
     * system UI flags are kept.
     */
    public static void initStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Lets the window draw the status bar background, so a colour set afterwards is shown.
     */
    public static void prepareStatusBarColor(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Sets only the status bar colour (darkened by statusBarAlpha as calculateStatusColor does);
     * the icon flags stay as they are.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color,
                                         @IntRange(from = 0, to = 255) int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * Dark theme: light status and navigation bar icons.
     */
    public static void setDarkMode(Activity activity) {
        // No effect in the internal environment, where both update methods return early.
        updateLightStatusBarFlag(activity, true);
        updateLightNavigationBarFlag(activity, true);
    }

    /**
     * Light theme: dark status and navigation bar icons.
     */
    public static void setLightMode(Activity activity) {
        updateLightStatusBarFlag(activity, false);
        updateLightNavigationBarFlag(activity, false);
    }
}
