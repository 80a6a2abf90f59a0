package yedemo;

/**
 * Log calls of the legacy lifeservice screens, written to the app's log (skytone {@code Logger}).
 */
public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    /**
     * Same as {@link #info}; the privacy flow logs through this name.
     */
    public static void logInfo(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.error(tag, msg);
    }

    public static void d(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.warn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.error(tag, msg);
    }

    public static void logError(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.error(tag, msg);
    }
}
