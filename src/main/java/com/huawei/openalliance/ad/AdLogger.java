package com.huawei.openalliance.ad;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the ads SDK code: a (debug), b (info), c (warning), d (error) under the caller's tag, prefixed with
 * "HiAd-". A message given with arguments is a {@link String#format} pattern.
 */
public final class AdLogger {

    private static final String TAG_PREFIX = "HiAd-";

    private AdLogger() {
    }

    /**
     * Whether debug messages are logged; callers skip building costly debug text otherwise.
     */
    public static boolean a() {
        return Log.isLoggable("HiAd", Log.DEBUG);
    }

    public static void a(String tag, String message, Object... args) {
        Log.d(TAG_PREFIX + tag, format(message, args));
    }

    public static void b(String tag, String message, Object... args) {
        Log.i(TAG_PREFIX + tag, format(message, args));
    }

    public static void c(String tag, String message) {
        Log.w(TAG_PREFIX + tag, message);
    }

    public static void d(String tag, String message) {
        Log.e(TAG_PREFIX + tag, message);
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        return String.format(Locale.ENGLISH, message, args);
    }
}
