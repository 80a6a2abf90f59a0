/*
 * Sends log lines to rotating files through a private java.util.logging Logger. Work is handed to
 * a single-thread executor so callers do not block on file I/O. applySettings must run first: it
 * builds the file path from the settings, takes the Logger named by that path, swaps in a fresh
 * FileHandler and records it in the static handlers map. print captures the timestamp and caller
 * thread, then on the worker thread maps the level, formats the line and logs it. Until settings
 * succeed, jdkLogger is null and every print is dropped.
 */
package com.huawei.live.core.log;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.printer.Printer;
import com.huawei.skytone.framework.log.setting.Level;
import com.huawei.skytone.framework.log.setting.LogSettings;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * 在子线程中将日志写入运行日志文件
 *
 */
@SuppressWarnings("MagicNumber")
public class FilePrinter extends ThreadExecutor implements Printer {
    /**
     * Translates framework levels to JDK levels through an anonymous HashMap subclass filled by
     * its instance initializer. Any level missing from this map makes mapLevel return null.
     */
    @SuppressWarnings("PMD")
    public static final Map<Level, java.util.logging.Level> levelMap =
        new HashMap<Level, java.util.logging.Level>(4) {

            // The anonymous subclass is itself Serializable through HashMap, so it declares its
            // own serial id.
            private static final long serialVersionUID = -2507109208335692957L;

            {
                put(Level.DEBUG, java.util.logging.Level.FINE);
                put(Level.INFO, java.util.logging.Level.INFO);
                put(Level.WARN, java.util.logging.Level.WARNING);
                put(Level.ERROR, java.util.logging.Level.SEVERE);
            }
        };

    /**
     * Static and keyed by log path, so every FilePrinter using the same path shares and replaces
     * the same handler.
     */
    public static final Map<String, FileHandler> handlers = new HashMap<>(1);

    /**
     * 日志 header
     */
    public String logTag;
    /**
     * Set by applySettings and reset to null on any setup failure, which makes print a no-op.
     */
    public Logger jdkLogger;

    /**
     * the constructor
     */
    public FilePrinter() {
        // One core and one maximum thread, so submitted log lines are written one at a time by the
        // "Log_FilePrinter" thread.
        super(1, 1, Config.KEEP_ALIVE_TIME, Config.THREAD_NAME);
    }

