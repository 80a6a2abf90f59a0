/*
 * Registers the map activity's observers once per release cycle, guarded by the shared
 * PetalMapsConstant.navigating flag. Location, GPS and contact helpers are attached to the
 * activity lifecycle, a GPS-enabled observer starts or stops location requests, a layout listener
 * on the toolbar share icon repositions the map scale, and a start-up request observer shows a
 * dialog. run() is the entry point. release() undoes the listener, drops the activity and clears
 * the flag so a later run can register again.
 */
package com.huawei.petal.ride.inittask

import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.huawei.maps.app.common.navi.NaviStateManager
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler
import com.huawei.maps.businessbase.utils.ContactHelper
import com.huawei.petal.ride.location.LocationHelper
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.map.MapUIProvider
import com.huawei.petal.ride.map.PetalMapsConstant
import com.huawei.petal.ride.map.PetalMapsViewModelHelper
import com.huawei.petal.ride.map.gps.GpsHelper
import com.huawei.petal.ride.permission.NotSupportDialogHelper
import com.huawei.petal.ride.permission.StartUpRequestTask
import com.huawei.petal.ride.ui.PetalMapsActivity
import java.util.Optional

class PetalMapsObserverIInitTask(private var activity: PetalMapsActivity?) : IInitTask {
    private val tag = PetalMapsObserverIInitTask::class.java.simpleName

    fun initObservers() {
        activity ?: return

        // LiveData.observe must be called on the main thread. Off it, this returns without setting
        // the flag, so a later main-thread call can still register.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }

        // the observers are registered only once until release
        if (PetalMapsConstant.navigating) {
            return
        }

        // The flag is set before any registration, so an exception partway through leaves it set,
        // and nothing is registered again until release().
        PetalMapsConstant.navigating = true

        activity?.lifecycle?.addObserver(GpsHelper(PetalMapsViewModelHelper.activityViewModel))
        activity?.lifecycle?.addObserver(ContactHelper.getInstance())
        activity?.lifecycle?.addObserver(LocationHelper.getInstance4())
        activity?.let { LocationHelper.getInstance4().initLocationObserver(it) }

        // A null value matches neither branch. Example: GPS turns on while navigation is not
        // started and the last location's provider is not "from_location_kit_current", so the
        // source is reset and requests restart. If getMyLocation() is null, neither branch runs,
        // not even the stop.
        PetalMapsViewModelHelper.activityViewModel?.isGPSEnabled?.observe(activity!!) {
            LogM.logWarning(tag, "onChanged: $it")
            Optional.ofNullable(LocationSourceHandler.getMyLocation()).ifPresent { location ->
                if (it == true && !NaviStateManager.isNaviStarted() && !TextUtils.equals(location.provider, "from_location_kit_current")) {
                    LogM.logWarning(tag, "onChanged: do")
                    LocationSourceHandler.resetLocationSource()
                    LocationHelper.getInstance4().restartLocationRequest()
                }

                if (it == false && !NaviStateManager.isNaviStarted()) {
                    LocationHelper.getInstance4().stopLocationRequest()
                }
            }
        }

        // The toolbar binding or icon may be null; then no listener is added, and the removal in
        // release() does nothing.
        val shareIcon = MapUIProvider.getInstance().toolbarBinding?.shareIcon
        shareIcon?.addOnLayoutChangeListener(onLogoChangeListener)

        observeStartUpRequest()
    }

    /**
     * Updates the scale only when the icon's width changes, not on every layout pass. lastWidth
     * starts at 0, so widths 0→120 trigger one update and a later 120→120 is skipped.
     */
    private val onLogoChangeListener = object : View.OnLayoutChangeListener {
        var lastWidth = 0
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            if (v == null) {
                return
            }
            if (lastWidth != v.width) {
                lastWidth = v.width
                activity?.let {
                    MapUIController.getInstance().updateScaleLocation(it)
                }
            }
        }
    }

    /**
     * Clearing navigating here is what allows initObservers to register again on the next run.
     */
    override fun release() {
        MapUIProvider.getInstance().toolbarBinding?.shareIcon?.removeOnLayoutChangeListener(onLogoChangeListener)
        activity = null
        PetalMapsConstant.navigating = false
    }

    /**
     * Errors are logged, not rethrown, so the caller carries on; the navigating flag may stay set
     * after a failure.
     */
    override fun run() {
        try {
            initObservers()
        } catch (e: NullPointerException) {
            LogM.logError(tag, "petalMapsObserver init task NullPointerException")
        } catch (e: Exception) {
            LogM.logError(tag, "petalMapsObserver init task Exception:{${e.message}}")
        }
    }

    override val type: InitTaskType get() {
        return InitTaskType.LAZY
    }

    override val name: String get() {
        return PetalMapsObserverIInitTask::class.java.simpleName
    }

    /**
     * Needs a non-null activity. Every emission shows the dialog, whatever its value, while the
     * activity is at least started.
     */
    fun observeStartUpRequest() {
        StartUpRequestTask.startUpLiveData.observe(activity!!) {
            LogM.logWarning(tag, "showNotSupportDialog")
            NotSupportDialogHelper.showNotSupportDialog(activity)
        }
    }
}
