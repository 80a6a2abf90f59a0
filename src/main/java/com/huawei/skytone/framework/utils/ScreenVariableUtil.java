/*
 * Answers questions about screen shape and display mode through static methods that read the
 * application context's metrics and configuration, the top activity from BaseActivity, and helpers
 * such as DeviceUtils and FoldScreenUtil. Nothing is cached, so each call reflects the state at
 * that moment. Magic-window mode makes the screen count as narrow and never as square.
 * needAdaptColumn builds on isSquareScreen, which uses ScreenUtils.getScreenAspectRatio.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * 应用场景,屏幕信息
 *
 */
public class ScreenVariableUtil {
    /**
     * 获取屏幕宽度(dp)
     */
    public static float getScreenWidthDp() {
        DisplayMetrics metrics = ContextUtils.getAppContext().getResources().getDisplayMetrics();
        // Divides pixels by density to get dp; for example, 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * 判断是否是刘海屏
     *
     * @return if exist return true else false
     */
    public static boolean hasNotch() {
        Class<?> obj;
        // MagicUtil.isMagicUi decides which notch helper class name is loaded, and both are
        // reached only through reflection.
        if (MagicUtil.isMagicUi()) {
            obj = ReflectUtils.loadClass("com.hihonor.android.util.HwNotchSizeUtil");
        } else {
            obj = ReflectUtils.loadClass("com.huawei.android.util.HwNotchSizeUtil");
        }

        // Every reflective step that fails returns false rather than throwing: class not found,
        // method absent, null result or non-Boolean result.
        if (obj == null) {
            return false;
        }
        Method method = ReflectUtils.getPublicMethod(obj, "hasNotchInScreen");
        if (method == null) {
            return false;
        }
        Object result = ReflectUtils.invokeMethod(obj, method);
        if (result == null) {
            return false;
        }
        Boolean cast = ClassCastUtils.cast(result, Boolean.class);
        return cast != null ? cast : false;
    }

    /**
     * 判断是否为窄屏
     * 魔窗模式下或屏幕宽度小于520dp时使用窄屏布局
     *
     * @return 是/否
     */
    public static boolean isNarrowScreen() {
        if (DeviceUtils.isInMagicWindow()) {
            return true;
        }
        Resources resources = ContextUtils.getAppContext().getResources();
        DisplayMetrics mDisplayMetrics = resources.getDisplayMetrics();
        // A width below 520 dp counts as narrow. For example, 1440 px at density 3.5 is about 411
        // dp, so true, while 2200 px at density 2.75 is 800 dp, so false.
        return (((float) mDisplayMetrics.widthPixels / mDisplayMetrics.density) < 520);
    }

    /**
     * 当前顶层页面是否处于分屏状态
     * 注意：有需要判断是否平板设备，请使用 {@link ScreenVariableUtil#isPadDevice()}
     *
     * @return 是/否
     */
    public static boolean isInMultiWindowMode() {
        Activity ability = BaseActivity.getTopActivity();

        if (ability == null) {
            return false;
        }
        return ability.isInMultiWindowMode();
    }

    /**
     * 折叠屏打开且处于多窗口模式
     *
     * @return 是/否
     */
    public static boolean isFoldScreenInMultiWindow() {
        Activity ability = BaseActivity.getTopActivity();
        if (ability == null) {
            return false;
        }

        // Both must hold: FoldScreenUtil reports the device as foldable and the top activity is in
        // multi-window mode.
        return FoldScreenUtil.isFoldable() && ability.isInMultiWindowMode();
    }

    /**
     * 判断当前页面是否需要计算列：非魔窗模式下且屏幕接近方形时需要
     *
     * @return true:需要计算多列展示
     */
    public static boolean needAdaptColumn() {
        // isSquareScreen would also return false here; checking first adds the debug log that
        // explains the result.
        if (DeviceUtils.isInMagicWindow()) {
            Logger.debugObject("ScreenVariableUtil", "needAdaptColumn isInMagicWindow return false");
            return false;
        }
        return isSquareScreen();
    }

    /**
     * 屏幕宽高比是否在近似方形的范围内（魔窗模式下返回false）
     *
     * @return true:屏幕接近方形
     */
    public static boolean isSquareScreen() {
        if (DeviceUtils.isInMagicWindow()) {
            return false;
        }
        BigDecimal LOWER_BOUND = new BigDecimal("0.875000");
        BigDecimal UPPER_BOUND = new BigDecimal("1.142857");
        // String.valueOf gives the float's short decimal form, so the inclusive comparison uses
        // that decimal. For example, height 2200 and width 2000 give 1.1, which is inside the
        // range, while 2340 by 1080 gives about 2.17, which is outside. A zero width yields 0,
        // which is below the range.
        BigDecimal bdAspectRatio = new BigDecimal(String.valueOf(ScreenUtils.getScreenAspectRatio())); // 屏幕比例
        return (bdAspectRatio.compareTo(LOWER_BOUND) >= 0 && bdAspectRatio.compareTo(UPPER_BOUND) <= 0);
    }

    /**
     * 系统是否为深色模式 仅适用于 系统版本为EMUI10.0以上
     *
     * @return is dark mode
     */
    public static boolean isDarkModeEnabled() {
        int emuiVersion = ApInterface.getInstance().getApiLevel();
        // An API level below 21 from ApInterface returns false without reading the configuration.
        if (emuiVersion < 21) {
            Logger.info("ScreenVariableUtil", "EMUI LESS THAN 10");
            return false;
        }

        Context context = ContextUtils.getAppContext();
        if (context == null) {
            Logger.error("ScreenVariableUtil", "Context is null");
            return false;
        }

        Resources resource = context.getResources();
        if (resource != null) {

            Configuration configuration = resource.getConfiguration();
            if (configuration != null) {

                // Masks uiMode down to the night bits, so other mode flags don't affect the
                // comparison.
                int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
            }
        }
        return false;
    }

    /**
     * 是否平板设备
     *
     * @return 始终为false
     */
    public static boolean isPadDevice() {
        return false;
    }

    /**
     * 是否可折叠设备
     *
     * @return 系统支持折叠屏时为true
     */
    public static boolean isFoldableDevice() {
        return FoldScreenUtil.isFoldable();
    }

    /**
     * 可折叠设备当前是否处于全屏（展开）形态
     *
     * @return 可折叠且为全屏形态时为true
     */
    public static boolean isFullScreenFolded() {
        // Short-circuits, so isFolded is queried only when FoldScreenUtil reports the device as
        // foldable.
        return FoldScreenUtil.isFoldable() && FoldScreenUtil.isFolded(ContextUtils.getAppContext());
    }
}
