package yedemo;

/**
 * Log of the quick-login screens, written to the app's log (skytone {@code Logger}).
 */
public class LogPrinter {
    public static void info(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.error(tag, msg);
    }
}
