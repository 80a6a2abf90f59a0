/*
 * Wraps the app's default SharedPreferences as a string-typed store. Booleans, ints and longs are
 * written as their string forms and parsed back on read, with the caller's default passed along
 * for missing keys. Most accessors synchronize on the shared lock, so reads and writes made
 * through them do not interleave; getStringPrefWithDefault itself takes no lock. The class also
 * holds the database directory paths, derived at class load from the application data directory
 * and replaceable through initDatabaseDirs.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 获取本地配置的SharedPreference
 */
public class LocalConfig {
    /**
     * Public, so other code can serialise with these accessors; each put commits synchronously
     * while holding it.
     */
    public static final Object lock = new Object();

    /**
     * Computed once when the class is initialised; initDatabaseDirs later replaces both fields.
     */
    public static String databaseDir = HwApplication.getDatadir() + "/databases";

    public static String backupDatabaseDir = HwApplication.getDatadir() + "/databases";

    /**
     * 初始化数据库目录
     *
     * @param tDatadir 主目录
     */
    public static void initDatabaseDirs(String tDatadir) {
        // An empty directory keeps the current paths; otherwise both fields get the same
        // /databases suffix.
        if (!StringUtils.isEmpty(tDatadir)) {
            setDatabaseDir(tDatadir + "/databases");
            setBackupDatabaseDir(tDatadir + "/databases");
        }
    }

    /**
     * 从SharedPreferences获取String
     *
     * @param key String
     * @param defValue String
     * @return String
     */
    public static String getStringConfig(String key, String defValue) {
        String result;
        synchronized (lock) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
            // String.valueOf turns a null result, such as a null default for a missing key, into
            // the text "null".
            result = String.valueOf(settings.getString(key, defValue));
        }
        return result;
    }

    /**
     * 获取配置信息
     *
     * @param key String
     * @param defValue int
     * @return int
     */
    public static int getIntConfig(String key, int defValue) {
        synchronized (lock) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
            // Values are stored as strings, so the default is turned into a string for the lookup
            // and also handed to StringUtils.toInt as its fallback.
            return StringUtils.toInt(settings.getString(key, String.valueOf(defValue)), defValue);
        }
    }

    /**
     * getLongConfig
     *
     * @param key String
     * @param defaultValue long
     * @return long
     */
    public static long getLongConfig(String key, Long defaultValue) {
        synchronized (lock) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
            // A value written by putIntConfig reads back here too, since both are plain decimal
            // strings.
            return StringUtils.toLong(settings.getString(key, String.valueOf(defaultValue)), defaultValue);
        }
    }

    /**
     * 获取字符串类型的参数值
     *
     * @param ctx Context
     * @param key String
     * @param def boolean
     * @return String
     */
    public static String getStringPrefWithDefault(Context ctx, String key, boolean def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The boolean default becomes "true" or "false"; a key stored as a non-string type makes
        // getString throw ClassCastException.
        String temp = prefs.getString(key, String.valueOf(def));
        return temp;
    }

    /**
     * 获取布尔类型配置信息
     *
     * @param key String
     * @param defValue boolean
     * @return boolean
     */
    public static boolean getBooleanConfig(String key, boolean defValue) {
        synchronized (lock) {
            // Boolean.valueOf(String) is true only for "true", ignoring case, so any other stored
            // text reads as false.
            return Boolean.valueOf(getStringPrefWithDefault(ContextUtils.getAppContext(), key, defValue));
        }
    }

    /**
     * 将Boolean写入SharePreference
     *
     * @param key String
     * @param value boolean
     */
    public static void putBooleanConfig(String key, boolean value) {
        synchronized (lock) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
            // Stored as a string so that getBooleanConfig and getStringConfig can both read it.
            settings.edit().putString(key, String.valueOf(value))
                .commit();
        }
    }

    /**
     * 将字符串写入SharePreference
     *
     * @param key  String
     * @param value String
     */
    public static void putStringConfig(String key, String value) {
        synchronized (lock) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
            settings.edit().putString(key, value).commit();
        }
    }

    /**
     * 将Int写入SharePreference
     *
     * @param strKey String
     * @param intValue int
     */
    public static void putIntConfig(String strKey, int intValue) {
        synchronized (lock) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
            // Writes the decimal string that getIntConfig parses.
            settings.edit().putString(strKey, String.valueOf(intValue)).commit();
        }
    }

    /**
     * 获取 数据库目录
     *
     * @return String
     */
    public static String getDatabaseDir() {
        return databaseDir;
    }

    /**
     * 设置数据库目录
     *
     * @param databaseDir1 String
     */
    public static void setDatabaseDir(String databaseDir1) {
        LocalConfig.databaseDir = databaseDir1;
    }

    /**
     * 设置备份数据库目录
     *
     * @param tbackupDatabaseDir String
     */
    public static void setBackupDatabaseDir(String tbackupDatabaseDir) {
        backupDatabaseDir = tbackupDatabaseDir;
    }
}
