package com.huawei.hms.navi.navisdk;

import android.location.Location;

import com.huawei.hms.navi.navibase.model.HandlerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Forwards pushed locations and engine route changes to the registered listeners.
 */
public final class JamStatResultWriter {
    private static final List<NaviLocationListener> LOCATION_LISTENERS = new ArrayList<>();
    private static final List<RouteChangeListener> ROUTE_CHANGE_LISTENERS = new ArrayList<>();

    private static final Map<String, byte[]> JAM_RESULTS = new HashMap<>();

    private JamStatResultWriter() {
    }

    /**
     * Keeps the result block of a jam-status query under its request id until the engine takes it.
     */
    public static synchronized void write(HandlerInfo handlerInfo, byte[] result) {
        JAM_RESULTS.put(handlerInfo == null ? null : handlerInfo.getRequestId(), result);
    }

    /**
     * The result block of the query with this request id, removed from the store; null when none
     * came.
     */
    public static synchronized byte[] takeResult(String requestId) {
        return JAM_RESULTS.remove(requestId);
    }

    public static synchronized void addLocationListener(NaviLocationListener listener) {
        if (listener != null && !LOCATION_LISTENERS.contains(listener)) {
            LOCATION_LISTENERS.add(listener);
        }
    }

    public static synchronized void addRouteChangeListener(RouteChangeListener listener) {
        if (listener != null && !ROUTE_CHANGE_LISTENERS.contains(listener)) {
            ROUTE_CHANGE_LISTENERS.add(listener);
        }
    }

    public static void pushLocation(Location location) {
        List<NaviLocationListener> copy;
        synchronized (JamStatResultWriter.class) {
            copy = new ArrayList<>(LOCATION_LISTENERS);
        }
        ResourceReleaser.setLocation(location);
        for (NaviLocationListener listener : copy) {
            listener.onLocationChanged(location);
        }
    }

    public static synchronized void finish() {
        LOCATION_LISTENERS.clear();
        ROUTE_CHANGE_LISTENERS.clear();
    }
}
