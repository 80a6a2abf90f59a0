/*
 * Camera-animation callback that resets the map padding to zero when the animation is cancelled or
 * finishes, but only when a map exists and traffic display is enabled.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.HWMap;

/**
 * Callback for cancel and finish.
 */
class MapHelper$10 implements HWMap.CancelableCallback {
    public MapHelper mapHelper;

    @Override
    public void onCancel() {
        if (MapHelper.getHuaweiMapOf(this.mapHelper) == null) {
            return;
        }
        // With traffic off, the current padding is kept unchanged; onFinish applies the same two
        // guards.
        if (!AbstractMapUIController.getInstance().isTrafficEnabled()) {
            return;
        }
        MapHelper.getHuaweiMapOf(this.mapHelper).setPadding(0, 0, 0, 0);
    }

    @Override
    public void onFinish() {
        if (MapHelper.getHuaweiMapOf(this.mapHelper) == null) {
            return;
        }
        if (!AbstractMapUIController.getInstance().isTrafficEnabled()) {
            return;
        }
        MapHelper.getHuaweiMapOf(this.mapHelper).setPadding(0, 0, 0, 0);
    }
}
