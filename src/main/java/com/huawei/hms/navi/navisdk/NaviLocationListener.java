package com.huawei.hms.navi.navisdk;

import android.location.Location;

/**
 * Receives each location pushed into the navigation engine.
 */
public interface NaviLocationListener {
    void onLocationChanged(Location location);
}
