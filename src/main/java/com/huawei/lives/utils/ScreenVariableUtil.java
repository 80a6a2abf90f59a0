/*
 * Answers three questions about the display: whether its aspect ratio is near square, whether the
 * device reports a notch through a vendor class found by reflection, and whether night mode is
 * active.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ReflectUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

import java.lang.reflect.Method;

/**
 * ScreenVariableUtil
 *
 */
public class ScreenVariableUtil {
    /**
     * 判断是否正方形屏幕
     *
     * @return boolean
     */
    public static boolean isSquareScreen() {
        // Both bounds are inclusive, so a ratio of 1.0 counts as square, while 16:9 (about 1.78,
        // or 0.56 inverted) does not.
        float aspectRatio = ScreenUtils.getAspectRatio();
        // 7/8 = 0.875
        // 8/7 = 1.142857143
        return aspectRatio >= 7f / 8f && aspectRatio <= 8f / 7f;
    }

    /**
     * hasNotch
     *
     * @return boolean
     */
    public static boolean hasNotch() {
        boolean isNotch = false;
        Class clazzz = ReflectUtils.loadClass("com.huawei.android.util.HwNotchSizeUtil");
        Method method = ReflectUtils.getMethod(clazzz, "hasNotchInScreen");
        Object result = ReflectUtils.invoke(clazzz, method);
        // When the cast yields null, isNotch keeps its default of false.
        Boolean value = ClassCastUtils.cast(result, Boolean.class);
        if (value != null) {
            isNotch = value.booleanValue();
        }
        return isNotch;
    }

    /**
     * isDarkMode
     *
     * @return boolean
     */
    public static boolean isDarkMode() {
        int emuiVersion = ApInterface.getInstance().getEmuiSdkInt();
        boolean mode = false;
        // Below EMUI SDK level 21 the night-mode check is skipped and false is returned.
        if (emuiVersion >= 21) {
            Context context = ContextUtils.getAppContext();
            // Without an application context there is no configuration to read, so false is
            // returned.
            if (context == null) {
                Logger.warn("ScreenVariableUtil", "Context is null");
                return mode;
            }
            Resources res = context.getResources();
            if (res != null) {
                Configuration cfg = res.getConfiguration();
                // UI_MODE_NIGHT_MASK (0x30) equals UI_MODE_NIGHT_YES (32) in night mode
                if (cfg != null && (cfg.uiMode & 0x30) == 32) {
                    return true;
                }
            }
            // Reached when the resources or configuration are missing, or when night mode is off.
            return mode;
        } else {
            Logger.info("ScreenVariableUtil", "EMUI LESS THAN 10");
            return mode;
        }
    }
}
