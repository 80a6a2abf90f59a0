// Stand-in for the HMS location kit's fused client (com.huawei.hms.location.FusedLocationProviderClient):
// hands on to Android's own LocationManager, which does the work on the device.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Registers the callback on every enabled platform provider the priority allows; each fix
     * reaches the callback as a one-location result on the given looper. A callback registered
     * again replaces its earlier registration. Fails if no provider is enabled or permission lacks.
     */
    public Task<Void> requestLocationUpdatesEx(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        List<String> providers = providersFor(request.getPriority());
        if (providers.isEmpty()) {
            source.setException(new IllegalStateException("no location provider enabled"));
            return source.getTask();
        }
        LocationListener listener = location -> callback.onLocationResult(
                LocationResult.create(Collections.singletonList(location)));
        try {
            synchronized (listeners) {
                removeListener(callback);
                for (String provider : providers) {
                    locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener,
                            looper == null ? Looper.getMainLooper() : looper);
                }
                listeners.put(callback, listener);
            }
            source.setResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            locationManager.removeUpdates(listener);
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        synchronized (listeners) {
            removeListener(callback);
        }
        source.setResult(null);
        return source.getTask();
    }

    /**
     * The newest last known location of the enabled platform providers; null if none has one.
     */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            source.setResult(newest);
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private void removeListener(LocationCallback callback) {
        LocationListener old = listeners.remove(callback);
        if (old != null) {
            locationManager.removeUpdates(old);
        }
    }

    /**
     * High accuracy (and the HD/indoor priorities, 200 and up) uses GPS and network; any other priority
     * prefers network and falls back to GPS. The passive provider is never used.
     */
    private List<String> providersFor(int priority) {
        List<String> enabled = locationManager.getProviders(true);
        List<String> providers = new ArrayList<>();
        boolean gps = enabled.contains(LocationManager.GPS_PROVIDER);
        boolean network = enabled.contains(LocationManager.NETWORK_PROVIDER);
        if (network) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (gps && (priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                || priority >= 200 || !network)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }
}
