package yedemo;

import android.util.Log;

/**
 * Log of the quick-login SDK, written to android.util.Log.
 */
public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e("LogUtil", String.valueOf(throwable), throwable);
    }
}
