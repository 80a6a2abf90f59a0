package com.huawei.hvi.ability.component.log;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.huawei.hvi.ability.component.init.LogConfig;
import com.huawei.hvi.ability.component.init.LogSizeConfig;
import com.huawei.hvi.ability.component.log.patch.LoggerPatch;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.jar.JarException;
import java.util.logging.Level;

/**
 * Application level logging, only encapsulated in the ability.
 */
public final class Logger {
    public static final String appDir = AppContext.getFilesPath();

    /**
     * Both roots start out equal. createLogger may replace only the alternative root.
     */
    public static String logRootDir = appDir + "/log";

    public static String logRootDirAlt = appDir + "/log";

    /**
     * recordThrowable keeps this at about LOG_LIMIT entries, keeping the newest.
     */
    public static final Queue<Throwable> pendingErrors = new ConcurrentLinkedQueue<>();

    private static final int LOG_LIMIT = 20;

    public static String infoKey;

    public static String errorKey;

    public static String debugKey;

    public static Map<String, ILog> logsByKey = new HashMap<>();

    /**
     * The thresholds are: verbose at 0, debug and timestamped at 1 or below, warn at 2 or below,
     * info and error at 3 or below. The default of 4 suppresses all of them.
     */
    public static int logLevel = 4;

    public static int sdkLogLevel = 4;

    public static LogSizeConfig mainSizeConfig = LogSizeConfig.createDefault();

    public static LogSizeConfig debugSizeConfig = LogSizeConfig.createDefault();

    public static LogSizeConfig errorSizeConfig = LogSizeConfig.createDefault();

    public static FileHandlerCallback fileCallback;

    public static ILog customLog;

    public static ILogCollect collector;

    public static String tagPrefix;

    /**
     * Throwable recorder to prevent overflow memory
     *
     * @param error error exception
     */
    public static void recordThrowable(Throwable error) {
        if (null == error) {
            return;
        }

        // The oldest entry is dropped first, so the queue keeps the most recent throwables.
        if (pendingErrors.size() >= LOG_LIMIT) {
            pendingErrors.remove();
        }
        pendingErrors.add(error);
    }

    /**
     * Health log
     *
     * @param tag TAG for this so that to easier logs search
     * @param msg message
     */
    public static void logHealth(String tag, Object msg) {
        logTimestamped("HLTH", tag, msg);
    }

    public static void logTimestamped(String type, String tag, Object msg) {
        if (logLevel <= 1 && logsByKey.get(debugKey) != null) {
            String rec = String.format(Locale.ENGLISH, "[%d]", System.currentTimeMillis());
            // The full message goes to the debug log. The info log gets only a "See[millis]"
            // marker that points to it.
            logsByKey.get(debugKey).debug(type + ":" + tag, rec + msg);
            logsByKey.get(infoKey).printInfo(type + ":" + tag, "See" + rec, false);
        }
    }

    /**
     * Listed types map to fixed text, so their message and stack trace are not logged. Returns
     * null for any other type and for null.
     */
    public static String describeException(Object msg) {
        if (msg instanceof FileNotFoundException) {
            return "File is not legal ";
        }
        if (msg instanceof ConcurrentModificationException) {
            return "Illegal operation";
        }
        if (msg instanceof SQLException) {
            return "Sql exception";
        }
        if (msg instanceof JsonParseException) {
            return "Json convert exception";
        }
        if (msg instanceof MissingResourceException) {
            return "Resource is missing.";
        }
        if (msg instanceof JarException) {
            return "Error occurred while reading or writing a JAR file.";
        }
        if (msg instanceof OutOfMemoryError) {
            return "No more memory could be made available.";
        }
        if (msg instanceof StackOverflowError) {
            return "Stack overflow occurs because an application recurses too deeply.";
        }
        if (msg != null && "java.security.acl.NotOwnerException".equals(msg.getClass().getName())) {
            return "Modification principal is not the owner of the object.";
        }
        if (msg instanceof BindException) {
            return "Exception occurred while binding a socket to a local address and port.";
        }
        if (msg instanceof SocketTimeoutException) {
            return "Socket timeout exception";
        }
        return null;
    }

