/*
 * Handles a tap on the location button, choosing the action by the fragment currently shown. On
 * the car-model share page it zooms to the navigation path and endpoints. On the pickup host it
 * delegates to the visible pickup-stage child. Otherwise it recentres through LocationHelper and
 * flags the click in the activity view model. Debounced taps and taps while location is not ready
 * are dropped; the rest register this task with ClickTaskManager.
 */
package com.huawei.petal.ride.listener

import androidx.lifecycle.ViewModelProvider
import com.huawei.maps.app.common.utils.DoubleClickUtil
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient
import com.huawei.maps.businessbase.request.RoutePlanTicketRequester
import com.huawei.petal.ride.location.LocationHelper
import com.huawei.petal.ride.location.LocationPermissionHelper
import com.huawei.petal.ride.map.ClickTaskManager
import com.huawei.petal.ride.map.IClickTask
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.map.PetalMapsUIHelper
import com.huawei.petal.ride.map.PetalMapsViewModelHelper
import com.huawei.petal.ride.travel.carmodel.fragment.TravelCarModelFragment
import com.huawei.petal.ride.travel.fragment.TravelFragment
import com.huawei.petal.ride.travel.pickup.ui.fragment.ArrivedFragment
import com.huawei.petal.ride.travel.pickup.ui.fragment.ArrivingFragment
import com.huawei.petal.ride.travel.pickup.ui.fragment.DispatchingFragment
import com.huawei.petal.ride.travel.pickup.ui.fragment.DrivingFragment
import com.huawei.petal.ride.travel.pickup.ui.fragment.PickupHostFragment
import com.huawei.petal.ride.travel.util.TravelMapHelper
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel
import com.huawei.petal.ride.ui.PetalMapsActivity

/**
 * click listener of the location button
 */
class LocationBtnPerformClick(private var activity: PetalMapsActivity?) : IClickTask {

    override fun performClick() {
        // Local copy keeps the rest of the method non-null even if release() clears the field.
        val activity = this.activity ?: return
        // The debounce key is the RoutePlanTicketRequester class name, so any other caller using
        // that key shares the same debounce window.
        if (DoubleClickUtil.isKeyDoubleClick(RoutePlanTicketRequester::class.simpleName)) return
        if (!LocationPermissionHelper.checkLocationReady(activity)) return
        // Registration happens before the branches, so it occurs even when no branch acts.
        ClickTaskManager.register(this)
        // travel car share page, click location btn
        if (PetalMapsUIHelper.findCurrentFragment(activity) is TravelCarModelFragment) {
            // Scoped to the activity, so this is the TravelShareViewModel instance shared with the
            // travel fragments.
            val viewModel = ViewModelProvider(activity)[TravelShareViewModel::class.java]
            TravelMapHelper.getInstance().zoomToPathAndPoints(
                HwMapNaviClient.getInstance().naviPath,
                viewModel.startLagLng, viewModel.endLagLng
            )
        } else if (PetalMapsUIHelper.findCurrentFragment(activity) is PickupHostFragment) {
            val hostFragment: PickupHostFragment =
                PetalMapsUIHelper.findCurrentFragment(activity) as PickupHostFragment
            // There is no else branch: any other child fragment, or null, makes the tap do
            // nothing.
            when (val currentFragment = hostFragment.getCurrentChildFragment()) {
                is DispatchingFragment -> {
                    currentFragment.clearRoute()
                }
                is ArrivingFragment -> {
                    currentFragment.refreshRoute()
                }
                is ArrivedFragment -> {
                    currentFragment.focusOrder()
                }
                is DrivingFragment -> {
                    currentFragment.refreshCameraPosition()
                }
            }
        } else {
            // The start site's source type is cleared only when the traffic layer is on.
            if (MapUIController.getInstance().isMapTrafficEnabled()) {
                val viewModel = ViewModelProvider(activity)[TravelShareViewModel::class.java]
                // reset the source type of the start site
                viewModel.startSite.sourceType = ""
            }

            // handlingMove is cleared before the location click is handled.
            if (PetalMapsUIHelper.findCurrentFragment(activity) is TravelFragment) {
                val fragment = PetalMapsUIHelper.findCurrentFragment(activity) as? TravelFragment
                if (fragment != null) {
                    fragment.handlingMove = false
                }
            }
            LocationHelper.getInstance4().handleLocationButtonClick()
            // Set to true on every qualifying tap; skipped when the activity view model is null.
            PetalMapsViewModelHelper.activityViewModel
                ?.isClickLoactionBtn?.value = true
        }
    }

    override fun release() {
        activity = null
    }
}
