/*
 * Returns the application context's package name, or "" when AppContext has no context yet, so
 * callers never receive null.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;

/**
 *<Description> 获取包名 <br>
 *
 */
public final class PackageUtils {
    /**
     * 从context中获取包名
     *
     * @return PackageName
     */
    public static String getPackageName() {
        Context context = AppContext.getAppContext();
        return context != null ? context.getPackageName() : "";
    }
}
