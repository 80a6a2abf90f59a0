/*
 * Writes log lines to rotating files through java.util.logging. The constructor fetches the named
 * JUL logger, turns off console output and calls setupHandler. setupHandler closes any handler
 * registered under the same config name, then, if isEnabled allows, opens a CallbackFileHandler on
 * the path from Config.getFilePath. printLog translates Android log levels through LEVEL_MAP and
 * hands records to that handler, which writes them on the shared async worker and forwards write
 * errors to the FileHandlerCallback. Open handlers are tracked in one static map shared by every
 * instance, so running setupHandler again replaces the handler instead of adding a second one.
 */
package com.huawei.hvi.ability.component.log;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.ability.util.concurrent.WorkerThread;
import com.huawei.hvi.ability.util.concurrent.WorkerThreadFactory;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * JDK log implements
 */
class JDKLogger extends BaseLogger {
    /**
     * Translates android.util.Log priorities to JUL levels; a priority missing here, such as
     * VERBOSE or ASSERT, makes printLog drop the message.
     */
    public static final SparseArray<Level> LEVEL_MAP = new SparseArray<>(4);

    static {
        LEVEL_MAP.put(Log.DEBUG, Level.FINE);
        LEVEL_MAP.put(Log.INFO, Level.INFO);
        LEVEL_MAP.put(Log.WARN, Level.WARNING);
        LEVEL_MAP.put(Log.ERROR, Level.SEVERE);
    }

    /**
     * Shared by every CallbackFileHandler; when it is null, publish writes on the calling thread
     * instead.
     */
    public static WorkerThread ASYNC_WORKER = WorkerThreadFactory.allocWorker("async-logger");
    /**
     * Handlers opened by any instance, keyed by config name, so closeHandler can find and close
     * the one an earlier setup registered.
     */
    public static final Map<String, FileHandler> OPEN_HANDLERS = new HashMap<>();
    public final Config config;
    public java.util.logging.Logger logger;
    public FileHandlerCallback callback;

    /**
     * construction
     *
     * @param config       config for creating logger
     * @param errorHandler error callback
     */
    public JDKLogger(Config config, FileHandlerCallback errorHandler) {
        this.config = config;
        this.callback = errorHandler;
        // JUL returns the same Logger object for the same name, so instances built from configs
        // with equal names share the same handlers and level.
        this.logger = java.util.logging.Logger.getLogger(config.getName());
        // disable print on console
        logger.setUseParentHandlers(false);
        logger.setLevel(config.getLevel());

        setupHandler();
    }

    /**
     * ensure parent workspaces exist
     * @param logPath full log fileName
     * @return is successfully created
     */
    public static boolean ensureParentDirs(String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return false;
        }
        // x is the last slash and y the one before it; for "/a/b/c.log", x is 4 and y is 2.
        int x = logPath.lastIndexOf("/");
        // A slash that is missing or at index 0 yields false, so "/c.log" and "/a/c.log" are both
        // rejected.
        if (x <= 0) {
            return false;
        }
        int y = logPath.lastIndexOf("/", x - 1);
        if (y <= 0) {
            return false;
        }
        // The prefix up to y is ensured before the prefix up to x, and either failure ends with
        // false.
        if (!ensureDir(StringUtils.substringBetween(logPath, 0, y))) {
            return false;
        }
        if (!ensureDir(StringUtils.substringBetween(logPath, 0, x))) {
            return false;
        }

