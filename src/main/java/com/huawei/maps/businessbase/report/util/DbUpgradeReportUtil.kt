/*
 * Builds and dispatches one report event named db_upgrade_event per call, carrying the upgrade
 * description, the app version read from the shared context, and the current and previous database
 * versions.
 */
package com.huawei.maps.businessbase.report.util

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.SystemUtil
import com.huawei.maps.businessbase.report.MapDevOpsReport

object DbUpgradeReportUtil {

    fun reportDbUpgradeEvent(dbUpgradeStr: String?, curDbVersion: String?, lastDbVersion: String?) {
        MapDevOpsReport.newBuilder("db_upgrade_event")
            .setDbUpgradeStr(dbUpgradeStr)
            .setAppVersion(SystemUtil.getVersionName(CommonUtil.getContext()))
            .setCurDbVersion(curDbVersion)
            .setLastDbVersion(lastDbVersion)
            .build()
            .dispatchReport()
    }
}
