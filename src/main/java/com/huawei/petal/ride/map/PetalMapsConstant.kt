/*
 * Process-wide map page state kept as plain global fields that any caller can read or overwrite.
 * Only mapLoading and navigating are volatile, so only writes to those two are guaranteed visible
 * across threads.
 */
package com.huawei.petal.ride.map

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.commonui.model.ScreenDisplayStatus
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.maps.commonui.view.MapScrollLayout

object PetalMapsConstant {
    var fromSearch = false

    var toolbarVisible = false

    @Volatile
    var mapLoading = false

    @Volatile
    var navigating: Boolean = false

    var scrollStatus = MapScrollLayout.Status.EXIT

    var enabled = true

    var firstLaunch: Boolean = true

    /**
     * Computed once, when the object is first accessed, so the application context must already be
     * available at that point.
     */
    val defaultHeight = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 128f)

    var displayStatus: ScreenDisplayStatus = ScreenDisplayStatus.NORMAL_AND_PORTRAIT

    /**
     * 工具栏按钮的群组key
     */
    val toolbarGroupKey: String = "double_click_toolbar_group"
}
