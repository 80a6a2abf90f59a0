/*
 * Routes incoming travel deep links to the matching travel screen in the hosting activity, using
 * the navigation graph, a shared view model and the current fragment. jumpToLink acts only once
 * the travel home page is in the back stack, and picks a branch by link type: open an H5 page,
 * plan a route, or hand off to jumpToPage. jumpToPage reads its extra parameters from the URI held
 * by PetalMapsUIHelper rather than from the options object. After a handled link the AppLinkHelper
 * idle flag is set to true; it is set to false when home is missing.
 */
package com.huawei.petal.ride.ui.helper

import android.text.TextUtils

import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.applink.AppLinkHelper
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler
import com.huawei.maps.businessbase.model.LinkBaseOptions
import com.huawei.maps.businessbase.model.LinkTravelOptions
import com.huawei.maps.businessbase.model.LinkTravelPageOptions
import com.huawei.maps.businessbase.model.LinkTravelRouteOptions
import com.huawei.maps.businessbase.utils.AppLinkType
import com.huawei.maps.commonui.view.toast.ToastUtil
import com.huawei.petal.ride.R
import com.huawei.petal.ride.location.LocationHelper
import com.huawei.petal.ride.map.PetalMapsUIHelper
import com.huawei.petal.ride.travel.carmodel.fragment.TravelCarModelFragment
import com.huawei.petal.ride.travel.message.fragment.SendMessageFragment
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment
import com.huawei.petal.ride.travel.util.TravelH5Util
import com.huawei.petal.ride.travel.util.TravelNavUtil
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.parseDouble
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel
import com.huawei.petal.ride.ui.PetalMapsActivity
import com.huawei.secure.android.common.intent.SafeBundle
import com.huawei.secure.android.common.intent.SafeUri

/**
 * Holds the activity that every navigation, view model lookup and fragment check in this class
 * goes through.
 */
class TravelDeepLinkJumper constructor(val activity: PetalMapsActivity) {

