package com.huawei.hicloud.base.utils;

import android.content.Intent;

import com.huawei.hicloud.base.log.Logger;

/**
 * 处理intent的信息
 */
public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /**
     * 安全地从Intent中取字符串值，取值发生异常时返回null
     *
     * @param intent Intent
     * @param name Intent key
     * @return Intent value
     */
    public static String getStringExtraSafely(final Intent intent, final String name) {
        // Catches every Throwable, so a null intent or a failure while reading extras both give
        // null instead of crashing.
        try {
            return intent.getStringExtra(name);
        } catch (Throwable t) {
            Logger.error(TAG, "getStringExtra failed on intent " + name);
            return null;
        }
    }
}
