package com.huawei.maps.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * All accessors use the default shared preferences of the given context. Failures are logged with
 * the key and turned into the default value, false or a no-op.
 */
public class SharedPreUtil {

    /**
     * Put string.
     *
     * @param key   the key
     * @param value the value
     */
    public static void putString(String key, String value, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(key, value);
            // apply() updates the in-memory copy at once and writes to disk asynchronously, so a
            // following get sees the new value.
            editor.apply();
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "putString, wrong  with key: " + key);
        }
    }

    /**
     * Gets string.
     *
     * @param key    the key
     * @param defVal the def val
     * @return the string
     */
    public static String getString(String key, String defVal, Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defVal);
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "getString fail, wrong  with key: " + key);
            return defVal;
        }
    }

    /**
     * Put boolean.
     *
     * @param key   the key
     * @param value the value
     */
    public static void putBoolean(String key, boolean value, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "putBoolean, wrong  with key: " + key);
        }
    }

    /**
     * Gets boolean.
     *
     * @param key      the key
     * @param defValue the def value
     * @return the boolean
     */
    public static boolean getBoolean(String key, boolean defValue, Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "getBoolean fail, wrong  with key: " + key);
            return defValue;
        }
    }

    /**
     * Put int.
     *
     * @param key   the key
     * @param value the value
     */
    public static void putInt(String key, int value, Context context) {
        // The int and long accessors return early on an empty key or a null context, without
        // logging.
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "putInt, wrong  with key: " + key);
        }
    }

    /**
     * Gets int.
     *
     * @param key      the key
     * @param defValue the def value
     * @return the int
     */
    public static int getInt(String key, int defValue, Context context) {
        if (TextUtils.isEmpty(key) || context == null) {
            return defValue;
        }
        try {
            // A key stored with a different type throws ClassCastException, which is caught and
            // yields defValue.
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "getInt fail, wrong  with key: " + key);
            return defValue;
        }
    }

    /**
     * Put long.
     *
     * @param key   the key
     * @param value the value
     */
    public static void putLong(String key, long value, Context context) {
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "putLong fail, wrong  with key: " + key);
        }
    }

    /**
     * Gets long.
     *
     * @param key      the key
     * @param defValue the def value
     * @return the long
     */
    public static long getLong(String key, long defValue, Context context) {
        if (TextUtils.isEmpty(key) || context == null) {
            return defValue;
        }
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "getLong fail, wrong  with key: " + key);
            return defValue;
        }
    }

    /**
     * contains key  whether contains data of the key.
     *
     * @param key the key
     * @return the contains key state
     */
    public static boolean containsKey(String key, Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
        } catch (Exception e) {
            LogM.logError("SharedPreUtil", "containsKey fail, wrong  with key: " + key);
            return false;
        }
    }
}
