package com.huawei.hvi.ability.component.log;

/**
 * A log output: Logger writes through it, and HVIAbilitySDK hands one out per configured log.
 */
public interface ILog {
    void verbose(String tag, Object msg);

    void debug(String tag, Object msg);

    void info(String tag, Object msg);

    void warn(String tag, Object msg);

    void error(String tag, Object msg);

    /**
     * Info line; with toLogcat it is also printed to logcat.
     */
    void printInfo(String tag, String msg, boolean toLogcat);

    /**
     * Description and stack trace of the throwable, at error level.
     */
    void printException(String tag, String desc, Throwable e);

    /**
     * Plain line at info level.
     */
    void log(String tag, String msg);
}