    /**
     * A null option returns at once and leaves the AppLinkHelper idle flag as it was; otherwise
     * the flag is always written, true or false.
     */
    fun jumpToLink(linkBaseOptions: LinkBaseOptions?) {
        linkBaseOptions ?: return
        var isHomeCreated = false
        try {
            // Throws when the travel home page is not in the back stack yet
            Navigation.findNavController(activity, TravelNavUtil.fragmentListId)
                .getBackStackEntry(TravelNavUtil.PageName.travelHome)
            // Reached only if the back stack lookup above did not throw, so the exception is the
            // signal for home not yet existing.
            isHomeCreated = true
        } catch (e: Exception) {
        }
        if (isHomeCreated) {
            LogM.logWarning(TAG,"isHomeCreated true")
            when (linkBaseOptions.linkType) {
                AppLinkType.APP_LINK_TRAVEL_H5 -> {
                    (linkBaseOptions as? LinkTravelOptions)?.run {
                        // A configured travel H5 URL wins, and the URL carried by the link is used
                        // only when that one is empty.
                        var url = TravelH5Util.getTravelH5Url()
                        if (TextUtils.isEmpty(url)) {
                            LogM.logWarning(TAG,"use deepLink url")
                            url = this.url
                        }
                        TravelH5Fragment.openInActivity(activity, url)
                    }
                }
                AppLinkType.APP_LINK_TRAVEL_ROUTE -> {
                    // Stays false only when the cast below fails; validation failures inside the
                    // block still set it to true and show their own toast, so the generic error
                    // below is not shown twice.
                    var isSuccess = false
                    (linkBaseOptions as? LinkTravelRouteOptions)?.let { routeLinkOption ->
                        isSuccess = true
                        var startLocation = mutableListOf<String>()
                        var startName = getResString(R.string.text_travel_my_location)
                        // With neither start location nor start name, the route starts from the
                        // device position under the default "my location" label, which needs the
                        // end data to pass checkEndData.
                        if (TextUtils.isEmpty(routeLinkOption.startLocation)
                            && TextUtils.isEmpty(routeLinkOption.startName)
                        ) {
                            if (routeLinkOption.checkEndData()) {
                                val latLng = LocationHelper.getInstance4().getCurrentLatLng()
                                val international = LocationSourceHandler.DEFAULT_LAT_LNG
                                // A current position equal to the default coordinate is treated as
                                // having no location fix, so the route is rejected rather than
                                // started from that point.
                                if (latLng.latitude == international.latitude && latLng.longitude == international.longitude) {
                                    LogM.logWarning(TAG,"no location return")
                                    ToastUtil.showShort(getResString(R.string.travel_data_error))
                                    return@let
                                }
                                startLocation.add(latLng.latitude.toString())
                                startLocation.add(latLng.longitude.toString())
                            } else {
                                LogM.logWarning(TAG,"use current location but end data error")
                                ToastUtil.showShort(getResString(R.string.travel_data_error))
                                return@let
                            }
                        } else if (!routeLinkOption.checkAvailable()) {
                            ToastUtil.showShort(getResString(R.string.travel_data_error))
                            LogM.logWarning(TAG,"start or end data error ")
                            return@let
                        } else {
                            // The start location is expected as "lat,lng"; for example
                            // "31.2,121.5" becomes ["31.2", "121.5"], and index 0 and 1 are read
                            // as latitude and longitude below.
                            startLocation = routeLinkOption.startLocation.split(",") as MutableList<String>
                            startName = routeLinkOption.startName
                        }

                        // The end location uses the same "lat,lng" layout as the start.
                        val endLocation = routeLinkOption.endLocation.split(",")
                        val endName = routeLinkOption.endName
                        val viewModel = activity.getViewModel(TravelShareViewModel::class.java)
                        // If the shared view model is not found, nothing is written or navigated
                        // and no toast is shown.
                        viewModel?.let {
                            it.startLagLng = LatLng(startLocation[0].parseDouble(), startLocation[1].parseDouble())
                            it.endLagLng = LatLng(endLocation[0].parseDouble(), endLocation[1].parseDouble())
                            // The same name fills both halves of each pair.
                            it.startNames = Pair(startName, startName)
                            it.endNames = Pair(endName, endName)
                            it.recommendCityName = ""

                            val currentFragment = PetalMapsUIHelper.findCurrentFragment(activity)
                            // An already open car model page is destroyed and popped first, so the
                            // navigation below shows a new instance built from the values just
                            // written to the view model.
                            if (currentFragment is TravelCarModelFragment) {
                                currentFragment.onDestroy()
                                NavHostFragment.findNavController(currentFragment).navigateUp()
                            }

                            TravelNavUtil.navigateToWithBundle(activity, SafeBundle(), TravelNavUtil.PageName.travelCarModel)
                        }
                    }
                    if (!isSuccess) {
                        ToastUtil.showShort(getResString(R.string.travel_data_error))
                        LogM.logWarning(TAG,"link type data error")
                    }
                }
                AppLinkType.APP_LINK_TRAVEL_PAGE -> {
                    (linkBaseOptions as? LinkTravelPageOptions)?.let {
                        jumpToPage(activity, it)
                    }
                }
                else -> {
                    LogM.logWarning(TAG,"no match link type")
                }
            }
            // Set after any link type, including unmatched ones and branches that failed
            // validation.
            AppLinkHelper.getInstance().isIdle = true
        } else {
            LogM.logWarning(TAG,"isHomeCreated false")
            // Nothing is navigated in this case.
            AppLinkHelper.getInstance().isIdle = false
        }
    }

