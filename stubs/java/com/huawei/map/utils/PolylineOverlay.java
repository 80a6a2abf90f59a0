// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a polyline on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapcore.interfaces.IPolyline;

public class PolylineOverlay extends OverlayBase implements IPolyline {
    public PolylineOverlay(MapImpl map, PolylineOptions options) {
        super(map);
        add(options);
    }
}
