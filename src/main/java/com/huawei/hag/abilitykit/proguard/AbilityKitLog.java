/*
 * Writes log lines to android.util.Log under the shared prefix "AbilityKitSdk_", so
 * logInfo("AbilityFormView", ...) logs under "AbilityKitSdk_AbilityFormView", and posts callback
 * results to the UI thread.
 */
package com.huawei.hag.abilitykit.proguard;

import android.util.Log;

import com.huawei.hag.abilitykit.dispatch.callback.AbilityInfosCallBack;

/**
 * 日志输出处理类
 */
public class AbilityKitLog {
    private static final String TAG = "AbilityKitSdk_";

    public static int logDebug(String logTag, String log) {
        return Log.d(TAG + logTag, log);
    }

    public static int logError(String logTag, String log) {
        return Log.e(TAG + logTag, log);
    }

    public static int logInfo(String logTag, String log) {
        return Log.i(TAG + logTag, log);
    }

    public static int logWarn(String logTag, String log) {
        return Log.w(TAG + logTag, log);
    }

    /**
     * Posts to the UI thread and returns at once; callback must be non-null because it is called
     * without a check, and data reaches only onSuccess while msg reaches only onFailed.
     */
    public static void  notifyCallback(AbilityInfosCallBack callback, boolean succued, int code, String msg, String data) {
        AppContextProvider.runOnUiThread(() -> {
            if (succued) {
                callback.onSuccess(code, data);
            } else {
                callback.onFailed(code, msg);
            }
        });
    }
}
