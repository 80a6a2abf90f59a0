// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the projection of the map
// at one camera, as captured.
package com.huawei.map.utils;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.model.VisibleRegion;
import com.huawei.map.mapcore.interfaces.IProjection;

public class VisibleRegionSnapshot implements IProjection {
    private VisibleRegion visibleRegion;

    private final long cameraAddress;

    private MapController controller;

    public VisibleRegionSnapshot(VisibleRegion visibleRegion, long cameraAddress, MapController controller) {
        this.visibleRegion = visibleRegion;
        this.cameraAddress = cameraAddress;
        this.controller = controller;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    public long getCameraAddress() {
        return cameraAddress;
    }

    public void release() {
        visibleRegion = null;
        controller = null;
    }
}
