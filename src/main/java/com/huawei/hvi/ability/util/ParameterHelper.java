/*
 * Reads string values from the private SharedPreferences file "OTT_IPTV", held by a singleton. The
 * preferences are built when the instance is created; if the app context was not ready then,
 * getSharedPreferences retries lazily under a class lock. getStringData returns the caller's
 * default whenever the preferences are unavailable or reading throws.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * 参数存储处理
 * Preferences access,单级目录
 */
public final class ParameterHelper {
    private static final String TAG = "ParameterHelper";

    public static final ParameterHelper instance = new ParameterHelper();
    // SharedPreferences
    public SharedPreferences preferences = buildSharedPreferences();

    /**
     * Returns null, with a log entry, when there is no context or the lookup throws, so every
     * caller must handle null.
     */
    public static SharedPreferences buildSharedPreferences() {
        try {
            Context context = AppContext.getAppContext();
            if (context == null) {
                Logger.logWarn(TAG, "buildSp failed, context is null");
                return null;
            }
            return context.getSharedPreferences("OTT_IPTV", Context.MODE_PRIVATE);
        } catch (Exception e) {
            Logger.logException(TAG, "init ParameterHelper failed", e);
            return null;
        }
    }

    /**
     * The outer check avoids locking once the field is set, and the inner check stops two threads
     * from both building it. A null result is retried on the next call.
     */
    public static SharedPreferences getSharedPreferences() {
        if (null == instance.preferences) {
            synchronized (ParameterHelper.class) {
                if (null == instance.preferences) {
                    instance.preferences = buildSharedPreferences();
                }
            }
        }
        return instance.preferences;
    }

    /**
     * 读取string类型数据
     *
     * @param key      保存数据的key
     * @param defValue 数据读取失败时的返回值
     * @return 数据读取结果
     */
    public static String getStringData(String key, String defValue) {
        SharedPreferences preferences = getSharedPreferences();
        if (null == preferences) {
            Logger.logWarn(TAG, "sp for getStringData is null");
            return defValue;
        }

        try {
            // getString throws ClassCastException when the key holds a non-string value; the catch
            // below turns that into defValue.
            return preferences.getString(key, defValue);
        } catch (Exception e) {
            Logger.logException(TAG, "getStringData failed", e);
            return defValue;
        }
    }

}
