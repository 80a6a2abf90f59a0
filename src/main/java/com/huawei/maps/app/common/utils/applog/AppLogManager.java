package com.huawei.maps.app.common.utils.applog;

/**
 * Holds the app log settings and the one listener that receives reported log lines
 * (LogM.sendAppLog hands warnings and errors to it through the reporter).
 */
public final class AppLogManager {

    private static final AppLogManager INSTANCE = new AppLogManager();

    private static final String LOG_DIR_NAME = "Log";

    private String listenerName;

    private AppLogReporter appLogReporter;

    private String ignoredTags = "";

    private AppLogManager() {
    }

    public static AppLogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Receives one reported log line.
     */
    public interface LogListener {
        void onLog(String tag, String line);
    }

    /**
     * Reports one tagged message.
     */
    public interface AppLogReporter {
        void report(String tag, String msg);
    }

    public synchronized void addLogListener(String name, LogListener listener) {
        listenerName = name;
        appLogReporter = listener == null ? null : listener::onLog;
    }

    public synchronized void removeLogListener() {
        listenerName = null;
        appLogReporter = null;
    }

    public synchronized AppLogReporter getAppLogReporter() {
        return appLogReporter;
    }

    public synchronized String getIgnoredTags() {
        return ignoredTags;
    }

    public String getLogDirName() {
        return LOG_DIR_NAME;
    }

    public String getLogServerPath() {
        return listenerName == null ? "" : listenerName;
    }
}
