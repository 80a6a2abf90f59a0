// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a navigation arrow on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.NavigateArrowOptions;
import com.huawei.map.mapcore.interfaces.INavigateArrow;

public class NaviArrow extends OverlayBase implements INavigateArrow {
    public NaviArrow(MapImpl map, NavigateArrowOptions options) {
        super(map);
        add(options);
    }
}
