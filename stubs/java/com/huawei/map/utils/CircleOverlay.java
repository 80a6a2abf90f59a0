// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a circle on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapcore.interfaces.ICircle;

public class CircleOverlay extends OverlayBase implements ICircle {
    public CircleOverlay(MapImpl map, CircleOptions options) {
        super(map);
        add(options);
    }
}
