package com.huawei.skytone.framework.persistance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DEUtils;

/**
 * 基础的SP文件管理类.
 *
 */
public class BaseSpManager {
    public final String spName;

    public final SharedPreferences prefs;

    private final boolean useDe;

    /**
     * Delegates with ude set to false, so the file is opened from the ordinary application
     * storage, not the device-protected one.
     */
    public BaseSpManager(Context mContext, String name) {
        this(mContext, name, false);
    }

    /**
     * 构造函数.
     * @param context 上下文.
     * @param name sp文件名.
     * @param ude 是否使用设备加密空间.
     */
    public BaseSpManager(Context context, String name, boolean ude) {
        // Both branches start from the application context. With ude, the file is opened from the
        // context DEUtils returns for this name instead.
        Context appContext = context.getApplicationContext();
        if (ude) {
            appContext = DEUtils.getDeviceProtectedContext(appContext, name);
        }
        prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The name is kept because delete() has to remove the file by name.
        spName = name;
        useDe = ude;
    }

    /**
     * 清除所有key.
     */
    public void clear() {
        // apply() queues the disk write and returns at once, so there is no success result to
        // report.
        prefs.edit().clear().apply();
    }

    /**
     * Returns whether is contains some value for the key.
     *
     * @param key name of preference to retrieve
     * @return true - has key.
     * @see android.content.SharedPreferences#contains(String)
     */
    public boolean contains(String key) {
        // A null or empty key is reported as absent without querying the preferences.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return prefs.contains(key);
    }

    /**
     * Delete the SharedPreferences.
     *
     * @return true - delete success.
     */
    public boolean delete() {
        // The contents are cleared synchronously first. If that commit fails, the file is left in
        // place and false is returned.
        if (!prefs.edit().clear().commit()) {
            Logger.warn("BaseSpManager", "deleteSharedPreferences Preferences commit fail");
            return false;
        }
        // The file is removed through the context from ContextUtils, switched to the
        // device-protected one when ude was set in the constructor.
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            Logger.warn("BaseSpManager", "deleteSharedPreferences Context is null");
            return false;
        }
        if (useDe) {
            context = DEUtils.getDeviceProtectedContext(context, spName);
        }
        // Context.deleteSharedPreferences exists from API level 24 on.
        return context.deleteSharedPreferences(spName);
    }

    /**
     * Return boolean value for the given key.
     *
     * @param key          name of preference to retrieve
     * @param defaultValue the default value to return
     * @return the desired value or defaultValue
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // Any exception, such as a ClassCastException when the key holds another type, yields
        // defaultValue instead of propagating.
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            Logger.error("BaseSpManager", "catch Exception when get boolean key");
            return defaultValue;
        }
    }

    /**
     * Return int value for the given key.
     *
     * @param key          name of preference to retrieve
     * @param defaultValue the default value to return
     * @return the desired value or defaultValue
     */
    public int getInt(String key, int defaultValue) {
        // Same fallback as getBoolean: a stored value of another type returns defaultValue.
        try {
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            Logger.error("BaseSpManager", "catch Exception when get int key");
            return defaultValue;
        }
    }

    /**
     * Return Long value for the given key.
     *
     * @param key          name of preference to retrieve
     * @param defaultValue the default value to return
     * @return the desired value or defaultValue
     */
    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (Exception e) {
            Logger.error("BaseSpManager", "catch Exception when get long key");
            return defaultValue;
        }
    }

    /**
     * Return String value for the given key.
     *
     * @param key          name of preference to retrieve
     * @param defaultValue the default value to return
     * @return the desired value or defaultValue
     */
    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (Exception e) {
            Logger.error("BaseSpManager", "catch Exception when get String key");
            return defaultValue;
        }
    }

    /**
     * writes boolean value for the given key.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */

    @SuppressLint("ApplySharedPref")
    public void commitBoolean(String key, boolean value) {
        // commit() blocks until the write is on disk. Its boolean result is dropped, so callers
        // cannot see a failed write.
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * writes int value for the given key.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */

    @SuppressLint("ApplySharedPref")
    public void commitInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * writes Long value for the given key.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */

    @SuppressLint("ApplySharedPref")
    public void commitLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * writes String value for the given key.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */

    @SuppressLint("ApplySharedPref")
    public void commitString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Writes boolean value for the given key asynchronously, NOT use commit,
     * Make sure you do not cross process calls.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */
    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory map at once and writes to disk later. Only this process
        // sees the new value right away.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Writes int value for the given key asynchronously, NOT use commit,
     * Make sure you do not cross process calls.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Writes Long value for the given key asynchronously, NOT use commit,
     * Make sure you do not cross process calls.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Writes String value for the given key asynchronously, NOT use commit,
     * Make sure you do not cross process calls.
     *
     * @param key   name of preference you are editing
     * @param value what you're setting the preference to
     */

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Removes the given key if it currently exists asynchronously, NOT use commit,
     * Make sure you do not cross process calls.
     *
     * @param key name of preference you are editing
     */
    public void remove(String key) {
        // Removing a key that is not present leaves the file unchanged.
        prefs.edit().remove(key).apply();
    }
}
