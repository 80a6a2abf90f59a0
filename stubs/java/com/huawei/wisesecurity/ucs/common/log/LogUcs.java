// Stand-in: UCS (wisesecurity) SDK's logger; formats "{0}"-style messages and writes them to android.util.Log.
package com.huawei.wisesecurity.ucs.common.log;

import android.util.Log;

import java.text.MessageFormat;

public final class LogUcs {
    private LogUcs() {
    }

    /** debug */
    public static void a(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    /** error */
    public static void b(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /** info */
    public static void e(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    /** warn */
    public static void g(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return MessageFormat.format(msg, args);
        } catch (IllegalArgumentException e) {
            return msg;
        }
    }
}
