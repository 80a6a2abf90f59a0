/*
 * Wraps Android SharedPreferences files opened in private mode by name; the two-argument and
 * three-argument methods take a store name, and the rest use DEFAULT_STORE. Every call opens the
 * preferences again through AppContext. When no app context is available yet, reads return their
 * default (false for contains and getBoolean) and writes are dropped without notice.
 */
package com.huawei.hvi.ability.component.store.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hvi.ability.util.AppContext;

/**
 * Shared-preference store. Calls without a store name use the default store.
 */
public final class SPStoreUtil {
    /**
     * Name of the store used when the caller gives none.
     */
    public static final String DEFAULT_STORE = "hvi_ability_sp";

    private SPStoreUtil() {
    }

    /**
     * Returns null while AppContext has no context, and every caller checks for that first;
     * otherwise Android opens the named private file, creating it if needed.
     */
    private static SharedPreferences getSp(String name) {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean contains(String name, String key) {
        SharedPreferences sp = getSp(name);
        return sp != null && sp.contains(key);
    }

    /**
     * False comes back for an absent key, a stored false and a missing context alike, so callers
     * cannot tell these apart.
     */
    public static boolean getBoolean(String key) {
        SharedPreferences sp = getSp(DEFAULT_STORE);
        return sp != null && sp.getBoolean(key, false);
    }

    /**
     * The defaultValue covers both a missing key and a missing context.
     */
    public static int getInt(String name, String key, int defaultValue) {
        SharedPreferences sp = getSp(name);
        return sp == null ? defaultValue : sp.getInt(key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        SharedPreferences sp = getSp(name);
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    /**
     * Stores a string in the default store; null removes the key.
     */
    public static void put(String key, String value) {
        SharedPreferences sp = getSp(DEFAULT_STORE);
        if (sp == null) {
            return;
        }
        if (value == null) {
            // apply updates the in-memory copy at once and writes to disk in the background, so
            // later reads in this process already see the change.
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = getSp(DEFAULT_STORE);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Unlike put and putBoolean, this and putString write to a named store rather than the default
     * one.
     */
    public static void putInt(String name, String key, int value) {
        SharedPreferences sp = getSp(name);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static void putString(String name, String key, String value) {
        SharedPreferences sp = getSp(name);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}
