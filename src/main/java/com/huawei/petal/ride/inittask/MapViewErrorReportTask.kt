/*
 * Lazy task that reports a map view error code. For 800 nothing is reported, and 801 marks startup
 * as finished through MapHelper. Any other code dispatches a failed app_map_init event plus an
 * exception report carrying the code and message. Every path then resets the launch time and the
 * three stored timestamps to 0.
 */
package com.huawei.petal.ride.inittask

import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.manager.MapHelper
import com.huawei.maps.businessbase.report.MapDevOpsReport
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil
import com.huawei.maps.businessbase.utils.SettingUtil
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType

class MapViewErrorReportTask(private val errorCode: Int, private var errorMessage: String?) : IInitTask {
    override val type: InitTaskType = InitTaskType.LAZY

    override val name: String = MapViewErrorReportTask::class.java.simpleName

    override fun run() {
        reportError(errorCode,errorMessage)
    }

    override fun release() {
        // do nothing
    }

    private fun reportError(errorCode:Int,errorMessage:String?) {
        when (errorCode) {
            800 -> {
                // nothing to report
            }

            801 -> {
                LogM.logWarning("MapViewErrorReportTask", "MAP LAUNCH mapError 801 end,Start process ends")
                MapHelper.getInstance().reportStartUp()
            }//map launch finished

            else -> {
                MapDevOpsReport.newBuilder("app_map_init")
                    .setEventResult("false")
                    .setErrcode(errorCode.toString())
                    .build().dispatchReport()
                // A null message appears as the text null inside the report string.
                MapOpeReportUtil.reportCatchExpWithEvent("007", null, "onErrorReport code =$errorCode message =$errorMessage", true)
            }//map init failed
        }
        //reset timers
        MapHelper.getInstance().resetLaunchTime()
        SettingUtil.getInstance().setFirstTimestamp(0L)
        SettingUtil.getInstance().setSecondTimestamp(0L)
        SettingUtil.getInstance().setThirdTimestamp(0L)
    }
}
