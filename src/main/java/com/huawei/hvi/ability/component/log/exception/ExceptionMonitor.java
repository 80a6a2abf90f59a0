/*
 * Builds the JSON crash report returned by ExceptionExtInfoCallback. The report always carries the
 * recent Activity events from ActivityMonitor. It then adds one entry per registered monitor whose
 * canHandle accepts the throwable, keyed by that monitor's getName. If no monitor accepts it, the
 * logger's pending errors are added instead, so monitor output and that list never appear
 * together.
 */
package com.huawei.hvi.ability.component.log.exception;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.component.log.custom.GetCrashExtInfoCallback;
import com.huawei.hvi.ability.util.GsonUtils;
import com.huawei.hvi.ability.util.HwJsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 异常监控
 *
 */
public class ExceptionMonitor {
    /**
     * Checked in insertion order by buildReportJson; the static block registers the OOM monitor
     * and the RemoteServiceException monitor.
     */
    @NonNull
    public static final List<IExceptionMonitor> monitors = new ArrayList<>();

    // 初始化添加异常监控器
    static {
        // OutOfMemoryError
        monitors.add(new OOMExceptionMonitor());
        // RemoteServiceException
        monitors.add(new RemoteServiceExceptionMonitor());
        // 请在此处添加监控
    }

    public static String buildReport(Throwable throwable) {
        return buildReportJson(throwable);
    }

    public static String buildReportJson(@NonNull Throwable throwable) {
        HwJsonObject report = new HwJsonObject();
        report.put("ActivityMessage", ActivityMonitor.dumpRecords());
        boolean recordWatched = false;
        for (IExceptionMonitor watcher : monitors) {
            if (watcher != null && watcher.canHandle(throwable)) {
                report.put(watcher.getName(), watcher.buildInfo(throwable));
                recordWatched = true;
            }
        }

        // Reached only when no monitor matched; an empty pending queue adds no Last Error key at
        // all.
        if (!recordWatched) {
            final List<String> errors = new ArrayList<>();
            final Queue<Throwable> pendingErrors = Logger.getPendingErrors();
            if (pendingErrors.size() > 0) {
                for (Throwable error : pendingErrors) {
                    if (error != null) {
                        errors.add(describeThrowable(error));
                    }
                }
                report.put("Last Error", errors);
            }
        }

        return GsonUtils.toJson(report);
    }

    public static String describeThrowable(Throwable throwable) {
        // Joins the parts with a full-width colon, e.g. java.lang.IllegalStateException：closed; a
        // null message prints as null.
        return throwable.getClass().getName() + "：" + throwable.getMessage();
    }

    /**
     * 异常扩展信息回调
     *
     */
    public static class ExceptionExtInfoCallback implements GetCrashExtInfoCallback {

        @Override
        public String getExtInfo(@NonNull Throwable throwable) {
            return buildReport(throwable);
        }
    }
}
