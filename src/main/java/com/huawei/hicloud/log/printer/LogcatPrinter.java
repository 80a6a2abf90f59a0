/*
 * Sends each message to Android logcat at the priority mapped from its Level, and drops messages
 * below an optional minimum level.
 */
package com.huawei.hicloud.log.printer;

import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.setting.Level;

import java.util.HashMap;
import java.util.Map;

public class LogcatPrinter implements Printer {

    /**
     * Built as an anonymous HashMap subclass, which is why it declares a serialVersionUID.
     */
    public static final Map<Level, Integer> PRIORITY_MAP = new HashMap<Level, Integer>() {
        private static final long serialVersionUID = -4580553891604521798L;

        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }
    };

    @Nullable
    public Level minLevel;

    @Override
    public void print(Level level, String tag, String msg) {
        if (isLoggable(minLevel, level)) {
            Log.println(toPriority(level), tag, msg);
        }
    }

    public final int toPriority(Level level) {
        // Levels absent from the map, including null, fall back to Log.DEBUG.
        return PRIORITY_MAP.containsKey(level) ? PRIORITY_MAP.get(level) : Log.DEBUG;
    }

    /**
     * 判断level是否可以在minLevel打印
     */
    public final boolean isLoggable(@Nullable Level minLevel, Level level) {
        if (minLevel == null) {
            return true;
        }
        // Compares numeric values: with minLevel WARN (2), INFO (1) is dropped and ERROR (3)
        // passes; a null minimum lets every level through.
        return level.getValue() >= minLevel.getValue();
    }
}
