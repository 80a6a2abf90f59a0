package yedemo;

import android.util.Log;

/**
 * Log of the quick-login screens, written to android.util.Log.
 */
public class LogPrinter {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
