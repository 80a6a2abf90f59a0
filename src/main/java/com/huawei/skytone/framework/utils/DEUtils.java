/*
 * Returns a device-protected storage context and moves the named shared-preferences file into it
 * when SysUtils.isSupported() is true; otherwise it returns the given context unchanged.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.huawei.skytone.framework.log.Logger;

/**
 * N特性适配。
 */
public class DEUtils {
    /**
     * 在N上获取具备设备迁移能力的DE上下文，否则(非N),返回原始上下文.
     *
     * @param ctx 上下文
     * @param prefsName sharePrefs字段
     * @return 新的上下文.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context getDeviceProtectedContext(Context ctx, String prefsName) {
        Context deContext = ctx;

        if (SysUtils.isSupported()) {
            deContext = ctx.createDeviceProtectedStorageContext();

            // A false result is only logged, and the device-protected context is returned anyway.
            if (!deContext.moveSharedPreferencesFrom(ctx, prefsName)) {
                Logger.error(ContentValues.TAG, "failed to migrate shared pref:" + prefsName);
            }
            Logger.info(ContentValues.TAG, "in N, migrate ok");
        }

        return deContext;
    }
}