        return true;
    }


    /**
     * make sure workspace is exists
     * @param wsRoot workspaces name
     * @return result
     */
    public static boolean ensureDir(String wsRoot) {
        if (TextUtils.isEmpty(wsRoot)) {
            return false;
        }

        File ws = new File(wsRoot);

        // A regular file sitting at the directory path is deleted so the directory can be created
        // there; if deletion fails the method returns false.
        if (ws.isFile() && ws.exists()) {
            // delete it
            if (!ws.delete()) {
                return false;
            }
        }

        // mkdirs also creates missing ancestors, and an existing directory counts as success.
        if (!ws.exists()) {
            return ws.mkdirs();
        }

        return true;
    }

    @Override
    public void printLog(int level, String outTag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Level logLevel = LEVEL_MAP.get(level);
        if (null == logLevel) {
            return;
        }
        // The tag is bracketed ahead of the message, so tag "Net" with msg "ok" is logged as
        // "[Net] ok".
        logger.log(logLevel, "[" + outTag + "] " + msg);
    }

    @Override
    public int getRetention() {
        return config.getRetention();
    }

    /**
     * setup handler
     */
    public void setupHandler() {
        // Runs before the enabled check so a reconfigured logger that is now off loses its old
        // handler instead of keeping it open.
        closeHandler(config.getName()); // close old handler first
        if (!isEnabled()) {
            return;
        }
        FileHandler fh = createFileHandler();
        if (null == fh) {
            return;
        }

        // Registering under the config name lets the next setupHandler or closeHandler find and
        // release this handler.
        logger.addHandler(fh);
        // save open handlers
        OPEN_HANDLERS.put(config.getName(), fh);
    }

    /**
     * get config
     *
     * @return config
     */
    public Config getConfig() {
        return config;
    }

    /**
     * close handler
     *
     * @param key log name
     */
    public final void closeHandler(String key) {
        // Removing the entry from the shared map first makes a second call with the same key do
        // nothing.
        FileHandler h = OPEN_HANDLERS.remove(key);
        if (null != h) {
            logger.removeHandler(h);
            h.flush();
            h.close();
        }
    }

    /**
     * check enabled or not
     *
     * @return enabled
     */
    public boolean isEnabled() {
        // True only when config is non-null, its disabled flag is set and retention is zero or
        // more; the default retention of -1 keeps the logger off until it is configured.
        return null != config && config.isDisabled() && config.hasRetention();
    }

    /**
     * create file handler
     *
     * @return file handler
     */
    public final FileHandler createFileHandler() {
        FileHandler fh = null;
        try {
            String logPath = config.getFilePath();
            // Its boolean result is not checked; handler creation is attempted either way.
            ensureParentDirs(logPath);
            // JUL rotates across count files of sizeLimit bytes each and puts the generation
            // number in place of %g in the path; append true keeps existing file content.
            fh = new CallbackFileHandler(logPath, config.getSizeLimit(), config.getCount(), true, callback);
            fh.setFormatter(new LogFormatter());
        } catch (IOException e) {
            // Clearing the flag makes isEnabled false, so printLog ignores later calls and this
            // method returns null.
            Config.markDisabled(config, false);
            Log.println(Log.ERROR, "JDKLogger", "Error in initializing jdk logger and disabled logger.\n" + Log.getStackTraceString(e));
        }

        return fh;
    }

    public static class CallbackFileHandler extends FileHandler {
        public FileHandlerCallback callback;

        public CallbackFileHandler(String logPath, int limit, int count, boolean append, FileHandlerCallback cb) throws IOException {
            super(logPath, limit, count, append);
            this.callback = cb;
        }

        @Override
        public void publish(final LogRecord record) {
            if (null == ASYNC_WORKER) {
                super.publish(record);
                return;
            }

            // The file write runs on the worker thread, so the caller does not wait on file I/O;
            // the record is final so the Runnable can capture it.
            ASYNC_WORKER.post(new Runnable() {
                @Override
                public void run() {
                    CallbackFileHandler.super.publish(record);
                }
            });
        }

        @Override
        public void reportError(String msg, Exception ex, int code) {
            // The standard ErrorManager is told first, then the optional callback receives the
            // same message, exception and code.
            super.reportError(msg, ex, code);
            if (null != callback) {
                callback.onError(msg, ex, code);
            }
        }
    }

    public static class LogFormatter extends Formatter {
        public static final String LINE_SEPARATOR = System.getProperty("line.separator");

        public static final Map<Level, String> LEVEL_NAMES = new HashMap<>();

        static {
            LEVEL_NAMES.put(Level.FINE, "DEBUG");
            LEVEL_NAMES.put(Level.INFO, "INFO");
            LEVEL_NAMES.put(Level.WARNING, "WARN");
            LEVEL_NAMES.put(Level.SEVERE, "ERROR");
        }

        private LogFormatter() {
        }

        @Override
        public String format(LogRecord record) {
            // Builds one line per record as the timestamp, the level name, a colon, the message
            // and the platform line separator; a level missing from LEVEL_NAMES prints as "null".
            return TimeUtils.formatTime(record.getMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
                    + " " + LEVEL_NAMES.get(record.getLevel()) + ": "
                    + formatMessage(record) + LINE_SEPARATOR;
        }
    }

    /**
     * JDKLogger config
     */
    public static class Config {
        public String name;
        public java.util.logging.Level level;
        public int count;
        public int sizeLimit;
        /**
         * -1 means no retention was set; hasRetention, and with it isEnabled, stays false until a
         * value of zero or more is assigned.
         */
        public int retention = -1;
        public boolean disabled = false;

        /**
         * Sets the flag and returns the same value, so the call can be used inside an expression.
         */
        public static boolean markDisabled(Config cfg, boolean val) {
            cfg.disabled = val;
            return val;
        }

        public String getFilePath() {
            // MessageFormat puts 0 in place of {0}, so "x/tag_{0}.%g.log" becomes "x/tag_0.%g.log"
            // and %g is left for FileHandler rotation.
            return MessageFormat.format(name, 0);
        }

        public String getName() {
            return name;
        }

        public java.util.logging.Level getLevel() {
            return level;
        }

        public int getCount() {
            return count;
        }

        public int getSizeLimit() {
            return sizeLimit;
        }

        public int getRetention() {
            return retention;
        }

        /**
         * Checking retention explicitly has value or not.
         *
         * @return <code>true</code> if retention value not equals to negative value
         */
        public boolean hasRetention() {
            return retention > -1;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLevel(java.util.logging.Level level) {
            this.level = level;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
        }

        public void setRetention(int retention) {
            this.retention = retention;
        }
    }
}
