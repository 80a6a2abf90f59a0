package yedemo;

import android.util.Log;

/**
 * Log of the quick-login SDK, written to the app's log (skytone {@code Logger}); info with a throwable
 * goes to android.util.Log, which the app's log has no level for.
 */
public class LogUtil2 {
    public static void debug(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        com.huawei.skytone.framework.log.Logger.errorWithThrowable(tag, msg, throwable);
    }
}
