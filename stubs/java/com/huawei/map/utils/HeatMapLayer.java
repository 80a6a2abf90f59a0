// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a heat map on the map,
// known by its tag.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.HeatMapOptions;
import com.huawei.map.mapcore.interfaces.IHeatMap;

public class HeatMapLayer extends OverlayBase implements IHeatMap {
    private final String tag;

    public HeatMapLayer(MapImpl map, String tag, HeatMapOptions options) {
        super(map);
        this.tag = tag;
        add(options);
    }

    public String getTag() {
        return tag;
    }
}
