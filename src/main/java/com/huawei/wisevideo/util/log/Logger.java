/*
 * Forwards each message to android.util.Log at the matching level, with the tag prefixed (tag
 * "AudioThread" logs as "WisePlayer_AudioThread"); String.valueOf turns a null message into the
 * text "null".
 */
package com.huawei.wisevideo.util.log;

import android.util.Log;

/**
 * Log of the WisePlayer SDK: logcat lines under a "WisePlayer_" prefixed tag.
 */
public final class Logger {
    private static final String PREFIX = "WisePlayer_";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
