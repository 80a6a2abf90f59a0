/*
 * Sends three BI events through the MapBIReportClient builder chain. One is a
 * navigation-simulation result; the other two compare the account country code with the service
 * country code or the current country code. Each call builds one event, adds device info and the
 * current MapBIReport session id, and reports it at once. Nothing is kept between calls.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

public class CommentBIReportUtil {

    /**
     * The simulation type is read from NaviStateManager when the report is built, so call this
     * while the navigation type it describes is still current; no report type is set for this
     * event.
     */
    public static void reportNavigationSimulation(String simulationResult, String simulationCompleted) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_NAVIGATION_SIMULATION).addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setSimulationResult(simulationResult)
            .setSimulationCompleted(simulationCompleted)
            .setSimulationType(String.valueOf(NaviStateManager.getNaviType()))
            .build().reportEvent();
    }

    /**
     * Sent with report type 1. isSameCode is passed through as the caller computed it and is not
     * checked against the two codes.
     */
    public static void reportOperationEntityCode(String accountCountryCode, String serviceCountryCode, String isSameCode) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_OPERATION_ENTITY_CODE_INFO)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setAccountCountryCode(accountCountryCode)
                .setServiceCountryCode(serviceCountryCode)
                .setIsSameCode(isSameCode)
                .setReportType(1)
                .build().reportEvent();
    }

    /**
     * Differs from reportOperationEntityCode only in the event id and in carrying the current
     * country code where that method carries the service country code.
     */
    public static void reportServiceCountryChange(String accountCountryCode, String currentCountryCode, String isSameCode) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_SERVICE_COUNTRY_INFO_CHANGE)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setAccountCountryCode(accountCountryCode)
                .setCurrentCountryCode(currentCountryCode)
                .setIsSameCode(isSameCode)
                .setReportType(1)
                .build().reportEvent();
    }
}
