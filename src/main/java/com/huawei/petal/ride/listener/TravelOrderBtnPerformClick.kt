/*
 * Handles a tap on the travel order button. It uses the same toolbar debounce key and the same
 * navigateToMine call as the travels button, so both lead to the same destination.
 */
package com.huawei.petal.ride.listener

import com.huawei.maps.app.common.utils.DoubleClickUtil
import com.huawei.petal.ride.map.ClickTaskManager
import com.huawei.petal.ride.map.IClickTask
import com.huawei.petal.ride.map.PetalMapsConstant
import com.huawei.petal.ride.travel.util.TravelNavUtil
import com.huawei.petal.ride.ui.PetalMapsActivity

/**
 * click listener of the travel order button
 */
class TravelOrderBtnPerformClick(private var activity: PetalMapsActivity?) : IClickTask {

    override fun performClick() {
        if (DoubleClickUtil.isKeyDoubleClick(PetalMapsConstant.toolbarGroupKey)) {
            return
        }

        // Passes the activity unchecked; after release() it is null.
        ClickTaskManager.register(this)
        TravelNavUtil.navigateToMine(activity)
    }

    override fun release() {
        activity = null
    }
}