    /**
     * Error log
     *
     * @param tag TAG for this so that to easier logs search
     * @param msg message
     */
    public static void logError(String tag, Throwable msg) {
        if (logLevel <= 3 && logsByKey.get(errorKey) != null) {
            String typeName = describeException(msg);
            if (typeName != null) {
                // Known types are logged at info level with the fixed text only, and the collector
                // is not called.
                logsByKey.get(errorKey).info(tagPrefix + ":" + tag, typeName);
            } else {
                // Other throwables are logged at error level, and their stack trace also goes to
                // the collector.
                logsByKey.get(errorKey).error(tagPrefix + ":" + tag, msg);
                if (collector != null) {
                    collector.collect(tag, Log.getStackTraceString(msg));
                }
            }
        }
    }

    /**
     * Verbose log
     *
     * @param tag TAG for this so that to easier logs search
     * @param msg message
     */
    public static void logVerbose(String tag, Object msg) {
        // A custom log takes over completely, skipping logLevel and tagPrefix. logError and
        // logException never use it.
        if (customLog != null) {
            customLog.verbose(tag, msg);
            return;
        }
        if (logLevel <= 0 && logsByKey.get(infoKey) != null) {
            // If tagPrefix is null, the tag becomes "null:tag".
            logsByKey.get(infoKey).verbose(tagPrefix + ":" + tag, msg);
        }
    }

    /**
     * Info log
     *
     * @param tag TAG for this so that to easier logs search
     * @param msg message
     */
    public static void logInfo(String tag, Object msg) {
        if (customLog != null) {
            customLog.info(tag, msg);
            return;
        }
        if (logLevel <= 3 && logsByKey.get(infoKey) != null) {
            String typeName = describeException(msg);
            if (typeName != null) {
                logsByKey.get(infoKey).info(tagPrefix + ":" + tag, typeName);
            } else {
                logsByKey.get(infoKey).info(tagPrefix + ":" + tag, msg);
                if (collector != null) {
                    collector.collect(tag, String.valueOf(msg));
                }
            }
        }
    }

    /**
     * log format exception
     * @param tag TAG for this so that to easier logs search
     * @param desc give description
     * @param e msg
     */
    public static void logException(String tag, String desc, Throwable e) {
        if (logLevel <= 3 && logsByKey.get(infoKey) != null) {
            // The throwable is recorded only when the info log exists and logLevel allows info.
            recordThrowable(e);
            String typeName = describeException(e);
            if (typeName != null) {
                logsByKey.get(infoKey).info(tagPrefix + ":" + tag, desc + " : " + typeName);
            } else {
                logsByKey.get(infoKey).printException(tagPrefix + ":" + tag, desc, e);
                if (collector != null) {
                    collector.collect(tag, desc);
                }
            }
        }
    }

    /**
     * Get recorded errors queue
     *
     * @return pending errors
     */
    @NonNull
    public static Queue<Throwable> getPendingErrors() {
        return pendingErrors;
    }


    /**
     * Get log root path.
     *
     * @return log directory path of this SDK(no file the separator "/" at end)
     */
    public static String getLogDir() {
        return logRootDir;
    }

    /**
     * Build log path for the specified sub paths. A separator "/" is
     * added before each sub path that does not start with one.
     *
     * @param useAlt indicator for using alternative path of not
     * @param subs   sub paths
     * @return full log path
     */
    public static String buildLogPath(boolean useAlt,  String ... subs) {
        String rt = useAlt ? logRootDirAlt : logRootDir;
        StringBuilder sb = new StringBuilder(rt);
        // A null or empty subs list adds nothing, and empty entries are skipped. ("a_log",
        // "a_{0}.%g.log") gives root + "/a_log/a_{0}.%g.log".
        for (int i = 0, len = (null == subs ? 0 : subs.length); i < len; i++) {
            if (TextUtils.isEmpty(subs[i])) {
                continue;
            }
            if (!subs[i].startsWith("/")) {
                sb.append("/");
            }
            sb.append(subs[i]);
        }

        return sb.toString();
    }

    /**
     * Debug log
     *
     * @param tag TAG for this so that to easier logs search
     * @param msg message
     */
    public static void logDebug(String tag, Object msg) {
        if (customLog != null) {
            customLog.debug(tag, msg);
            return;
        }
        if (logLevel <= 1 && logsByKey.get(infoKey) != null) {
            logsByKey.get(infoKey).debug(tagPrefix + ":" + tag, msg);
        }
    }

