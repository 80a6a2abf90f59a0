/*
 * Camera-animation callback that resets the map padding to zero on both cancel and finish, and
 * does nothing when the helper reports no map.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.HWMap;

/**
 * Callback for cancel and finish.
 */
class MapHelper$6 implements HWMap.CancelableCallback {
    public MapHelper mapHelper;

    @Override
    public void onCancel() {
        if (this.mapHelper.isMapNull()) {
            return;
        }
        MapHelper.getHuaweiMapOf(this.mapHelper).setPadding(0, 0, 0, 0);
    }

    @Override
    public void onFinish() {
        if (this.mapHelper.isMapNull()) {
            return;
        }
        MapHelper.getHuaweiMapOf(this.mapHelper).setPadding(0, 0, 0, 0);
    }
}