    /**
     * 主要用于使用子线程去打印日志
     *
     * @param level 打印日志的日志等级
     * @param tag 日志 TAG
     * @param msg 日志 message
     */
    @Override
    public void print(final Level level, final String tag, final String msg) {
        // Time and thread are captured here on the caller's thread, because inside the Runnable
        // they would give the executor thread and a later time.
        final long time = System.currentTimeMillis();
        final long threadId = Thread.currentThread().getId();
        final String threadName = Thread.currentThread().getName();

        submit(new Runnable() {
            @Override
            public void run() {
                // The lock is class-wide, so writes from all FilePrinter instances are serialized.
                synchronized (FilePrinter.class) {
                    // The logger is read once into a local, so a concurrent applySettings cannot
                    // swap it halfway through this write.
                    final Logger logger = jdkLogger;
                    if (logger == null) {
                        return;
                    }

                    // A null level, or one not in levelMap, yields null here, and the message is
                    // dropped.
                    java.util.logging.Level jdkLevel = mapLevel(level, null);
                    if (null == jdkLevel) {
                        return;
                    }

                    // A new formatter is created per record. The trailing space in the pattern
                    // separates the time from the level name.
                    final SimpleDateFormat sdf =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.ENGLISH);
                    final String formattedTime = sdf.format(new Date(time));
                    final String threadInfo = threadId + "|" + threadName;

                    // The line is time, level short name, ": ", then
                    // [logTag][threadId|threadName][tag] and the message. Empty parts are omitted,
                    // for example time + "I: [Net]" + msg when logTag is empty.
                    logger.log(jdkLevel, formattedTime + level.getSimpName() + ": " + wrapInBrackets(logTag)
                        + wrapInBrackets(threadInfo) + wrapInBrackets(tag) + msg);
                }
            }
        });
    }

    public final String wrapInBrackets(String text) {
        // Null or empty text gives an empty string, so missing fields leave no "[]" in the line.
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        return "[" + text + "]";
    }

    @Override
    public void applySettings(LogSettings settings) {
        // null settings disable file logging, while any handler already registered stays open in
        // the handlers map.
        if (null == settings) {
            jdkLogger = null;
            Log.i("FilePrinter", "initPrinter failed,LogSettings is null.");
            return;
        }
        // logTag takes the settings footer and is printed in brackets at the start of every line.
        logTag = settings.getFooter();
        // {0} is filled with the header text, where path-illegal characters become "_". %g is left
        // for FileHandler to replace with the rotation index. For example, base dir "/d" and
        // header "a:b" give "/d/feedbacklogs/run_log/runtime_a_b_%g.log".
        String baLogPath = MessageFormat.format(
            LogPathUtils.joinPath(settings.getTag(), "feedbacklogs", "run_log", "runtime_{0}_%g.log"),
            LogPathUtils.replaceIllegalChars(settings.getHeaderText(), "_"));
        // Loggers are named by the full path, so calling applySettings again with the same path
        // returns the same Logger and lets the old handler be found and replaced.
        jdkLogger = Logger.getLogger(baLogPath);

        // Records are kept away from the parent or root handlers, so they go only to the file.
        jdkLogger.setUseParentHandlers(false);
        // A null settings level falls back to ALL. A level that is not mapped gives null, which
        // makes the JDK logger inherit its parent's level.
        jdkLogger.setLevel(mapLevel(settings.getLevel(), java.util.logging.Level.ALL));

        // Removing, flushing and closing the previous handler for this path stops duplicate writes
        // and releases its file lock before a new handler opens the same files.
        FileHandler oldHandler = handlers.remove(baLogPath);

        if (null != oldHandler) {
            jdkLogger.removeHandler(oldHandler);

            oldHandler.flush();
            oldHandler.close();
        }

        // If the handler cannot be created, the logger is cleared, so later prints exit early
        // instead of logging with no handler.
        FileHandler handler = makeFileHandler(baLogPath);
        if (null == handler) {
            Log.i("FilePrinter", "initPrinter failed,makeFileHandler is null.");
            jdkLogger = null;
            return;
        }

        jdkLogger.addHandler(handler);
        handlers.put(baLogPath, handler);
    }

    /**
     * Outputs only the message text plus the platform line separator, because print already adds
     * the time, level and tags.
     */
    public static Formatter createFormatter() {
        return new Formatter() {
            @Override
            public String format(LogRecord record) {
                // formatMessage applies any parameters and localization on the record before the
                // newline is appended.
                return new StringBuilder(formatMessage(record))
                    .append(System.getProperty("line.separator")).toString();
            }
        };
    }

    /**
     * The null check is on the input level: a null level returns defVal, while a non-null level
     * that is not mapped returns null, not defVal.
     */
    public final java.util.logging.Level mapLevel(Level level, java.util.logging.Level defVal) {
        java.util.logging.Level jdkLevel = levelMap.get(level);

        return level != null ? jdkLevel : defVal;
    }

    public final FileHandler makeFileHandler(String logPath) {
        FileHandler tempHandler = null;

        try {
            // The parent directories are created first because FileHandler does not create missing
            // directories. If that fails, the constructor's IOException disables the logger.
            LogPathUtils.ensureParentDir(logPath);
            // Rotation happens at LIMIT bytes (5 MB) across COUNT files (5), and append=true keeps
            // earlier logs across restarts.
            tempHandler = new FileHandler(logPath, Config.LIMIT, Config.COUNT, true);
            tempHandler.setFormatter(createFormatter());
        } catch (IllegalArgumentException e) {
            Log.i("FilePrinter", "IllegalArgumentException Error in initializing jdk logger and disabled logger.");
        } catch (IOException e) {
            Log.i("FilePrinter", "IOException Error in initializing jdk logger and disabled logger.");
        }

        return tempHandler;
    }

    /**
     * Config
     */
    public interface Config {
        // 日志打印线程池的线程名
        String THREAD_NAME = "Log_FilePrinter";
        // 日志文件最大值,5MB
        int LIMIT = 5 * 1024 * 1024;
        // keep alive time for thread
        int KEEP_ALIVE_TIME = 2000;
        // 日志文件数量
        int COUNT = 5;
    }
}
