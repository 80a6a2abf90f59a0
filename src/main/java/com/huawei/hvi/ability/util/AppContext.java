/*
 * Static holder for the application Context, a Direct Boot Context, and a lifecycle status that
 * starts as INIT. The fields are public and no method here assigns them, so callers set them
 * directly. Getters return whatever is stored, which may be null. The files path falls back to a
 * preset string when no Context or files directory is available.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;

/**
 * context
 *
 */
public final class AppContext {
    /**
     * AppContext的状态
     *
     */
    public enum Status {
        /**
         * AppContext的状态
         */
        INIT,
        /**
         * AppContext的状态
         */
        DIRECT_BOOT,
        /**
         * AppContext的状态
         */
        READY
    }

    /**
     * Stays null until assigned, so getAppContext can return null early in startup.
     */
    public static Context appContext = null;
    public static Context directBootContext = null;

    public static Status status = Status.INIT;

    /**
     * Returned by getFilesPath when appContext is null or has no files directory; empty by
     * default.
     */
    public static String fallbackFilesPath = "";

    /**
     * 获取应用的Context对象
     *
     * @return Context对象
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取Direct Boot 下的Context对象
     *
     * @return Context对象
     */
    public static Context getDirectBootContext() {
        return directBootContext;
    }

    /**
     * 获取应用的files目录path
     *
     * @return path字符串
     */
    public static String getFilesPath() {
        // getFilesDir may return null, so it is checked before getPath is called on it.
        if (null != appContext && null != appContext.getFilesDir()) {
            return appContext.getFilesDir().getPath();
        }
        return fallbackFilesPath;
    }

    /**
     * 判断是否处于direct boot状态
     *
     * @return boolean true:处于direct boot、false:非direct boot
     */
    public static boolean isDirectBoot() {
        // True only for DIRECT_BOOT; both INIT and READY give false.
        return status == Status.DIRECT_BOOT;
    }
}
