/*
 * Runnable that animates the camera zoom by the stored integer delta, converted to float; for
 * example, a delta of 2 becomes zoomBy(2.0f), and nothing happens without a map.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.CameraUpdateFactory;

/**
 * Zooms the map by the given delta.
 */
class MapHelper$14 implements Runnable {
    public MapHelper mapHelper;
    public int zoomDelta;

    @Override
    public void run() {
        if (this.mapHelper.isMapNull()) {
            return;
        }
        MapHelper.getHuaweiMapOf(this.mapHelper).animateCamera(CameraUpdateFactory.zoomBy((float) this.zoomDelta));
    }
}
