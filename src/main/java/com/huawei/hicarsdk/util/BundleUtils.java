package com.huawei.hicarsdk.util;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Bundle operation tool class
 *
 */
public class BundleUtils {
    /**
     * Empty Bundle
     */
    public static final Bundle EMPTY_BUNDLE = new Bundle();

    /**
     * Get the boolean value from the given key, or return the default value
     *
     * @param bundle bundle
     * @param key key value
     * @param defaultValue default value
     * @return key corresponds to the value or default value
     */
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        // A null bundle or key returns the default instead of throwing.
        if (bundle == null || key == null) {
            LogUtils.logWarn("BundleUtils ", "getBoolean bundle is null");
            return defaultValue;
        }
        // Reading can unparcel the bundle's contents; a runtime failure there is logged and mapped
        // to the default.
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            LogUtils.logError("BundleUtils ", "getBoolean RuntimeException");
            return defaultValue;
        }
    }

    /**
     * Get the bundle value from the given key, or an empty bundle on failure
     *
     * @param intent intent
     * @param key key value
     * @return key corresponds to the value or an empty bundle
     */
    public static Bundle getBundle(Bundle intent, String key) {
        if (intent == null || key == null) {
            LogUtils.logWarn("BundleUtils ", "getBundle bundle is null");
            // EMPTY_BUNDLE is one shared instance, so callers must not write into it.
            return EMPTY_BUNDLE;
        }
        try {
            // An absent key returns null here, not EMPTY_BUNDLE, so callers must check for both.
            return intent.getBundle(key);
        } catch (RuntimeException e) {
            LogUtils.logError("BundleUtils ", "getString RuntimeException");
            return EMPTY_BUNDLE;
        }
    }

    /**
     * Get the integer value from the given bundle, or return the default value
     *
     * @param intent intent
     * @param key key
     * @param defaultValue default
     * @return key corresponds to the value or default value
     */
    public static int getInt(Bundle intent, String key, int defaultValue) {
        if (intent == null || key == null) {
            LogUtils.logWarn("BundleUtils ", "getInt intent is null");
            return defaultValue;
        }
        try {
            // A value stored under another type also yields the default.
            return intent.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            LogUtils.logError("BundleUtils ", "getInt RuntimeException");
            return defaultValue;
        }
    }

    /**
     * Get the array value from the given bundle, or an empty array on failure
     *
     * @param intent intent
     * @param key key
     * @return key corresponds to the value or an empty array
     */
    public static Parcelable[] getParcelableArray(Bundle intent, String key) {
        if (intent == null || key == null) {
            LogUtils.logWarn("BundleUtils ", "getParcelableArray intent is null");
            // A new empty array on each call, so callers never share one instance.
            return new Parcelable[0];
        }
        try {
            // As in getBundle, an absent key returns null rather than an empty array.
            return intent.getParcelableArray(key);
        } catch (RuntimeException e) {
            LogUtils.logError("BundleUtils ", "getParcelableArray RuntimeException");
            return new Parcelable[0];
        }
    }

    /**
     * Get the string from the given key, or return the default value
     *
     * @param intent intent
     * @param key key value
     * @param defaultValue default value
     * @return key corresponds to the string or default value
     */
    public static String getString(Bundle intent, String key, String defaultValue) {
        if (intent == null || key == null) {
            LogUtils.logWarn("BundleUtils ", "getString bundle is null");
            return defaultValue;
        }
        try {
            // The default is also returned when the key maps to null or to a non-String value.
            return intent.getString(key, defaultValue);
        } catch (RuntimeException e) {
            LogUtils.logError("BundleUtils ", "getString RuntimeException");
            return defaultValue;
        }
    }
}
