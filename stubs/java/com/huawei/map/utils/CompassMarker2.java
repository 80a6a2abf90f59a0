// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a compass marker on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.CompassMarkerOptions;
import com.huawei.map.mapcore.interfaces.IMarker;
import com.huawei.map.mapcore.interfaces.MapListeners;

public class CompassMarker2 extends OverlayBase implements IMarker, MarkerOverlayItem {
    public CompassMarker2(MapImpl map, MapViewHost viewHost) {
        super(map);
    }

    public void setOptions(CompassMarkerOptions options) {
        add(options);
    }

    @Override
    public void setMarkerCallback(MapListeners.MarkerCallback callback) {
    }

    @Override
    public void setMarkerEventCallback(MapListeners.MarkerEventCallback callback) {
    }

    @Override
    public void setMarkerStateCallback(MapListeners.MarkerStateCallback callback) {
    }
}
