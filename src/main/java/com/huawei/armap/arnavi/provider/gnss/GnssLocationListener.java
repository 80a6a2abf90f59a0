/*
 * Receives Android location updates and replaces pvt with a new fix built from each one, tagged
 * with the GPS provider name and a timestamp on the elapsed-realtime clock. The constructor only
 * looks up the LocationManager and does not register this listener; active starts false and is not
 * changed here.
 */
package com.huawei.armap.arnavi.provider.gnss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.huawei.armap.arnavi.pojo.gnss.Pvt;

/**
 * gnss status callback listener.
 */
public class GnssLocationListener implements LocationListener {
    /** tag for logging. */
    public static final String TAG = GnssLocationListener.class.getSimpleName();

    public final Context context;
    public LocationManager locationManager;

    public Pvt pvt;
    public boolean active;

    @SuppressLint("MissingPermission")
    /**
     * GnssLocationListener constructor.
     */
    public GnssLocationListener(Context ctx) {
        active = false;
        pvt = new Pvt();
        context = ctx;
        locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onLocationChanged(Location location) {
        long elapsedMillis = SystemClock.elapsedRealtime();
        long systemMillis = System.currentTimeMillis();
        long locationMillis = location.getTime();
        // Moves the fix time onto the boot-based clock by subtracting its age: with elapsed 50000,
        // now 1000000 and fix time 999000, the timestamp is 50000 - 1000 = 49000.
        long timestamp = elapsedMillis - (systemMillis - locationMillis);
        // build already returns a new Pvt and copy makes one more; the field is reassigned rather
        // than mutated, so readers holding the previous pvt keep its values.
        pvt =
                Pvt.Builder.create()
                        .setLatitude(location.getLatitude())
                        .setLongitude(location.getLongitude())
                        .setAltitude(location.getAltitude())
                        .setSpeed(location.getSpeed())
                        .setAccuracy(location.getAccuracy())
                        .setProvider(LocationManager.GPS_PROVIDER)
                        .setTimestamp(timestamp)
                        .build()
                        .copy();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // not used
    }

    @Override
    public void onProviderEnabled(String provider) {
        // invoked when the provider is enabled; not used
    }

    @Override
    public void onProviderDisabled(String provider) {
        // invoked when the provider is disabled; not used
    }
}
