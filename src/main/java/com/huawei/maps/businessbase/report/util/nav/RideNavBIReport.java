/*
 * Reports cycling-navigation analytics events under fixed cycling event names and sets travel mode
 * "3" for start and deeplink events. Crash and kill exits send their exit event, then clear the
 * shared navigation and intersection data through the proxy singleton.
 */
package com.huawei.maps.businessbase.report.util.nav;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.util.NavBIReportUtil;

public class RideNavBIReport implements INavBIReport {
    @Override
    public void reportNavigateClickStart(String source) {
        NavBIReportUtil.reportNaviAction(
            "cycling_navigation_navigate_click_start", source);
        // Travel mode is set only after the action has been reported.
        NavBIReportUtil.setTravelMode("3");
    }

    @Override
    public void reportCrashExit() {
        NavBIReportUtil.reportNaviFinish("cycling_navigation_navigate_crash_exit");
        finishExitReport();
    }

    @Override
    public void reportKillExit(String description, long startTIme, long endTime) {
        // Timestamps are forwarded unchanged; the proxy clears navigation data again after this
        // returns.
        MapBIReport.getInstance().reportNavKillExit("cycling_navigation_navigate_kill_exit", description, startTIme, endTime);
        finishExitReport();
    }

    @Override
    public void reportNavigateClickDeeplink(String source) {
        NavBIReportUtil.reportNaviAction("cycling_navigation_navigate_click_deeplink", source);
        NavBIReportUtil.setTravelMode("3");
    }

    @Override
    public void reportBaseMapDragZoom(String source) {
        NavBIReportUtil.reportNaviAction("cycling_navigation_basemap_drag_zoom", source);
    }

    /**
     * Final, so the post-exit clearing cannot be overridden.
     */
    public final void finishExitReport() {
        NavBIReportProxy.getInstance().clearNaviData();
    }
}
