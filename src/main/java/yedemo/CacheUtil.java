package yedemo;

import android.content.Context;

/**
 * Small named caches of the water screens (e.g. the "cityentity" cache, keyed by city name), each a
 * private shared-preferences file of the app.
 */
public final class CacheUtil {
    private CacheUtil() {
    }

    /**
     * Returns the cached text under key in the cache file name, or "" when none is stored.
     */
    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
