// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the camera and camera
// bounds a map view starts with.
package com.huawei.map.mapapi;

import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLngBounds;

public class HWMapOptions {
    private CameraPosition camera;

    private LatLngBounds latLngBoundsForCameraTarget;

    public HWMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public HWMapOptions latLngBoundsForCameraTarget(LatLngBounds bounds) {
        this.latLngBoundsForCameraTarget = bounds;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public LatLngBounds getLatLngBoundsForCameraTarget() {
        return latLngBoundsForCameraTarget;
    }
}
