// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a custom POI on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapcore.interfaces.ICustomPoi;

public class CustomPoi2 extends OverlayBase implements ICustomPoi {
    public CustomPoi2(MapImpl map) {
        super(map);
    }

    public boolean init(CustomPoiOptions options) {
        return add(options);
    }
}
