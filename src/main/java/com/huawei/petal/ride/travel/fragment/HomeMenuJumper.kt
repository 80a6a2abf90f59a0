/*
 * Sends a tapped home menu entry to a destination chosen by its toName. In-app entries either open
 * an H5 page through TravelH5Fragment or navigate a graph found by page data. Out-link entries
 * only react to customerService, which shows a toast. The activity of the held TravelFragment
 * hosts every jump.
 */
package com.huawei.petal.ride.travel.fragment

import android.text.TextUtils
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.common.utils.DeviceInfoUtils
import com.huawei.maps.commonui.view.toast.ToastUtil
import com.huawei.petal.ride.R
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment
import com.huawei.petal.ride.travel.util.TravelH5Util
import com.huawei.petal.ride.travel.util.TravelNavUtil
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.nullToEmpty

class HomeMenuJumper(private val fragment: TravelFragment?) {

    /**
     * Returns quietly when the menu, the fragment or its activity is null; a null or empty toName
     * is logged and ignored.
     */
    fun jump(menu: HomeMenu?) {
        menu ?: return
        val currentFragment = fragment ?: return
        val activity = currentFragment.activity ?: return

        if (TextUtils.isEmpty(menu.toName)) {
            LogM.logWarning(TAG, "toName is empty")
            return
        }

        // A null isOutLink counts as in-app, since only true selects the out-link branch.
        if (menu.isOutLink != true) {
            when (menu.toName) {
                "vipCenter" -> {
                    TravelH5Fragment.openInActivity(activity, TravelH5Util.getTravelH5Url())
                }

                "service" -> {
                    TravelH5Fragment.openInActivity(activity, TravelH5Util.buildTravelH5Url("path_travel_page_customer_service"))
                }

                "receipt" -> {
                    TravelH5Fragment.openInActivity(activity, TravelH5Util.buildTravelH5Url("path_travel_page_receipt"))
                }

                "h5" -> {
                    // A null link is opened as an empty URL after nullToEmpty.
                    TravelH5Fragment.openInActivity(activity, menu.link.nullToEmpty())
                }

                else -> {
                    // Any other name is looked up as page data; an unknown name gives null and is
                    // logged, and no navigation happens.
                    val pageData = TravelNavUtil.PageData.getPageData(menu.toName)
                    pageData?.let {
                        TravelNavUtil.navigateToGraph(activity, it.pageSource)
                    } ?: LogM.logWarning(TAG, "invalid page")
                }
            }
        } else {
            // Out-link names other than customerService do nothing.
            when (menu.toName) {
                "customerService" -> {
                    val version = DeviceInfoUtils.getRomVersion()
                    version?.contains("HarmonyOS", false)
                    LogM.logWarning(TAG, "environment not support")
                    ToastUtil.showShort(getResString(R.string.travel_add_to_desktop_error))
                }
            }
        }
    }

    companion object {
        private const val TAG = "HomeMenuJumper"
    }
}
