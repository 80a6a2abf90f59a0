/*
 * Turns a Throwable into an event on the global event bus. sendExceptionEvent formats the stack
 * trace as text and puts the error's toString and that text into an EventMessage under fixed extra
 * keys. It logs both and posts the message for subscribers of the database init error tag.
 */
package com.huawei.hvi.ability.component.db.manager.report;

import com.huawei.hvi.ability.component.eventbus.EventMessage;
import com.huawei.hvi.ability.component.eventbus.GlobalEventBus;
import com.huawei.hvi.ability.component.log.Logger;

/**
 * DatabaseReportManager
 *
 */
public final class DatabaseReportManager {
    public static final DatabaseReportManager instance = new DatabaseReportManager();

    /**
     * getInstance
     *
     * @return DatabaseReportManager
     */
    public static DatabaseReportManager getInstance() {
        return instance;
    }

    /**
     * sendExceptionEvent
     *
     * @param error Error,throwable.
     */
    public void sendExceptionEvent(Throwable error) {
        // A null error sends nothing, so subscribers never receive an event without its extras.
        if (error == null) {
            Logger.logWarn("DatabaseReportManager", "sendExceptionEvent, error is null");
            return;
        }
        Logger.logDebug("DatabaseReportManager", "sendExceptionEvent");
        StringBuilder sb = new StringBuilder();
        // Writes one line per frame, each starting with a tab and "at " and ending with the
        // platform line separator; a trace of two frames gives two such lines.
        for (StackTraceElement s : error.getStackTrace()) {
            sb.append("\tat ").append(s).append(System.lineSeparator());
        }

        EventMessage message = new EventMessage();
        // Subscribers match on this exact tag string, so changing it stops delivery to them.
        message.setTag("com.huawei.hvi.ability.component.db.manager.base.constant.DbEvent.ACTION_DATABASE_INIT_ERROR");
        String exceptionMsg = error.toString();
        String stackString = sb.toString();
        message.putString("extra_err_brief_msg", exceptionMsg);
        message.putString("extra_err_stack_trace", stackString);

        // Joins the brief message and the trace only for the log; the event carries them as two
        // separate extras.
        String errMsg = exceptionMsg + System.lineSeparator() + stackString;
        Logger.logInfo("DatabaseReportManager", "sendExceptionEvent:" + errMsg);
        GlobalEventBus.getInstance().getPublisher().post(message); //发送eventbus事件
    }
}
