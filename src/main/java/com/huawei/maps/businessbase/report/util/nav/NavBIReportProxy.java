/*
 * Forwards each navigation report call to a replaceable delegate, chosen per travel mode by
 * setDelegate. It logs a warning and does nothing while no delegate is set. A crash exit is
 * reported only when NaviData says data is reportable. Crash and kill exits both end by clearing
 * NaviData and the intersection data. Mode checks test the delegate's concrete class.
 */
package com.huawei.maps.businessbase.report.util.nav;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.NaviData;

public class NavBIReportProxy implements INavBIReport {
    /**
     * 唯一实例
     */
    public static volatile NavBIReportProxy sInstance;

    /**
     * 代理实例
     */
    public INavBIReport mNavBIReport;

    /**
     * 获取NavBIReportProxy实例
     *
     * @return NavBIReportProxy实例对象
     */
    public static NavBIReportProxy getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (sInstance == null) {
            synchronized (NavBIReportProxy.class) {
                if (sInstance == null) {
                    sInstance = new NavBIReportProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passing null turns every report method into a logged no-op.
     */
    public void setDelegate(INavBIReport navBIReport) {
        mNavBIReport = navBIReport;
    }

    @Override
    public void reportNavigateClickStart(String callPoint) {
        if (mNavBIReport == null) {
            LogM.logWarning("NavBIReportProxy", "mNavBIReport is null.");
            return;
        }
        mNavBIReport.reportNavigateClickStart(callPoint);
    }

    @Override
    public void reportBaseMapDragZoom(String type) {
        if (mNavBIReport == null) {
            LogM.logWarning("NavBIReportProxy", "mNavBIReport is null.");
            return;
        }
        mNavBIReport.reportBaseMapDragZoom(type);
    }

    @Override
    public void reportCrashExit() {
        if (mNavBIReport == null) {
            LogM.logWarning("NavBIReportProxy", "mNavBIReport is null.");
            return;
        }
        // 仅在存在导航数据时上报
        if (NaviData.getInstance().isReportable()) {
            // Clearing only after the report keeps the navigation data available while the
            // delegate builds its event.
            mNavBIReport.reportCrashExit();
            clearNaviData();
        }
    }

    @Override
    public void reportKillExit(String description, long abnormalStartTime, long abnormalEndTime) {
        if (mNavBIReport == null) {
            LogM.logWarning("NavBIReportProxy", "mNavBIReport is null.");
            return;
        }
        // Unlike crash exit, there is no isReportable check here, so the kill exit is reported
        // even without navigation data.
        mNavBIReport.reportKillExit(description, abnormalStartTime, abnormalEndTime);
        clearNaviData();
    }

    @Override
    public void reportNavigateClickDeeplink(String callPoint) {
        if (mNavBIReport == null) {
            LogM.logWarning("NavBIReportProxy", "mNavBIReport is null.");
            return;
        }
        mNavBIReport.reportNavigateClickDeeplink(callPoint);
    }

    public boolean isDriveNav() {
        // True for DriveNavBIReport or any subclass of it; false when no delegate is set.
        return mNavBIReport != null && mNavBIReport instanceof DriveNavBIReport;
    }

    public boolean isWalkNav() {
        return mNavBIReport != null && mNavBIReport instanceof WalkNavBIReport;
    }

    /**
     * Final and called by the delegates' finishExitReport, so both kinds of data are always reset
     * together.
     */
    public final void clearNaviData() {
        LogM.logInfo("NavBIReportProxy", "clear navi and intersection data");
        NaviData.getInstance().clear();
        MapBIDataHelper.getInstance().clearIntersectionData();
    }
}
