/*
 * Reports driving-navigation analytics events by passing fixed driving event names, and a source
 * from the caller, to the shared reporting utilities. Start and deeplink events also set travel
 * mode "0". Crash and kill exits send a finish or kill-exit event and then clear the shared
 * navigation and intersection data through the proxy singleton.
 */
package com.huawei.maps.businessbase.report.util.nav;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.util.NavBIReportUtil;

/**
 * @desc 驾车导航埋点上报类
 */
public class DriveNavBIReport implements INavBIReport {

    @Override
    public void reportNavigateClickStart(String source) {
        NavBIReportUtil.reportNaviAction("navigation_navigate_click_start",
            source);
        NavBIReportUtil.setTravelMode("0");
    }

    @Override
    public void reportCrashExit() {
        NavBIReportUtil.reportNaviFinish("navigation_navigate_crash_exit");
        finishExitReport();
    }

    @Override
    public void reportKillExit(String description, long startTIme, long endTime) {
        // The timestamps are passed through unchanged; when this is called via the proxy, the
        // proxy clears the navigation data again after it returns.
        MapBIReport.getInstance().reportNavKillExit("navigation_navigate_kill_exit", description, startTIme, endTime);
        finishExitReport();
    }

    @Override
    public void reportNavigateClickDeeplink(String source) {
        NavBIReportUtil.reportNaviAction("navigation_navigate_click_deeplink", source);
        NavBIReportUtil.setTravelMode("0");
    }

    @Override
    public void reportBaseMapDragZoom(String source) {
        NavBIReportUtil.reportNaviAction("navigation_basemap_drag_zoom", source);
    }

    /**
     * Final, so a subclass cannot replace the clearing that follows each exit report.
     */
    public final void finishExitReport() {
        NavBIReportProxy.getInstance().clearNaviData();
    }
}
