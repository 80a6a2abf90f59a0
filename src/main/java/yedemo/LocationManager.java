package yedemo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

/**
 * Location of the legacy lifeservice screens: asks for the location permission and reads the last
 * position the platform knows. The position is kept as the current {@link LocationInfo}.
 */
public final class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when location is allowed; otherwise asks for it (request code 6) and returns false.
     */
    public static boolean checkPermission(Activity activity) {
        if (LocationPermissionUtil.hasPermission(activity)) {
            return true;
        }
        activity.requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, 6);
        return false;
    }

    /**
     * Reads the newest last-known position of the network and GPS providers.
     */
    public void startLocation(Activity activity) {
        if (!LocationPermissionUtil.hasPermission(activity)) {
            return;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Logger.error("LocationManager", "no location permission");
        }
        if (best != null) {
            LocationInfo.getInstance().update(best.getLatitude(), best.getLongitude());
        }
    }
}
