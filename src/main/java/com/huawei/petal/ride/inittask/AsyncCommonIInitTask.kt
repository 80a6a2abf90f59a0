/*
 * Async startup task that runs only while it still holds the activity. It initializes, in order,
 * app logging, log configuration, the location source, the satellite access token and log
 * reporting. Nothing runs after release, which drops the activity.
 */
package com.huawei.petal.ride.inittask

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.applog.log.AppLogUtil
import com.huawei.maps.businessbase.commute.HwMapLogConfigSettingsClient
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteTileRequestHelper
import com.huawei.maps.businessbase.utils.ReportLogHelper
import com.huawei.maps.grs.Config
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType
import com.huawei.petal.ride.ui.PetalMapsActivity

class AsyncCommonIInitTask(activity: PetalMapsActivity?) : IInitTask {
    private val tag = AsyncCommonIInitTask::class.java.simpleName

    private var activity: PetalMapsActivity? = null

    init {
        this.activity = activity
    }

    override val type: InitTaskType = InitTaskType.ASYNC

    override val name: String = AsyncCommonIInitTask::class.java.simpleName

    override fun run() {
        // If release has already run, activity is null and every step below is skipped.
        activity?.let { it ->
            // 1.init AppLog
            if (!Config.massTestLogSwitch) {
                // App log setup needs this app's version name, read from the package manager; the
                // step is skipped when Config.massTestLogSwitch is on.
                val pInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                val version = pInfo.versionName
                AppLogUtil.init(CommonUtil.getContext(), it.packageName, version)
            }
            // 2. 配置日志
            val configClient = HwMapLogConfigSettingsClient()
            // Logging is configured with the activity as its context.
            configClient.configureLogging(it)
            // 3.init location source
            LocationSourceHandler.initLocationSource()
            // 4.init satellite
            SatelliteTileRequestHelper.getInstance().readAzureAccessToken()
            // 5.start report log
            ReportLogHelper.getInstance().startReportLog()
        }
    }

    override fun release() {
        activity = null
    }
}
