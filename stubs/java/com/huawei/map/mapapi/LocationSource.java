// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): a source of location
// fixes for the my-location layer.
package com.huawei.map.mapapi;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
