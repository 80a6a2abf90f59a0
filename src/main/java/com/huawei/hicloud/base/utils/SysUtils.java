/*
 * Answers platform checks: whether the SDK level is at least 29, and whether theme adaptation
 * applies.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;

import com.huawei.hicloud.base.log.Logger;

/**
 * 系统工具类
 */
public abstract class SysUtils {
    static final int ANDROID_Q = 29;

    /**
     * 版本是否为Q或Q以上的版本
     *
     * @return true 说明是Q版本或更新的版本
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= ANDROID_Q;
    }

    /**
     * 判断是否是需要魔方主题适配
     *
     * @return true 需要适配
     */
    public static boolean needAdapterTheme() {
        // True when the ro.config.hw_tint property is true or the SDK check holds; the SDK check
        // runs only if the property is false, and the result is logged on every call.
        boolean needAdapterHwTheme = SysProp.getBooleanProperty("ro.config.hw_tint", false) || isAndroidQOrLater();
        Logger.warn("SysUtils", "needAdapterTheme need: " + needAdapterHwTheme);
        return needAdapterHwTheme;
    }
}
