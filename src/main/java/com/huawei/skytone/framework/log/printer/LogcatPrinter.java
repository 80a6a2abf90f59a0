/*
 * Printer that sends each line to Android logcat when its level reaches the minimum taken from the
 * settings. Each Level is mapped to the matching logcat priority, and the message header is used
 * as the logcat tag.
 */
package com.huawei.skytone.framework.log.printer;

import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.setting.Level;
import com.huawei.skytone.framework.log.setting.LogSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Logcat Print.
 */
public class LogcatPrinter implements Printer {

    public static final Map<Level, Integer> levelPriorities = new HashMap<Level, Integer>() {
        private static final long serialVersionUID = -4580553891604521798L;

        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }
    };

    /**
     * Null until applySettings runs, and null then means every level is printed.
     */
    public Level minLevel;

    /**
     * @see Printer#applySettings(LogSettings)
     */
    @Override
    public void applySettings(@NonNull  LogSettings settings) {
        this.minLevel = settings.getLevel();
    }

    /**
     * Print.
     *
     * @param level   Level
     * @param header  Header
     * @param message Message
     */
    @Override
    public void print(Level level, String header, String message) {
        if (isLoggable(minLevel, level)) {
            Log.println(toLogcatPriority(level), header, message);
        }
    }

    public final int toLogcatPriority(Level level) {
        if (levelPriorities.containsKey(level)) {
            return levelPriorities.get(level);
        }

        // A level missing from the map, such as null, is printed at debug priority.
        return Log.DEBUG;
    }

    public final boolean isLoggable(Level minLevel, Level newLevel) {
        if (minLevel == null) {
            return true;
        }

        // Example: with minimum WARN (2), INFO (1) is dropped and ERROR (3) is printed.
        return newLevel.getValue() >= minLevel.getValue();
    }
}
