package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.widget.CompoundButton;

import yedemo.AppUtils;
import yedemo.LocationPermissionUtil;
import yedemo.LocationService;
import yedemo.LocationManager;
import yedemo.PreferenceStore;

/**
 * Runs on every change of the location switch, including programmatic setChecked calls from
 * SettingActivity.
 */
final class LocationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    LocationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Written before the service check, so turning on with system location off stores true.
        activity.locationController.locationEnabled = isChecked;
        PreferenceStore.putBoolean("enableLocation", isChecked);
        if (isChecked) {
            if (!AppUtils.isLocationEnabled(activity)) {
                activity.showLocationDialog();
                // Called from inside this listener, setChecked does not call it again (the
                // switch guards against the recursion): "enableLocation" stays true until the
                // page's onResume finds location off and unchecks the switch.
                activity.locationSwitch.setChecked(!isChecked);
            } else {
                PreferenceStore.putBoolean("keyshowswitchdialog", false);
                LocationPermissionUtil.getInstance();
                String[] permissionGroup = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                // Code 6 must match SettingActivity.handlePermissionResult. A true result starts
                // location at once. Otherwise it starts from handlePermissionResult after the
                // grant.
                if (LocationPermissionUtil.requestPermissions(activity, permissionGroup, 6)) {
                    activity.locationController.startLocation(activity);
                }
            }
        } else {
            LocationManager locationManager = activity.locationController;
            // The client is stopped only when both the service and its client exist.
            if (locationManager.locationService != null) {
                LocationService locationService = locationManager.locationService;
                if (locationService.client != null) {
                    locationService.client.stop();
                }
            }
        }
    }
}
