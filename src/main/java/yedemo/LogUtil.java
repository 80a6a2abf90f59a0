package yedemo;

/**
 * Log of the quick-login SDK, written to the app's log (skytone {@code Logger}).
 */
public class LogUtil {
    public static void info(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        com.huawei.skytone.framework.log.Logger.errorWithThrowable(tag, msg, throwable);
    }

    public static void logError(Throwable throwable) {
        com.huawei.skytone.framework.log.Logger.errorThrowable("LogUtil", throwable);
    }
}
