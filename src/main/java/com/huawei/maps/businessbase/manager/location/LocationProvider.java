package com.huawei.maps.businessbase.manager.location;

/**
 * Provides location updates to registered listeners
 */
public interface LocationProvider {
    /**
     * Request location updates for a single listener
     *
     * @param locationListener Location listener
     */
    default void requestLocationUpdates(ILocationListener locationListener) {

    }

    /**
     * Stop foreground location
     */
    default void stopForegroundUpdates() {

    }

    /**
     * ClearListener
     */
    default void clearListener() {

    }

    /**
     * Stop background location
     */
    default void stopBackgroundUpdates() {

    }

    /**
     * Start Normal location
     */
    default void startLocationUpdates(ILocationListener locationListener) {

    }

    /**
     * Stop location updates
     */
    default void stopNormalUpdates() {

    }

    /**
     * Register a listener under the given key
     *
     * @param type             listeners key
     * @param locationListener Location listener
     */
    default void addListener(int type, ILocationListener locationListener) {

    }
}
