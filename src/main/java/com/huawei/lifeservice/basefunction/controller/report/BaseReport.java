/*
 * Gives reports a background thread: initReportThread starts a HandlerThread named after the
 * subclass and binds handler to its looper. handler is null until then, and each call starts
 * another thread.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * BaseReport
 *
 */
public abstract class BaseReport<T> implements IReport<T> {
    public Handler handler;

    public IReport initReportThread(Context context) {
        HandlerThread handlerThread = new HandlerThread(
                "Report_Log_Thread " + getClass().getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        return this;
    }
}