    /**
     * Configure the SDK logger
     *
     * @param pid      retention value of the logger
     * @param key      key of the sub-sdk
     * @param disabled indicator for disabling the logger or not
     * @param l        JDK logger
     */
    public static synchronized void configureLogger(int pid, String key, boolean disabled, ILog l) {
        ILog jl = l;
        if (null == l) {
            jl = logsByKey.get(key);
        }
        if (jl instanceof JDKLogger) {
            JDKLogger ll = (JDKLogger) jl;
            // If the flag is unchanged, this returns early, so retention and sizes stay as they
            // were and no handler is reopened.
            if (ll.getConfig().isDisabled() == disabled) {
                return;
            }
            ll.getConfig().setRetention(pid);
            ll.getConfig().setDisabled(disabled);

            // Only a newly passed logger gets these sizes. The info-key and error-key checks below
            // run afterwards and override them when the key matches.
            if (null != l) {
                if (sdkLogLevel == 0) {
                    ll.getConfig().setCount(10); // 10 means max seq: 0~9
                    ll.getConfig().setSizeLimit(4 * 1024 * 1024); // 4M
                } else {
                    ll.getConfig().setCount(mainSizeConfig.getCount());
                    ll.getConfig().setSizeLimit(mainSizeConfig.getMaxSize());
                }
            }
            if (StringUtils.equalsSafe(infoKey, key)) {
                if (logLevel == 0) {
                    ll.getConfig().setCount(10); // 10 means max seq: 0~9
                    ll.getConfig().setSizeLimit(4 * 1024 * 1024); // 4M
                } else {
                    ll.getConfig().setCount(debugSizeConfig.getCount());
                    ll.getConfig().setSizeLimit(debugSizeConfig.getMaxSize());
                }
            }
            if (StringUtils.equalsSafe(errorKey, key)) {
                // At logLevel 0 the error logger keeps whatever sizes it already had.
                if (logLevel != 0) {
                    ll.getConfig().setCount(errorSizeConfig.getCount());
                    ll.getConfig().setSizeLimit(errorSizeConfig.getMaxSize());
                }
            }
            // re-apply config
            ll.setupHandler();
        }
    }

    /**
     * Returns the logging level
     *
     * @return <code>true</code> means is this running in TESTING mode
     */
    public static boolean isVerbose() {
        return logLevel <= 0;
    }

    /**
     * Warning log with TAG
     *
     * @param tag TAG for this so that to easier logs search
     * @param msg message to be logged
     */
    public static void logWarn(String tag, Object msg) {
        if (customLog != null) {
            customLog.warn(tag, msg);
            return;
        }

        if (logLevel <= 2 && logsByKey.get(infoKey) != null) {
            logsByKey.get(infoKey).warn(tagPrefix + ":" + tag, msg);
        }
    }

    /**
     * Create logger instance
     *
     * @param info log information
     * @return newly created logger
     */
    public static synchronized ILog createLogger(LogConfig info) {
        mainSizeConfig = info.getSizeConfig();
        sdkLogLevel = info.getLevel();
        if (StringUtils.isNotBlank(info.getPath())) {
            logRootDirAlt = info.getPath();
        }
        // This path is the logger name, the OPEN_HANDLERS key and the key for configureLogger.
        String sdkLogName = buildLogPath(true, info.getTag() + "_log", info.getTag() + "_{0}.%g.log");

        LoggerPatch.cleanWorkspacesAsync(sdkLogName);

        JDKLogger.Config config = new JDKLogger.Config();
        config.setName(sdkLogName);
        config.setLevel(Level.ALL);
        // configureLogger replaces this 2 MiB limit and the count below whenever it proceeds past
        // its flag check.
        config.setSizeLimit(2 * 1024 * 1024); // 2M
        config.setCount(4); // 4 means max seq: 0~3
        JDKLogger logger = new JDKLogger(config, fileCallback);
        // If info.isEnabled() is false, it equals the default flag, so this returns at once and
        // the logger never opens a file.
        configureLogger(info.getPid(), sdkLogName, info.isEnabled(), logger);

        return logger;
    }

}
