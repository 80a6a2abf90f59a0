/*
 * Maps a selector to a report singleton: 0 gives the middle-platform manager, 1 the life-service
 * manager, and any other value the member-center manager.
 */
package com.huawei.lifeservice.basefunction.controller.report;

/**
 * 上报类工厂
 *
 */
public class ReportFactory {
    //指定具体的报告工具类
    public static IReport createReport(int reportMgr) {
        if (reportMgr == 0) {
            return ReportMiddlePlatformMgr.getInstance();
        } else if (reportMgr == 1) {
            return ReportLifeServicePlatformMgr.getInstance();
        } else {
            return ReportMemberCenterEventMgr.getInstance();
        }
    }
}
