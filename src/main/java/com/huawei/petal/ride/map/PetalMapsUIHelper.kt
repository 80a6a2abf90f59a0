/*
 * Holds the map activity globally and finds the page fragment currently shown inside it. The
 * activity reference stays alive until clearActivity runs, so screens can reach it without holding
 * it themselves.
 */
package com.huawei.petal.ride.map

import android.net.Uri
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.listener.OnSettingsWirelessBackListener
import com.huawei.petal.ride.R
import com.huawei.petal.ride.location.LocationPermissionHelper
import com.huawei.petal.ride.ui.PetalMapsActivity
import java.util.ConcurrentModificationException

object PetalMapsUIHelper {
    private val tag = this::class.java.simpleName
    var uri: Uri? = null

    var activity: PetalMapsActivity? = null

    var mOnSettingsWirelessBackListener: OnSettingsWirelessBackListener? = null

    /**
     * Returns null when the activity is null, when the list container is missing or not added, or
     * when its child is not a BaseFragment; any exception is logged and also yields null.
     */
    fun findCurrentFragment(activity: PetalMapsActivity?): com.huawei.maps.businessbase.ui.BaseFragment<*>? {
        try {
            val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_list)
            if (fragment == null || !fragment.isAdded) return null
            // The shown page is the container's primary navigation fragment, not the container
            // itself.
            val fragmentChild = fragment.childFragmentManager.primaryNavigationFragment
            if (fragmentChild == null || fragmentChild !is com.huawei.maps.businessbase.ui.BaseFragment<*>) {
                return null
            }
            return fragmentChild
        } catch (ie : ConcurrentModificationException){
            LogM.logError(tag, "ConcurrentModificationException")
        } catch (e: Exception) {
            LogM.logError(tag, "Exception")
        }
        return null
    }


    /**
     * check location permission
     */
    fun hasLocationPermission(activity: PetalMapsActivity): Boolean {
        return LocationPermissionHelper.checkLocationReady(activity)
    }

    /**
     * 当前页面退出
     */
    fun clearActivity() {
        // Drops the static reference so the exited activity can be garbage collected.
        activity = null
    }

}
