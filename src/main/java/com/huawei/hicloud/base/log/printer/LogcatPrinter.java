/*
 * Writes log lines to Android logcat through Log.println, converting each Level to a Log priority.
 * Lines below this printer's own level threshold are dropped.
 */
package com.huawei.hicloud.base.log.printer;

import android.util.Log;

import com.huawei.hicloud.base.log.setting.Level;

import java.util.HashMap;
import java.util.Map;

/**
 * 向logcat打印日志的类
 *
 */
public class LogcatPrinter implements Printer {
    /**
     * Built as an anonymous HashMap subclass, which is why it declares a serialVersionUID.
     */
    public static final Map<Level, Integer> levelPriorities = new HashMap<Level, Integer>() {
        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = -4580553891604521798L;
    };

    /**
     * Threshold; stays null unless assigned, and null lets every level through.
     */
    public Level level;

    @Override
    public void print(Level level, String tag, String message) {

        if (isLoggable(this.level, level)) {
            Log.println(toPriority(level), tag, message);
        }
    }

    public final int toPriority(Level level) {

        // Levels missing from the map, null included, fall back to Log.DEBUG.
        return levelPriorities.containsKey(level) ? levelPriorities.get(level) : Log.DEBUG;
    }

    public final boolean isLoggable(Level displayLevel, Level logLevel) {

        // With WARN (2) as threshold, INFO (1) is dropped and ERROR (3) printed; logLevel must be
        // non-null once a threshold is set.
        return displayLevel == null || logLevel.getValue() >= displayLevel.getValue();
    }
}
