/*
 * Reports whether the app holds a runtime permission. Below Android M every permission counts as
 * granted, because runtime permissions do not apply there.
 */
package com.huawei.hvi.ability.util;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 *<Description> 动态权限判断类 <br>
 */

@TargetApi(Build.VERSION_CODES.M)
public final class PermissionUtil {

    /**
     * 是否授予指定权限
     *
     * @param permission 指定权限
     * @return 是否授予该权限
     */
    public static boolean hasPermission(String permission) {
        if (!isAndroidMOrLater()) {
            return true;
        }
        if (TextUtils.isEmpty(permission)) {
            // A null or empty permission name counts as not granted.
            return false;
        }

        // This requires AppContext to have a context, since it is dereferenced without a check.
        return (AppContext.getAppContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                ? false : true;
    }

    /**
     * 是否需要动态权限适配
     *
     * @return true 用辅助判断动态权限
     */
    public static boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
