// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a ground overlay on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.GroundOverlayOptions;
import com.huawei.map.mapcore.interfaces.IGroundOverlay;

public class GroundOverlay extends OverlayBase implements IGroundOverlay {
    public GroundOverlay(MapImpl map, GroundOverlayOptions options) {
        super(map);
        add(options);
    }
}
