package com.huawei.hvi.ability.util;

import android.os.Build;

/**
 * 编译工具类
 *
 */
public final class BuildUtils {
    /**
     * 版本判断
     *
     * @return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
     */
    public static boolean isOreoOrLater() {
        // Oreo is API 26; true on that level and every later one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Build Version Codes
     */
    public static class VersionCodes {

    }
}
