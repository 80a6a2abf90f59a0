// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a polygon on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.PolygonOptions;
import com.huawei.map.mapcore.interfaces.IPolygon;

public class PolygonOverlay extends AbstractPolygon implements IPolygon {
    public PolygonOverlay(MapImpl map, PolygonOptions options) {
        this.layer = map;
        this.mapController = map.getMapController();
        if (options != null && mapController != null) {
            polygonId = mapController.addOverlay(options);
        }
        enabled = polygonId > 0;
    }

    public int getNativeId() {
        return polygonId;
    }

    @Override
    public void redraw() {
        if (mapController != null) {
            mapController.requestRender();
        }
    }
}
