/*
 * Decides whether the map may use location and, when it may not, puts the UI into the right
 * fallback. checkLocationReady runs three checks in order: the system location service, the
 * location permission and LocationHelper's availability flag. On each failed check it updates
 * LocationHelper and MapUIController and returns false. A missing permission is routed either to
 * handleAccountLoginRequired for a logged-in child account or to handleLocationNotEnabled.
 * handleLocationNotEnabled branches on the ASPIEGEL operation type: there it installs a scroll
 * listener on the sliding container instead of requesting permissions.
 */
package com.huawei.petal.ride.location;

import android.app.Activity;
import android.content.Intent;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.location.LocationUtil;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.PermissionsUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.AccountUtil;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.slidingcontainer.SlidingContainerManager;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.utils.HmsUpdateUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * The helper for location permission and Location in Aspiegel scene.
 */
public class LocationPermissionHelper {

    /**
     * Returns true only when all three checks pass. Every false path calls resetPendingState on
     * MapUIController. A null activity skips only the HMS update check; it is still passed to the
     * MapUIController calls.
     */
    public static boolean checkLocationReady(PetalMapsActivity activity) {

        // With the service switched off, the error code is set to 0 and location requests stop
        // before map mode 0 is shown.
        if (!LocationUtil.isLocationServiceEnabled()) {
            LocationHelper.getInstance4().setErrorCode(0);
            LocationHelper.getInstance4().stopLocationRequest();
            MapUIController.getInstance().showMapMode(0, activity);
            MapUIController.getInstance().resetPendingState();
            return false;
        }

        // Check to see if location permission is available
        if (!LocationUtil.hasLocationPermission()) {
            LogM.logWarning("LocationPermissionHelper", "The location permission is not enabled");
            // A logged-in child account takes this branch before the generic handling.
            // handleAccountLoginRequired has an empty body, so this path only returns false and
            // never requests permission.
            if (AccountFactory.getAccountApi().isLoggedIn() && AccountFactory.getAccountApi().isChildAccount()) {
                handleAccountLoginRequired(activity);
                return false;
            }
            return handleLocationNotEnabled(activity);
        }

        if (activity != null) {
            HmsUpdateUtil.checkHmsUpdate(activity);
        }

        // Reached only after the service and permission checks pass. Showing dialog 3 here also
        // stops location requests.
        if (!LocationHelper.getInstance4().isLocationAvailable()) {
            MapUIController.getInstance().showLocationDialog(3, activity);
            LocationHelper.getInstance4().stopLocationRequest();
            MapUIController.getInstance().resetPendingState();
            return false;
        }

        return true;
    }

    /**
     * RESULT_OK reruns the not-enabled handling, which casts activity to PetalMapsActivity, so the
     * caller must pass one. Any other result code wraps data in a SafeIntent and hands it to
     * AccountUtil.handleVerifyPassword with request code 1021.
     */
    public static void handleLocationResult(int resultCode, Intent data, Activity activity) {
        if (Activity.RESULT_OK == resultCode) {
            handleLocationNotEnabled((PetalMapsActivity) activity);
        } else {
            SafeIntent safeIntent = new SafeIntent(data);
            AccountUtil.handleVerifyPassword(safeIntent, activity, 1021);
        }
    }

    /**
     * Always returns false, which lets checkLocationReady return its result directly.
     */
    public static boolean handleLocationNotEnabled(PetalMapsActivity activity) {
        LogM.logWarning("LocationPermissionHelper", "notEnabledLocationPermission");
        LocationHelper.getInstance4().setErrorCode(0);
        // In the ASPIEGEL operation type, no permission request is made and location requests are
        // not stopped; the current page is pushed and the sliding container is enabled instead.
        if (ServicePermission.getOperationType() == NetworkConstant
            .OperationType.ASPIEGEL.ordinal()) {
            MapUIController.getInstance().pushCurrentPage(activity);
            MapUIController.getInstance().resetPendingState();
            SlidingContainerManager.getInstance().setEnabled(true);

            SlidingContainerManager.getInstance().setScrollListener(new MyScrollListener());
            return false;
        }
        LocationHelper.getInstance4().stopLocationRequest();
        PermissionsUtil.requestPermissions(activity);
        MapUIController.getInstance().resetPendingState();
        return false;
    }

    public static void handleAccountLoginRequired(PetalMapsActivity activity) {
    }

    /**
     * Copies each scroll delta into both the primary and secondary map bottom offsets. The
     * constructor is private, so only the enclosing helper creates instances.
     */
    public static class MyScrollListener implements SlidingContainerManager.ScrollListener {
        private MyScrollListener() {
        }

        @Override
        public void onScroll(float deltaY) {
            SlidingContainerManager.getInstance().setMapBottomOffset(deltaY);
            SlidingContainerManager.getInstance().setMapBottomOffsetSecondary(deltaY);
        }
    }

}
