package yedemo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * Flags and times of the legacy privacy and update flow ("showHwProtocolDialog", "showRootTips",
 * "lastCheckVersionTime", ...). They live in the app's default shared preferences with every value
 * stored as text, the store and format of the lifeservice {@code LocalConfig}.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
    }

    /**
     * True only for a stored "true" (any case); defValue when nothing is stored.
     */
    public static synchronized boolean get(String key, boolean defValue) {
        return Boolean.parseBoolean(prefs().getString(key, String.valueOf(defValue)));
    }

    public static synchronized void put(String key, boolean value) {
        prefs().edit().putString(key, String.valueOf(value)).commit();
    }

    public static synchronized boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static synchronized void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /**
     * The app's private data folder (the parent of its databases and settings).
     */
    public static String getDataDir() {
        return ContextUtils.getAppContext().getApplicationInfo().dataDir;
    }

    /**
     * defValue when nothing or no number is stored.
     */
    public static synchronized int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(prefs().getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * The app's private files folder (downloaded splash pictures lie in its "ad" folder).
     */
    public static String getStoragePath() {
        return ContextUtils.getAppContext().getFilesDir().getPath();
    }

    public static synchronized void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static synchronized String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * defValue when nothing or no number is stored.
     */
    public static synchronized long getLong(String key, long defValue) {
        try {
            return Long.parseLong(prefs().getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static synchronized void putLong(String key, long value) {
        prefs().edit().putString(key, String.valueOf(value)).commit();
    }
}
