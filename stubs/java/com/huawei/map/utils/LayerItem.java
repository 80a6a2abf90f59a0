// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a layer added to the map.
package com.huawei.map.utils;

import com.huawei.map.maplayer.LayerOption;
import com.huawei.map.mapcore.interfaces.ILayer;

public class LayerItem extends OverlayBase implements ILayer {
    public LayerItem(MapImpl map) {
        super(map);
    }

    public boolean init(LayerOption options) {
        return add(options);
    }

    public int getId() {
        return nativeId;
    }
}
