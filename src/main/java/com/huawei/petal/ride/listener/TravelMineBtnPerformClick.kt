/*
 * Handles a tap on the travels toolbar button. Taps are debounced under the shared toolbar group
 * key; the rest register with ClickTaskManager and navigate through TravelNavUtil.navigateToMine.
 */
package com.huawei.petal.ride.listener

import com.huawei.maps.app.common.utils.DoubleClickUtil
import com.huawei.petal.ride.map.ClickTaskManager
import com.huawei.petal.ride.map.IClickTask
import com.huawei.petal.ride.map.PetalMapsConstant
import com.huawei.petal.ride.travel.util.TravelNavUtil
import com.huawei.petal.ride.ui.PetalMapsActivity

/**
 * click listener of the travels button
 */
class TravelMineBtnPerformClick(private var activity: PetalMapsActivity?) : IClickTask {

    override fun performClick() {
        if (DoubleClickUtil.isKeyDoubleClick(PetalMapsConstant.toolbarGroupKey)) {
            return
        }

        // The activity is passed as is, so after release() navigateToMine receives null.
        ClickTaskManager.register(this)
        TravelNavUtil.navigateToMine(activity)
    }

    override fun release() {
        activity = null
    }
}
