/*
 * Camera-animation callback that handles cancel and finish with the same steps. It first forwards
 * the event to an optional AnimateCallback. Then, if a map is present, it restarts location when
 * the camera target differs from the user location. Finally it zeroes the map padding and stores
 * the map's current camera position back into the MapHelper.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.HWMap;
import com.huawei.maps.businessbase.listener.AnimateCallback;
import com.huawei.maps.businessbase.manager.location.AbstractLocationHelper;

/**
 * Callback for cancel and finish.
 */
class MapHelper$13 implements HWMap.CancelableCallback {
    public AnimateCallback callback;
    public MapHelper mapHelper;

    @Override
    public void onCancel() {
        // The caller's callback is notified before the map check, so it still fires when the
        // helper has no map.
        if (this.callback != null) {
            this.callback.onCancel();
        }
        if (this.mapHelper.isMapNull()) {
            return;
        }
        // This is a reference comparison, so a distinct object holding the same coordinates still
        // counts as different and triggers startLocation.
        if (MapHelper.getHuaweiMapOf(this.mapHelper).getCameraPosition().target != this.mapHelper.getUserLocation()) {
            AbstractLocationHelper.getInstance().startLocation();
        }
        MapHelper.getHuaweiMapOf(this.mapHelper).setPadding(0, 0, 0, 0);
        MapHelper.setCameraPosition(this.mapHelper, MapHelper.getHuaweiMapOf(this.mapHelper).getCameraPosition());
    }

    @Override
    public void onFinish() {
        if (this.callback != null) {
            this.callback.onFinish();
        }
        if (this.mapHelper.isMapNull()) {
            return;
        }
        if (MapHelper.getHuaweiMapOf(this.mapHelper).getCameraPosition().target != this.mapHelper.getUserLocation()) {
            AbstractLocationHelper.getInstance().startLocation();
        }
        // The camera position stored on the next line is read after this padding reset.
        MapHelper.getHuaweiMapOf(this.mapHelper).setPadding(0, 0, 0, 0);
        MapHelper.setCameraPosition(this.mapHelper, MapHelper.getHuaweiMapOf(this.mapHelper).getCameraPosition());
    }
}
