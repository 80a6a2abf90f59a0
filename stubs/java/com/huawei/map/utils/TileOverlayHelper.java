// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): follows the camera for the
// map's tile overlays.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.CameraPosition;

public class TileOverlayHelper {
    private final MapImpl map;

    private CameraPosition cameraPosition;

    public TileOverlayHelper(MapImpl map) {
        this.map = map;
    }

    public void updateCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void release() {
        cameraPosition = null;
    }
}
