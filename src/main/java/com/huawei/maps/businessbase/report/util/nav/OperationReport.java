/*
 * Sends navigation flow events to the DevOps reporter through a lazily created singleton. Each
 * event copies a parameter map into a builder and dispatches it. Crash exits record the current
 * time, the navigation type and the started state. Kill exits record the caller's description and
 * mode under the event "app_operation_flow".
 */
package com.huawei.maps.businessbase.report.util.nav;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.businessbase.report.MapDevOpsReport;

import java.util.HashMap;

public class OperationReport {
    public static OperationReport instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized OperationReport getInstance() {
        if (instance == null) {
            instance = new OperationReport();
        }
        return instance;
    }

    /**
     * 上报导航流程信息
     *
     * @param eventId   事件id
     * @param parameter 事件携带的参数
     */
    public void reportOperation(String eventId, HashMap<String, String> parameter) {
        MapDevOpsReport.ReportBuilder reportBuilder = MapDevOpsReport.newBuilder(eventId);
        reportBuilder.putAllParams(parameter);
        reportBuilder.build().dispatchReport();
    }

    /**
     * 导航异常退出
     */
    public void reportCrashExitFlow() {
        HashMap<String, String> parameter = new HashMap<>(3);
        // The crash description is the current epoch milliseconds turned into a string, and the
        // next two values use the same concatenation.
        parameter.put("description_crash_exit_navi", "" + System.currentTimeMillis());
        parameter.put("nav_mode", "" + NaviStateManager.getNaviType());
        parameter.put("nav_status", "" + NaviStateManager.isNaviStarted());
        reportOperation("app_operation_flow", parameter);
    }

    /**
     * 用户清理应用异常退出
     */
    public void reportKillExitFlow(String description, String navMode) {
        // Values go in as given, so a null description or mode is stored as null rather than
        // "null".
        HashMap<String, String> parameter = new HashMap<>(2);
        parameter.put("description_kill_exit_navi", description);
        parameter.put("nav_mode", navMode);
        reportOperation("app_operation_flow", parameter);
    }

}
