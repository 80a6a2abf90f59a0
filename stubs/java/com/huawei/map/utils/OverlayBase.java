// Map kit renderer stand-in (replaces the HMS map kit renderer overlay classes): the part every overlay of the
// stand-in shares: the renderer keeps its options under a native id; an overlay added before the map has a
// controller gets no id and is not valid.
package com.huawei.map.utils;

import com.huawei.map.MapController;

abstract class OverlayBase {
    protected final MapImpl map;

    protected int nativeId;

    protected Object options;

    OverlayBase(MapImpl map) {
        this.map = map;
    }

    protected boolean add(Object options) {
        this.options = options;
        MapController controller = map == null ? null : map.getMapController();
        if (options == null || controller == null) {
            return false;
        }
        nativeId = controller.addOverlay(options);
        return true;
    }

    public int getNativeId() {
        return nativeId;
    }

    public boolean isValid() {
        return nativeId > 0;
    }

    public Object getOptions() {
        return options;
    }

    public void remove() {
        MapController controller = map == null ? null : map.getMapController();
        if (controller != null && nativeId > 0) {
            controller.removeOverlay(nativeId);
        }
    }
}
