/*
 * Holds one platform listener that requests network-provider updates on the main looper, at most
 * about every 60 s and 100 m. Each position goes to the location manager's onLocated, which
 * updates LocationInfo and notifies its listeners. start and stop are synchronized and guarded by
 * a started flag, so repeated starts register only once and stop before start does nothing.
 */
package yedemo;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

/**
 * The running location updates of the legacy screens: {@link #client} asks the platform for
 * updates until it is stopped, and hands each position to the location manager.
 */
public final class LocationService {
    public final Client client;

    public LocationService(Context context, LocationManager manager) {
        // The application context keeps the client from holding the activity that created it.
        this.client = new Client(context.getApplicationContext(), manager);
    }

    /**
     * Platform location updates of the network provider.
     */
    public static final class Client implements LocationListener {
        private final Context context;

        private final LocationManager manager;

        /**
         * True only while updates are registered with the platform.
         */
        private boolean started;

        Client(Context context, LocationManager manager) {
            this.context = context;
            this.manager = manager;
        }

        public synchronized void start() {
            android.location.LocationManager platform =
                    (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // When it returns here, started stays false, so a later start, for example after
            // permission is granted, can register.
            if (started || platform == null || !LocationPermissionUtil.hasPermission(context)) {
                return;
            }
            try {
                // Minimum interval 60000 ms and minimum distance 100 m; callbacks arrive on the
                // main thread.
                platform.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 60000L, 100F,
                        this, Looper.getMainLooper());
                // Set only after registration succeeded; a thrown exception leaves it false.
                started = true;
            } catch (SecurityException | IllegalArgumentException e) {
                Logger.error("LocationService", "location updates not available");
            }
        }

        public synchronized void stop() {
            if (!started) {
                return;
            }
            android.location.LocationManager platform =
                    (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (platform != null) {
                platform.removeUpdates(this);
            }
            // Reset so that a later start registers again.
            started = false;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Runs on the main looper given at registration.
            manager.onLocated(location);
        }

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
