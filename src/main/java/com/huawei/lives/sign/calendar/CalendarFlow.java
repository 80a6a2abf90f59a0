/*
 * Re-creates the daily calendar reminder when dispatcher event 42 arrives and the configured
 * calendar URL has changed. attach registers for the event, handleEvent hands the work to
 * GlobalExecutor, and syncCalendar checks in order that a last URL is already stored, that
 * calendar permission is granted, and that the current config URL is non-empty and differs from
 * the stored one. It then queries the reminder through CalendarManager and adds it again only when
 * the query left a non-empty event JSON, which also records the new URL.
 */
package com.huawei.lives.sign.calendar;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

public class CalendarFlow extends Flow implements Dispatcher.Handler {

    private static final String TAG = "CalendarFlow";

    /**
     * Returns true when it stops early at one of the checks; false only means the asynchronous
     * query was started, not that the reminder was re-added.
     */
    private boolean syncCalendar() {
        String lastUrl = LivesSpManager.getInstance().getCalendarLastUrl();
        if (StringUtils.isEmpty(lastUrl)) {
            Logger.debugObject(TAG, "last url is empty.");
            return true;
        }
        boolean isPermission = PermissionManager.isModuleGranted(Module.CALENDAR);
        if (!isPermission) {
            Logger.info(TAG, "refreshSwitch is not has calendar permission.");
            return true;
        }
        String calendarUrl = ActiveConfigCache.getInstance().getCalendar();
        Logger.debugObject(TAG, "calendarUrl is : " + calendarUrl);
        if (StringUtils.isEmpty(calendarUrl) || calendarUrl.equals(lastUrl)) {
            Logger.debugObject(TAG, "calendarUrl is equals last.");
            return true;
        }
        // queryReminder writes the found rows to LivesSpManager as JSON before completing true, so
        // the read below sees this query's result; an empty string means the mapped event is gone
        // and nothing is re-added.
        CalendarManager.queryReminder().thenAccept(new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(Promise.Result<Boolean> result) {
                if (result == null || !result.getResult()) {
                    Logger.info(TAG, "query calendar is failed.");
                    return;
                }
                Logger.debugObject(TAG, "query calendar is success.");
                String json = LivesSpManager.getInstance().getCalendarQueryRes();
                if (StringUtils.isEmpty(json)) {
                    Logger.info(TAG, "query calendar is success, close.");
                } else {
                    Logger.info(TAG, "query calendar is success, open.");
                    CalendarManager.addDailyReminder();
                }
            }
        });

        return false;
    }

    @Override
    public void handleEvent(int event, Object extra) {
        Logger.warn(TAG, "handleEvent: event -- " + event);
        switch (event) {
            case 42:
                // syncCalendar reads preferences and queries the calendar provider, so it runs on
                // the executor instead of the dispatching thread.
                GlobalExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        syncCalendar();
                    }
                });
                break;
        }
    }

    @Override
    public void attach(Dispatcher dispatcher) {
        // Only event 42 is registered, matching the single case in handleEvent.
        dispatcher.registerHandler(this, 42);
    }
}
