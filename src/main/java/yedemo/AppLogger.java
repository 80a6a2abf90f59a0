package yedemo;

/**
 * Log calls of the legacy service screens (recharge, water, movies), written to the app's log
 * (skytone {@code Logger}). {@code d} and {@code debug} are debug level.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void d(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        com.huawei.skytone.framework.log.Logger.error(tag, msg);
    }
}
