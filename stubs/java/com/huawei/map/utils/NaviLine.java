// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a navigation line on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.NavilineOptions;
import com.huawei.map.mapcore.interfaces.INaviline;

public class NaviLine extends OverlayBase implements INaviline {
    public NaviLine(MapImpl map, NavilineOptions options) {
        super(map);
        add(options);
    }
}
