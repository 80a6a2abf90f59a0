/*
 * Lazy task run once the map has loaded. Using the activity, it sets scroll tips and screen mode
 * from the navigation bar. It schedules deletion of expired search and session records for when
 * the current thread's queue goes idle, then reports a successful map init and notifies MapHelper.
 * Finally it hands the activity to the update checker and enables push auto-init. It does nothing
 * once release has dropped the activity.
 */
package com.huawei.petal.ride.inittask

import android.os.Looper
import com.huawei.hms.push.HmsMessaging
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.cloudspace.hwcloud.update.HicloudUpdateCheck
import com.huawei.maps.businessbase.manager.MapHelper
import com.huawei.maps.businessbase.report.MapDevOpsReport
import com.huawei.maps.businessbase.repository.RecommondationRepository
import com.huawei.maps.businessbase.repository.SessionIdRespository
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.ui.PetalMapsActivity

class MapLoadedTask(activity: PetalMapsActivity?) : IInitTask {

    private val tag = MapLoadedTask::class.java.simpleName

    private var activity: PetalMapsActivity? = null

    init {
        this.activity = activity
    }

    override val type: InitTaskType = InitTaskType.LAZY

    override val name: String = MapLoadedTask::class.java.simpleName

    override fun run() {
        val act = activity ?: return
        MapUIController.getInstance().setScrollTipsShown(HwMapDisplayUtil.isNavigationBarMinimized(act))
        MapUIController.getInstance().setScreenMode(HwMapDisplayUtil.getNavigationBarHeight(act))
        // add an idle handler
        registerIdleHandler()
        onMapLoaded()
        // report event
        MapDevOpsReport.newBuilder("app_map_init").setEventResult("true").build().dispatchReport()

        MapHelper.getInstance().onMapLoaded()
        HicloudUpdateCheck.getInstance().setActivity(act)
        // Turns on automatic initialization in the HMS messaging SDK for this app context.
        HmsMessaging.getInstance(CommonUtil.getContext()).isAutoInitEnabled = true
    }

    override fun release() {
        activity = null
    }

    private fun onMapLoaded() {
    }

    /**
     * register idle handler
     */
    private fun registerIdleHandler() {
        LogM.logDebug(tag, "registerIdleHandler")
        // Looper.myQueue() is the queue of the thread calling run(), so that thread must have a
        // Looper.
        Looper.myQueue().addIdleHandler {
            // clear some data that are out of date
            clearOutdatedData()
            // Returning false removes the idle handler after its first call, so cleanup runs once
            // per registration.
            false
        }
    }

    /**
     * clear some outdated data
     */
    private fun clearOutdatedData() {
        LogM.logWarning(tag, "clear the data that out of date!")
        RecommondationRepository.getInstance().deleteExpiredSearchRecords()
        SessionIdRespository.getInstance().deleteExpiredRecords()
    }
}
