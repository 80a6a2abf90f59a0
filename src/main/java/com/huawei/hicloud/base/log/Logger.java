/*
 * Routes each static log call through one shared instance that builds a tag prefix and a message,
 * then hands both to every Printer in printers. The prefix joins the optional LogSettings header,
 * module tag, sub tag and suffix with the call's own tags. The static helpers always pass a null
 * module tag, so the module tag is looked up in tags by sub tag. printers starts with a single
 * LogcatPrinter, and both it and tags are concurrent collections shared across threads.
 */
package com.huawei.hicloud.base.log;

import android.text.TextUtils;

import com.huawei.hicloud.base.log.printer.LogcatPrinter;
import com.huawei.hicloud.base.log.printer.Printer;
import com.huawei.hicloud.base.log.setting.Level;
import com.huawei.hicloud.base.log.setting.LogSettings;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Facade for the log system
 *
 */
public final class Logger {

    /**
     * Copy-on-write, so print iterates a snapshot while other threads add or remove printers
     * without a ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList<Printer> printers;

    /**
     * Maps a sub tag to the module tag used when a call gives no module tag.
     */
    public static final Map<String, String> tags = new ConcurrentHashMap<>();

    public static final Logger instance = new Logger();

    static {
        printers = new CopyOnWriteArrayList<>(Arrays.asList(new LogcatPrinter()));
    }

    /**
     * Left null unless assigned; with null settings the prefix holds only the call's tags and
     * isDebugEnabled returns false.
     */
    public LogSettings settings;

    public static void debug(String subTag, Object message) {
        instance.print(Level.DEBUG, null, subTag, message, null);
    }

    public static void info(String subTag, Object message) {

        instance.print(Level.INFO, null, subTag, message, null);
    }

    public static void warn(String subTag, Object message) {

        instance.print(Level.WARN, null, subTag, message, null);
    }

    public static void warnWithThrowable(String subTag, Object message, Throwable t) {

        instance.print(Level.WARN, null, subTag, message, t);
    }

    public static void throwableError(String subTag, Throwable throwable) {

        instance.print(Level.ERROR, null, subTag, null, throwable);
    }

    public static void error(String subTag, Object message) {

        instance.print(Level.ERROR, null, subTag, message, null);
    }

    public static void errorWithThrowable(String subTag, Object message, Throwable t) {

        instance.print(Level.ERROR, null, subTag, message, t);
    }

    public static boolean isDebugEnabled() {
        LogSettings settings = instance.getSettings();
        if (settings == null) {
            return false;
        }
        Level level = settings.getLevel();
        return level != null && level.getValue() == Level.DEBUG.getValue();
    }

    public final String formatTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return "-" + tag;
    }

    public LogSettings getSettings() {
        return settings;
    }

    /**
     * A null message is appended as the text null, and only the throwable's message follows, not
     * its stack trace; e.g. "save failed" with an IOException("disk full") gives "save
     * failed\ndisk full".
     */
    public final String buildMessage(Object message, Throwable throwable) {
        StringBuilder buf = new StringBuilder();
        buf.append(message);
        if (throwable != null) {
            buf.append('\n');
            buf.append(throwable.getMessage());
        }
        return buf.toString();
    }

    public final void print(Level level, String moduleTag, String subTag, Object message, Throwable t) {
        // Prefix and message are rebuilt for each printer in the list.
        for (Printer printer : printers) {
            printer.print(level, buildPrefix(moduleTag, subTag), buildMessage(message, t));
        }
    }

    public final String buildPrefix(String moduleTag, String subTag) {
        StringBuilder buf = new StringBuilder();
        if (settings != null) {
            buf.append(settings.getHeader());
            buf.append(formatTag(settings.getModuleTag()));
            buf.append(formatTag(settings.getSubTag()));
            buf.append(settings.getSuffix());
        }
        // The emptiness check also keeps a null key away from ConcurrentHashMap.get, which throws
        // on null.
        if (TextUtils.isEmpty(moduleTag) && !TextUtils.isEmpty(subTag)) {
            moduleTag = tags.get(subTag);
        }
        // Example: header "H", settings tags "M" and "S", suffix ":", and sub tag "Net" mapped to
        // "Http" give "H-M-S:-Http-Net".
        buf.append(formatTag(moduleTag));
        buf.append(formatTag(subTag));
        return buf.toString();
    }
}
