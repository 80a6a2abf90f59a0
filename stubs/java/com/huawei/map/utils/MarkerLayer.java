// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a marker on the map; its
// app-side Marker is named "Marker" + native id.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapcore.interfaces.IMarker;
import com.huawei.map.mapcore.interfaces.MapListeners;

public class MarkerLayer extends OverlayBase implements IMarker, MarkerOverlayItem {
    private Marker marker;

    private MapListeners.MarkerCallback markerCallback;

    private MapListeners.MarkerEventCallback markerEventCallback;

    private MapListeners.MarkerStateCallback markerStateCallback;

    public MarkerLayer(MapImpl map, MapViewHost viewHost) {
        super(map);
    }

    public void setOptions(MarkerOptions options) {
        if (add(options)) {
            marker = new Marker(options, "Marker" + nativeId);
        }
    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public void setMarkerCallback(MapListeners.MarkerCallback callback) {
        this.markerCallback = callback;
    }

    @Override
    public void setMarkerEventCallback(MapListeners.MarkerEventCallback callback) {
        this.markerEventCallback = callback;
    }

    @Override
    public void setMarkerStateCallback(MapListeners.MarkerStateCallback callback) {
        this.markerStateCallback = callback;
    }

    public MapListeners.MarkerCallback getMarkerCallback() {
        return markerCallback;
    }

    public MapListeners.MarkerEventCallback getMarkerEventCallback() {
        return markerEventCallback;
    }

    public MapListeners.MarkerStateCallback getMarkerStateCallback() {
        return markerStateCallback;
    }
}
