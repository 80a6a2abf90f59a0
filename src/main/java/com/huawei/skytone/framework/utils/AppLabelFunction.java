/*
 * Turns an ApplicationInfo into its user-visible label through the package manager of the
 * application context in the public context field, which callers must set before calling apply.
 * Any failure, including a null context or a null argument, is logged and yields an empty string
 * instead of an exception.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.log.Logger;

class AppLabelFunction implements Function<ApplicationInfo, String> {
    public Context context;
    @Override
    public String apply(ApplicationInfo targetObject) {
        // 解析返回到应用名
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            return targetObject.loadLabel(pm).toString();
        } catch (Resources.NotFoundException ex) {
            Logger.error(TAG, "parseObject: NotFoundException occurred!");
            Logger.debugObject(TAG, "Details: " + ex.getMessage());
        } catch (RuntimeException e) {
            Logger.error(TAG, "parseObject: RuntimeException occurred!");
        }

        return "";
    }

    // 日志标签
    private static final String TAG = "PackageUtils";
}
