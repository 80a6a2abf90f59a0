/*
 * Implements IMap with a constructor and applyOptions that both ignore their arguments.
 */
package com.huawei.armap.utils;

import com.huawei.armap.mapapi.HWMapOptions;
import com.huawei.armap.mapcore.interfaces.IMap;

public class MapViewDelegate implements IMap {
    public MapViewDelegate(MapViewControl mapViewControl) {
    }

    public void applyOptions(HWMapOptions hWMapOptions) {
    }
}
