// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a tile overlay on the map.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.TileOverlayOptions;
import com.huawei.map.mapcore.interfaces.ITileOverlay;

public class TileOverlay extends OverlayBase implements ITileOverlay {
    private TileOverlayHelper helper;

    public TileOverlay(MapImpl map, TileOverlayOptions options) {
        super(map);
        add(options);
    }

    public int getId() {
        return nativeId;
    }

    public void setTileOverlayHelper(TileOverlayHelper helper) {
        this.helper = helper;
    }

    public void destroy() {
        remove();
        helper = null;
    }
}
