/*
 * Every ILog method here ends in printLog with the matching android.util.Log priority, so a
 * subclass writes its output in one place. Object messages go through String.valueOf, so a null
 * message becomes "null".
 */
package com.huawei.hvi.ability.component.log;

import android.util.Log;

/**
 * Maps the ILog calls to Android priorities; subclasses write a line at a priority.
 */
public abstract class BaseLogger implements ILog {
    /**
     * Writes one line at an android.util.Log priority.
     */
    public abstract void printLog(int level, String tag, String msg);

    /**
     * Retention value the logger was configured with.
     */
    public abstract int getRetention();

    @Override
    public void verbose(String tag, Object msg) {
        printLog(Log.VERBOSE, tag, String.valueOf(msg));
    }

    @Override
    public void debug(String tag, Object msg) {
        printLog(Log.DEBUG, tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, Object msg) {
        printLog(Log.INFO, tag, String.valueOf(msg));
    }

    @Override
    public void warn(String tag, Object msg) {
        printLog(Log.WARN, tag, String.valueOf(msg));
    }

    @Override
    public void error(String tag, Object msg) {
        // A Throwable passed to error is logged as its full stack trace rather than its toString.
        String text = (msg instanceof Throwable) ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        printLog(Log.ERROR, tag, text);
    }

    @Override
    public void printInfo(String tag, String msg, boolean toLogcat) {
        printLog(Log.INFO, tag, msg);
        // The line always goes to printLog and goes to Logcat too only when toLogcat is set, so it
        // may be written twice.
        if (toLogcat) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void printException(String tag, String desc, Throwable e) {
        // The description and the stack trace are joined by a newline into one ERROR message.
        printLog(Log.ERROR, tag, desc + "\n" + Log.getStackTraceString(e));
    }

    @Override
    public void log(String tag, String msg) {
        // log has no level of its own and writes at INFO.
        printLog(Log.INFO, tag, msg);
    }
}
