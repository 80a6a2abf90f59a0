package com.huawei.maps.businessbase.report.util.nav;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.util.NavBIReportUtil;

/**
 * Walking variant: event ids take the "walking_navigation_" prefix and travel mode is "2".
 */
public class WalkNavBIReport implements INavBIReport {
    @Override
    public void reportNavigateClickStart(String source) {
        // Sends the start event first, then sets travel mode "2". The deeplink path uses the same
        // mode.
        NavBIReportUtil.reportNavigateClickStart("walking_navigation_navigate_click_start",
            source);
        NavBIReportUtil.setTravelMode("2");
    }

    /**
     * Report data is cleared only after the crash event is sent, so the event can still use it.
     */
    @Override
    public void reportCrashExit() {
        NavBIReportUtil.reportCrashExit("walking_navigation_navigate_crash_exit");
        finishExitReport();
    }

    @Override
    public void reportKillExit(String description, long startTIme, long endTime) {
        MapBIReport.getInstance().reportKillExit("walking_navigation_navigate_kill_exit", description, startTIme, endTime);
        finishExitReport();
    }

    @Override
    public void reportNavigateClickDeeplink(String source) {
        NavBIReportUtil.reportNavigateClickDeeplink("walking_navigation_navigate_click_deeplink", source);
        NavBIReportUtil.setTravelMode("2");
    }

    @Override
    public void reportBaseMapDragZoom(String source) {
        NavBIReportUtil.reportBaseMapDragZoom("walking_navigation_basemap_drag_zoom", source);
    }

    /**
     * Final, so a subclass cannot skip clearing the report data after an exit event.
     */
    public final void finishExitReport() {
        NavBIReportUtil.clearNaviReportData();
    }
}
