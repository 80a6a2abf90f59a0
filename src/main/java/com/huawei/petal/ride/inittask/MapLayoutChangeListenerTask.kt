package com.huawei.petal.ride.inittask

import com.huawei.maps.app.common.navi.NaviStateManager
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.map.MapUIProvider
import com.huawei.petal.ride.map.PetalMapsViewModelHelper
import com.huawei.petal.ride.slidingcontainer.SlidingContainerManager
import com.huawei.petal.ride.ui.PetalMapsActivity

class MapLayoutChangeListenerTask(activity: PetalMapsActivity?) : IInitTask {

    private var activity: PetalMapsActivity? = null

    private val tag = MapLayoutChangeListenerTask::class.java.simpleName

    init {
        this.activity = activity
    }

    override val type: InitTaskType = InitTaskType.LAZY

    override val name: String = MapLayoutChangeListenerTask::class.java.simpleName

    override fun run() {
        registerLayoutListener()
    }

    /**
     * register listener
     */
    private fun registerLayoutListener() {
        // Publishes the current display status once at registration, before any layout change
        // arrives.
        PetalMapsViewModelHelper.getActivityViewModel2()?.screenDisplayStatus?.postValue(
            HwMapDisplayUtil.getScreenDisplayStatus(activity)
        )
        MapUIProvider.getInstance().getMainBinding()?.mapView?.addOnLayoutChangeListener { view,
              left,
              top,
              right,
              bottom,
              oldLeft,
              oldTop,
              oldRight,
              oldBottom,
            ->
            if (oldBottom == 0) {
                // An oldBottom of zero marks the first layout pass; only focus is cleared, no
                // resize handling runs.
                activity?.currentFocus?.clearFocus()
                return@addOnLayoutChangeListener
            }
            // Changes that keep bottom and right are ignored, e.g. a view moved only at its top or
            // left edge.
            if (bottom == oldBottom && right == oldRight) {
                return@addOnLayoutChangeListener
            }
            LogM.logDebug(
                tag,
                "[onMapLayoutChange][screenDisplayStatus]" +
                        HwMapDisplayUtil.getScreenDisplayStatus(activity) +
                    "[totalColumnCount]" +
                        HwMapDisplayUtil.getColumnSystem().totalColumnCount)
            // The bottom coordinate itself is passed on as the new height, e.g. bottom 2340 gives
            // height 2340.
            handleScreenChange(bottom)
        }
    }

    /**
     * 当屏幕横竖屏切换的时候需要做的一些操作
     * @param newHeight
     */
    private fun handleScreenChange(newHeight: Int) {
        clearNaviState()
        MapUIController.getInstance().setScrollTipsShown(HwMapDisplayUtil.isNavigationBarMinimized(activity))
        // The controller and sliding container receive the same height, keeping them in step.
        MapUIController.getInstance().setSlideHeight(newHeight)
        SlidingContainerManager.getInstance().setLayoutHeight(newHeight)
    }

    private fun clearNaviState() {
        NaviStateManager.isNaviStarted()
    }

    override fun release() {
        activity = null
    }
}
