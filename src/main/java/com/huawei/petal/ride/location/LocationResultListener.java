package com.huawei.petal.ride.location;

import android.location.Location;

/**
 * Receives a Location delivered by a location request.
 */
public interface LocationResultListener {
    void onLocationResult(Location location);
}
