/*
 * Requests Android network-provider updates as soon as it is built and turns the first callback
 * into calls on a RemoveDelayLocationListener. On that callback it removes its own updates and
 * reports onRemoveListener. It then either forwards the coordinates through saveLocation, or asks
 * for the fallback through useBaiduLocation when the fix is null or both floored coordinates are
 * 0.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.huawei.skytone.framework.log.Logger;

public class NetWorkLocationProviderImpl implements LocalLocationProvider {

    private NetWorkLocationListener locationListener = null;

    /**
     * Null if the system returns no location service, in which case starting and stopping do
     * nothing.
     */
    private android.location.LocationManager systemLocationManager = null;

    private LocalLocationManager.RemoveDelayLocationListener removeListener;

    public NetWorkLocationProviderImpl(Context context,
                                       LocalLocationManager.RemoveDelayLocationListener removeListener) {
        this.removeListener = removeListener;
        locationListener = new NetWorkLocationListener();
        systemLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startLocating();
    }

    public void unregisterLocation() {
        Logger.debug("NetWorkLocationProviderImpl", "NetWorkLocationProviderImpl unregister location.");
        stopLocating();
    }

    private void startLocating() {
        if (systemLocationManager != null) {
            Logger.debug("NetWorkLocationProviderImpl",
                "NetWorkLocationProviderImpl startNetWorkLocate request location update.");
            // A minimum time of 0 and a minimum distance of 0 take updates as fast as the provider
            // sends them, and the first update ends them.
            systemLocationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 0, 0,
                locationListener);
        }
    }

    private void stopLocating() {
        if (systemLocationManager != null) {
            Logger.debug("NetWorkLocationProviderImpl", "NetWorkLocationProviderImpl stopNetWorkLocate remove listener.");
            systemLocationManager.removeUpdates(locationListener);
        }
    }

    class NetWorkLocationListener implements LocationListener {
        private NetWorkLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            Logger.debug("NetWorkLocationProviderImpl", "NetWorkLocationProviderImpl onLocationChanged.");
            // Unregistering first keeps later fixes from starting more reverse lookups.
            unregisterLocation();
            if (removeListener != null) {
                Logger.debug("NetWorkLocationProviderImpl", "NetWorkLocationProviderImpl onLocationChanged, remove listener.");
                removeListener.onRemoveListener();
            }
            if (location == null) {
                Logger.error("NetWorkLocationProviderImpl",
                    "NetWorkLocationProviderImpl onLocationChanged location is null.");
                if (removeListener != null) {
                    Logger.debug("NetWorkLocationProviderImpl", "NetWorkLocationProviderImpl mRemoveListener is not null.");
                    removeListener.useBaiduLocation();
                }
            } else {
                Logger.debug("NetWorkLocationProviderImpl",
                    "NetWorkLocationProviderImpl onLocationChanged location is not null.");
                // Flooring serves only the validity test: latitude 0.4 and longitude 0.9 both
                // floor to 0 and count as a failed fix, while latitude 0.7 with longitude -0.3
                // floors to 0 and -1 and passes.
                double latitude = Math.floor(location.getLatitude());
                double longitude = Math.floor(location.getLongitude());
                if (latitude == 0 && longitude == 0) {
                    Logger.error("NetWorkLocationProviderImpl", "network Location fail. because return invaild. ");
                    removeListener.useBaiduLocation();
                } else {
                    if (removeListener != null) {
                        // The raw, unfloored values go on, longitude first, matching the
                        // interface's parameter order.
                        removeListener.saveLocation(location.getLongitude(), location.getLatitude());
                    }
                }
            }
        }

        /**
         * The status callbacks are left empty because only the first location is used.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
