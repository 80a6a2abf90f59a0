/*
 * Treats a throwable as out-of-memory when an OutOfMemoryError appears within the first ten links
 * of its cause chain. If that error's message mentions pthread_create, the report lists all live
 * thread names. Otherwise it falls back to ActivityMonitor's weakly held activity list.
 */
package com.huawei.hvi.ability.component.log.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * OOMExceptionMonitor
 *
 */
public class OOMExceptionMonitor implements IExceptionMonitor {

    @Override
    public boolean canHandle(@NonNull Throwable throwable) {
        OutOfMemoryError error = findOutOfMemoryError(throwable);
        return error != null;
    }

    @Override
    public String buildInfo(@NonNull Throwable throwable) {
        OutOfMemoryError error = findOutOfMemoryError(throwable);
        if (error != null) {
            String message = error.getMessage();
            // A pthread_create message marks a failure to start a thread, so thread names are
            // reported instead of activities.
            if (message != null && message.contains("pthread_create")) {
                return getThreadNames();
            }
        }
        return getActivityDump();
    }

    @Override
    public String getName() {
        return "OOMExceptionMonitor";
    }

    public final String getActivityDump() {
        return ActivityMonitor.dumpActivities();
    }

    @Nullable
    public final OutOfMemoryError findOutOfMemoryError(Throwable throwable) {
        Throwable cause = throwable;
        // Caps the walk at ten throwables, which also ends the loop if a cause chain refers back
        // to itself.
        int depth = 10;
        while (cause != null && depth > 0) {
            if (cause instanceof OutOfMemoryError) {
                return (OutOfMemoryError) cause;
            }

            cause = cause.getCause();
            depth--;
        }

        return null;
    }

    /**
     * 获取线程名称
     * @return 线程名称列表
     */
    public final String getThreadNames() {
        boolean isFirstThread = true;
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (Thread thread : threadSet) {
            if (thread == null) {
                continue;
            }

            // Joins names with commas and no trailing separator, e.g. main,FinalizerDaemon.
            if (!isFirstThread) {
                stringBuilder.append(",");
            }
            stringBuilder.append(thread.getName());
            isFirstThread = false;
        }

        return stringBuilder.toString();
    }
}
