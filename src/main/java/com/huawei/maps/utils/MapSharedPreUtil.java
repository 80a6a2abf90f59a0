/*
 * Wraps one private SharedPreferences file with static put, get, remove and clear helpers; each
 * takes a Context and opens the file by name on every call. A null context makes writes do nothing
 * and reads return the caller's default. Writes go through apply, so they reach memory at once and
 * disk asynchronously, and later reads of the same file see them immediately.
 */
package com.huawei.maps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * Map sharedPre util
 *
 */
public class MapSharedPreUtil {
    /**
     * Every method uses this file name, so all keys live in one shared namespace and clearAll
     * wipes every one of them.
     */
    private static final String XD_SHAREDPREFERENCES_NAME = "com.huawei.petal.ride_sharedPreferences";

    private static final String TAG = "MapSharedPreUtil";

    /**
     * Save string
     *
     * @param key key
     * @param value value
     * @param context context
     */
    public static void putString(String key, String value, Context context) {
        // Unlike putLong and putInt, string and boolean writes do not reject an empty key; it is
        // passed straight to the editor.
        if (context == null) {
            return;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        // apply does not report failure; the value is visible to later reads in this process
        // before it is written to disk.
        editor.apply();
    }

    /**
     * Save boolean
     *
     * @param key key
     * @param value value
     * @param context context
     */
    public static void putBoolean(String key, boolean value, Context context) {
        // Boolean writes accept any key, as putString does.
        if (context == null) {
            return;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Save long
     *
     * @param key key
     * @param value value
     * @param context context
     */
    public static void putLong(String key, long value, Context context) {
        // An empty or null key is ignored here, so nothing is stored.
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Save int
     *
     * @param key key
     * @param value value
     * @param context context
     */
    public static void putInt(String key, int value, Context context) {
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Get string
     *
     * @param key key
     * @param value value
     * @param context context
     */
    public static String getString(String key, String value, Context context) {
        if (context == null) {
            return value;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        // Starting from the default lets the catch branch fall through and still return it.
        String result = value;
        try {
            // A ClassCastException arises when the key holds a non-string value, for example one
            // saved through putInt.
            result = share.getString(key, value);
        } catch (ClassCastException e) {
            Log.e(TAG, "getString fail, wrong  with key: " + key);
        }
        return result;
    }

    /**
     * Get boolean
     *
     * @param key key
     * @param defValue defValue
     * @param context context
     */
    public static boolean getBoolean(String key, boolean defValue, Context context) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        boolean result;
        try {
            result = share.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            Log.e(TAG, "getBoolean fail, wrong  with key: " + key);
            // A key stored with a different type, such as a string, ends here and yields defValue.
            return defValue;
        }
        return result;
    }

    /**
     * Get int
     *
     * @param key key
     * @param defValue defValue
     * @param context context
     */
    public static int getInt(String key, int defValue, Context context) {
        // Int and long reads also short-circuit on an empty key, matching their writers, so such a
        // key returns defValue.
        if (TextUtils.isEmpty(key) || context == null) {
            return defValue;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        int result;
        try {
            result = share.getInt(key, defValue);
        } catch (ClassCastException e) {
            Log.e(TAG, "getInt fail, wrong  with key: " + key);
            return defValue;
        }
        return result;
    }

    /**
     * Get long
     *
     * @param key key
     * @param defValue defValue
     * @param context context
     */
    public static long getLong(String key, long defValue, Context context) {
        if (TextUtils.isEmpty(key) || context == null) {
            return defValue;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        long result;
        try {
            result = share.getLong(key, defValue);
        } catch (ClassCastException e) {
            Log.e(TAG, "getLong fail, wrong  with key: " + key);
            return defValue;
        }
        return result;
    }

    /**
     * Remove string
     *
     * @param key key
     * @param context context
     */
    public static void remove(String key, Context context) {
        // Removing a key that is absent leaves the file unchanged.
        if (context == null) {
            return;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * clear all
     *
     * @param context context
     */
    public static void clearAll(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences share = context.getSharedPreferences(XD_SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // clear drops every key in the file, including ones written by other callers of this
        // class.
        editor.clear();
        editor.apply();
    }
}
