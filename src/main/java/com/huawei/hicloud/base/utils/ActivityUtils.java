/*
 * Starts an activity from any context without letting a failure escape. A null context, a null
 * intent, a missing target activity or any other exception each logs and returns false; success
 * returns true.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.huawei.hicloud.base.log.Logger;

/**
 * Activity工具类
 */
public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * 使用Intent尝试打开Activity
     *
     * @param context 上下文，非Activity时会为Intent添加NEW_TASK标记
     * @param intent 需要打开的Activity对应的Intent
     * @return 若打开Activity成功则返回true，失败则返回false
     */
    public static boolean tryStartActivity(Context context, Intent intent) {
        if (context == null) {
            Logger.debug(TAG, "Context must be not null");
            return false;
        }
        if (intent == null) {
            Logger.debug(TAG, "Intent must be not null");
            return false;
        }
        // A non-Activity context has no task to launch into, so NEW_TASK is added, and the flag
        // check skips adding it when it is already set. The caller's intent object is changed in
        // place.
        if (!(context instanceof Activity) && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String errorMessage;
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            errorMessage = "ActivityNotFondException:Target Activity not exist!";
        } catch (Exception e) {
            errorMessage = "startActivity Exception: " + e.getMessage();
        }
        // Reached only after one of the two catch branches; both share this single error log and
        // false return.
        Logger.error(TAG, errorMessage);
        return false;
    }
}
