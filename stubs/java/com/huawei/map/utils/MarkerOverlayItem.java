// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): a marker overlay that
// takes the map's marker callbacks.
package com.huawei.map.utils;

import com.huawei.map.mapcore.interfaces.MapListeners;

public interface MarkerOverlayItem {
    void setMarkerCallback(MapListeners.MarkerCallback callback);

    void setMarkerEventCallback(MapListeners.MarkerEventCallback callback);

    void setMarkerStateCallback(MapListeners.MarkerStateCallback callback);
}
