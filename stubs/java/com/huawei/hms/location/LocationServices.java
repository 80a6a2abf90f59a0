// Stand-in for the HMS location kit's LocationServices (com.huawei.hms.location.LocationServices):
// the factory of the fused location client.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
