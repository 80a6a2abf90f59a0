package yedemo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Location of the legacy lifeservice screens: asks for the location permission, reads the last
 * position the platform knows and keeps following it through {@link #locationService}. Each
 * position becomes the current {@link LocationInfo} and is handed to the {@link #listeners}.
 */
public final class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    /** Told of every position located. */
    public final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

    /** The last position located. */
    public final LocationInfo locationInfo = LocationInfo.getInstance();

    /** The legacy settings page's location switch (stored as "enableLocation"). */
    public boolean locationEnabled;

    /** The running updates; null until location first starts. */
    public LocationService locationService;

    /**
     * Receives each located position.
     */
    public interface LocationListener {
        void onReceiveLocation(LocationInfo locationInfo);
    }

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
     * True when the device's location (GPS or network) is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        return AppUtils.isLocationEnabled(context);
    }

    /**
     * True when the device's location is switched on and may be used.
     */
    public static boolean isLocationAvailable(Context context) {
        return isLocationEnabled(context) && LocationPermissionUtil.hasPermission(context);
    }

    public boolean isLocationServiceEnabled(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * Reads the newest last-known position of the providers and keeps following the position.
     */
    public void startLocation(Context activity) {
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
        if (locationService == null) {
            locationService = new LocationService(activity, this);
        }
        locationService.client.start();
        if (best != null) {
            onLocated(best);
        }
    }

    void onLocated(Location location) {
        locationInfo.update(location.getLatitude(), location.getLongitude());
        for (LocationListener listener : listeners) {
            listener.onReceiveLocation(locationInfo);
        }
    }
}
