/*
 * Writes tagged log lines to a set of rotating text files under one shared lock. init stores the
 * settings, and every write filters by level, rolls the files when log_0.txt is full and appends
 * one timestamped line.
 */
package com.huawei.maps.app.common.utils.applog;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log file writer. Lines at or above the configured level go to rolling files
 * (log_0.txt is the newest) under the log path, each file up to fileSize KB, at most fileCount files.
 */
public final class AppLogApi {

    public static final int LEVEL_DEBUG = 0;

    public static final int LEVEL_INFO = 1;

    public static final int LEVEL_ERROR = 2;

    /**
     * Guards param and every file operation, so lines from different threads never interleave in a
     * file.
     */
    private static final Object LOCK = new Object();

    private static Param param;

    private AppLogApi() {
    }

    /**
     * Log settings: level, folder, size of one file in KB and how many files are kept.
     */
    public static class Param {
        private int logLevel = LEVEL_INFO;

        private String logPath;

        private int fileSize = 1024;

        private int fileCount = 1;

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public void setLogPath(String logPath) {
            this.logPath = logPath;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileCount(int fileCount) {
            this.fileCount = fileCount;
        }
    }

    public static void init(Context context, Param logParam) {
        if (logParam.logPath == null && context != null) {
            // With no path set, logs go to a folder inside the app's files directory.
            logParam.logPath = context.getFilesDir() + File.separator + AppLogManager.getInstance().getLogDirName();
        }
        synchronized (LOCK) {
            param = logParam;
        }
    }

    public static void debug(String tag, String msg) {
        write(LEVEL_DEBUG, "D", tag, msg);
    }

    public static void info(String tag, String msg) {
        write(LEVEL_INFO, "I", tag, msg);
    }

    public static void error(String tag, String msg) {
        write(LEVEL_ERROR, "E", tag, msg);
    }

    private static void write(int level, String levelName, String tag, String msg) {
        synchronized (LOCK) {
            // A level below the configured one is dropped: with the default INFO, debug (0 < 1)
            // writes nothing.
            if (param == null || param.logPath == null || level < param.logLevel) {
                return;
            }
            File dir = new File(param.logPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            File current = new File(dir, "log_0.txt");
            // The size check comes before the write, so a file may end up one line over the limit.
            // A fileSize of 1024 allows 1,048,576 bytes.
            if (current.length() >= param.fileSize * 1024L) {
                roll(dir);
            }
            String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
            // Opens in append mode as UTF-8, and the try-with-resources block closes the stream
            // even when the write fails.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(current, true), StandardCharsets.UTF_8)) {
                writer.write(time + " " + levelName + "/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                android.util.Log.e("AppLogApi", "write log failed");
            }
        }
    }

    private static void roll(File dir) {
        // A fileCount below 1 is treated as 1; log_0.txt is then deleted and started afresh.
        int count = Math.max(param.fileCount, 1);
        File oldest = new File(dir, "log_" + (count - 1) + ".txt");
        if (oldest.exists() && !oldest.delete()) {
            return;
        }
        // Renames from the oldest index down, so no file overwrites one not yet moved. With 3
        // files: log_2 is deleted, log_1 becomes log_2 and log_0 becomes log_1. A failure stops
        // the roll, and the line then goes to the existing log_0.txt.
        for (int i = count - 2; i >= 0; i--) {
            File file = new File(dir, "log_" + i + ".txt");
            if (file.exists() && !file.renameTo(new File(dir, "log_" + (i + 1) + ".txt"))) {
                return;
            }
        }
    }
}
