/*
 * Forwards each message to android.util.Log at one of four levels and puts a fixed prefix before
 * every tag. For example, tag "ResourceDecode" is logged as "LanguagePlugin_ResourceDecode".
 */
package com.huawei.android.dynamicfeature.plugin.language.utils;

import android.util.Log;

/**
 * Log of the language plugin.
 */
public final class Logger {
    private static final String PREFIX = "LanguagePlugin_";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    /**
     * warn is the only level that takes a throwable, which Log.w prints with its stack trace.
     */
    public static void warn(String tag, String msg, Throwable e) {
        Log.w(PREFIX + tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
