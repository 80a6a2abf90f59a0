package com.huawei.maps.businessbase.manager.location;

import android.location.Location;

/**
 * Location Listener
 *
 */
public interface ILocationListener {

    /**
     * Called with the last known location after a location request has failed.
     *
     * @param location The location, as a Location object.
     */
    default void onLocationChanged(Location location) {
        // do nothing
    }

    /**
     * Called when location updates are started.
     */
    default void onStart() {
        // do nothing
    }

    /**
     * Called when a new location has been received.
     *
     * @param location The new location
     */
    default void onLocationUpdate(Location location) {
        // do nothing
    }

    /**
     * Called when the last known location cannot be obtained.
     *
     * @param e Exception
     */
    default void onError(Exception e) {
        // do nothing
    }

    /**
     * Called when requesting location updates fails.
     *
     * @param e Exception
     */
    default void onFailure(Exception e) {
        // do nothing
    }

    /**
     * Called before the location update callback is executed
     *
     */
    default void onPreUpdate() {
        // do nothing
    }
}
