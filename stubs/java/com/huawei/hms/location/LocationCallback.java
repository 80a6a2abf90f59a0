// Stand-in for the HMS location kit's LocationCallback (com.huawei.hms.location.LocationCallback):
// receives the results of FusedLocationProviderClient.requestLocationUpdatesEx.
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