    /**
     * Handles a fixed set of page names itself and returns; any other name falls through to the
     * TravelNavUtil.PageData lookup at the end.
     */
    fun jumpToPage(activity: PetalMapsActivity, option: LinkTravelPageOptions) {
        if (TextUtils.isEmpty(option.pageName)) {
            LogM.logError(TAG,"invalid pageName")
            return
        }
        val currentFragment = PetalMapsUIHelper.findCurrentFragment(activity)
        // Query parameters for the H5, TravelMsg and OrderDetail pages come from this URI, not
        // from the option object.
        val uri = PetalMapsUIHelper.uri
        // Without a current fragment no page is opened, including the H5 pages that do not
        // otherwise use it.
        if (currentFragment == null) {
            return
        }
        when(option.pageName){
            "H5" -> {
                // Only the H5 case uses a URL taken straight from the link; the other H5 cases
                // build theirs from a fixed path key.
                val url = SafeUri.getQueryParameter(uri, "h5Url")
                if (TextUtils.isEmpty(url)) {
                    LogM.logWarning(TAG,"h5Url null")
                    return
                }
                TravelH5Fragment.openInActivity(activity, url)
                return
            }
            "Service" -> {
                val url = TravelH5Util.buildTravelH5Url("path_travel_page_customer_service")
                TravelH5Fragment.openInActivity(activity, url)
                return
            }
            "Coupons" -> {
                val url = TravelH5Util.buildTravelH5Url("path_travel_page_coupons_center")
                TravelH5Fragment.openInActivity(activity, url)
                return
            }
            "Receipt" -> {
                val url = TravelH5Util.buildTravelH5Url("path_travel_page_receipt")
                TravelH5Fragment.openInActivity(activity, url)
                return
            }
            "TravelMsg" -> {
                val orderId = SafeUri.getQueryParameter(uri, "orderDetailOrderID")
                val platform = SafeUri.getQueryParameter(uri, "platformTypeCode")
                if (TextUtils.isEmpty(orderId)) {
                    LogM.logWarning(TAG,"sendMessage orderDetailOrderID null")
                    return
                }
                if (TextUtils.isEmpty(platform)) {
                    LogM.logWarning(TAG,"sendMessage platformTypeCode null")
                    return
                }

                // Both parameters must be present, and if the send message page is already showing
                // it is left alone rather than opened a second time.
                if (currentFragment is SendMessageFragment) {
                    return
                }
                val bundle = SafeBundle().apply {
                    putString("orderDetailOrderID", orderId)
                    putString("platformTypeCode", platform)
                    // Opened from a link rather than a click, so this flag is false.
                    putBoolean("send_message_click", false)
                }
                TravelNavUtil.navigateToWithBundle(activity, bundle, TravelNavUtil.PageName.sendMessage)
                return
            }

            "OrderDetail" ->{
                val orderId = SafeUri.getQueryParameter(uri, "orderDetailOrderID")
                if (TextUtils.isEmpty(orderId)) {
                    LogM.logWarning(TAG,"orderDetailOrderID null")
                    return
                }
                // An open order detail page is reused: it is refreshed only when the linked order
                // id differs from the one it shows, and the same id does nothing.
                if (currentFragment is TravelOrderDetailFragment) {
                    if (orderId != currentFragment.getOrderId()) {
                        currentFragment.apply {
                            refreshOrder(orderId, "", "")
                        }
                    }
                    return
                }
                val bundle = SafeBundle().apply {
                    // The bundle keys here differ from the query parameter names; the status is
                    // passed empty.
                    putString("order_id", orderId)
                    putString("order_status", "")
                }
                TravelNavUtil.navigateToWithBundle(activity, bundle, TravelNavUtil.PageName.orderDetail)
                return
            }
        }

        // Names not matched above are looked up here; an unknown name gives null and only logs an
        // error.
        val pageData = TravelNavUtil.PageData.getPageData(option.pageName)
        if (pageData != null) {
            // Navigation happens only when the current fragment is not already an instance of the
            // page's class, so repeating a link for the open page does not stack a copy.
            if (!pageData.pageClass.isInstance(currentFragment)) {
                TravelNavUtil.navigateToGraph(activity, pageData.pageSource)
            } else {
                LogM.logWarning(TAG,"same page already open")
            }
        } else {
            LogM.logError(TAG,"invalid data")
        }
    }

    companion object {
        private const val TAG = "TravelDeepLinkJumper"
    }

}
