/*
 * Forwards app log lines as DevOps reports while a report-log switch is on. startReportLog sets
 * the offline flag, stores "Y" in map config and registers a listener with AppLogManager. Each log
 * line is posted to the async handler, stamped with the current time and dispatched as a
 * map_report_log event. stopReportLog clears the flag, stores "N" and removes the listener. The
 * single instance comes from ReportLogHolder, which builds it when that holder class is first
 * loaded.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.applog.AppLogManager;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.report.MapDevOpsReport;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportLogHelper {

    public SimpleDateFormat dateFormat;

    private ReportLogHelper() {
    }

    public static synchronized ReportLogHelper getInstance() {
        return ReportLogHolder.getInstance();
    }

    private void postLogLine(String tag, String line) {
        AsyncHandlerUtil.getInstance().post(() -> writeLogLine(tag, line));
    }

    private void writeLogLine(String tag, String line) {
        // The line sent is a time stamp, one space, then tag, colon and line; for example, tag T
        // and line L give "<time> T:L".
        reportLog(this.getDateFormat().format(new Date()) + " " + tag + ":" + line);
    }

    /**
     * report log
     *
     * @param log log to report
     */
    public static void reportLog(String log) {
        MapDevOpsReport.newBuilder("map_report_log").setLog(log).build().dispatchReport();
    }

    public final SimpleDateFormat getDateFormat() {
        // Created lazily on first use and then reused by every later write.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        }
        return dateFormat;
    }

    /**
     * start report log
     */
    public void startReportLog() {
        // The offline-flag check keeps a second start from registering the listener or writing the
        // config again.
        if (AGCSwitchUtil.isReportLogDisabledForUuid() && !SettingUtil.getInstance().isOfflineFlag()) {
            SettingUtil.getInstance().setOfflineFlag(true);
            updateReportLogSwitchState("Y");
            LogM.logWarning(ReportLogHelper.class.getSimpleName(), "startReportLog");
            AppLogManager.getInstance().addLogListener("MapHiAnalytics", this::postLogLine);
        }
    }

    /**
     * stop report log
     */
    public void stopReportLog() {
        if (SettingUtil.getInstance().isOfflineFlag()) {
            SettingUtil.getInstance().setOfflineFlag(false);
            updateReportLogSwitchState("N");
        }
        // The listener is removed even when the flag was already clear.
        AppLogManager.getInstance().removeLogListener();
        LogM.logWarning(ReportLogHelper.class.getSimpleName(), "stopReportLog");
    }

    /**
     * updateReportLogSwitchState
     *
     * @param state state
     */
    public void updateReportLogSwitchState(String state) {
        LogM.logWarning(ReportLogHelper.class.getSimpleName(), "updateReportLogSwitchState:" + state);
        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(1046);
        mapConfigData.setBusinessData(state);
        MapConfigDataTools.getInstance().put(mapConfigData);
    }


    public static class ReportLogHolder {
        public static final ReportLogHelper instance = new ReportLogHelper();

        public static ReportLogHelper getInstance() {
            return instance;
        }
    }
}
