/*
 * Handles a tap on the voucher button. Debounced under the shared toolbar key, it reports a click
 * event and opens the travel H5 page in a TravelH5Fragment when the activity is still held.
 */
package com.huawei.petal.ride.listener

import com.huawei.maps.app.common.utils.DoubleClickUtil
import com.huawei.petal.ride.map.ClickTaskManager
import com.huawei.petal.ride.map.IClickTask
import com.huawei.petal.ride.map.PetalMapsConstant
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment
import com.huawei.petal.ride.travel.report.TravelBIReportUtil
import com.huawei.petal.ride.travel.util.TravelH5Util
import com.huawei.petal.ride.ui.PetalMapsActivity

/**
 * click listener of the voucher button
 */
class TravelVoucherBtnPerformClick(private var activity: PetalMapsActivity?) : IClickTask {

    override fun performClick() {
        if (DoubleClickUtil.isKeyDoubleClick(PetalMapsConstant.toolbarGroupKey)) {
            return
        }
        // Registration happens even when the activity is null, while the report and page open
        // below are skipped.
        ClickTaskManager.register(this)
        if (activity != null) {
            // The event is reported before the page opens, and only when the page will actually be
            // opened.
            TravelBIReportUtil.reportEvent("hilive_welfare_center_icon_click")
            TravelH5Fragment.openInActivity(activity, TravelH5Util.getTravelH5Url())
        }
    }

    override fun release() {
        activity = null
    }
}
