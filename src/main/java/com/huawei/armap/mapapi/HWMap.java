/*
 * Holds the core map handle that MapView.getMapAsync hands to onMapReady.
 */
package com.huawei.armap.mapapi;

import com.huawei.armap.mapcore.interfaces.MapHandle;

public final class HWMap {

    public MapHandle mapCore;

    public HWMap(MapHandle mapCore) {
        this.mapCore = mapCore;
    }
}
