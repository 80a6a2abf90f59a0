/*
 * Camera-animation callback that, on cancel or finish, marks the camera ready and, when a location
 * marker exists and the helper is not moving, turns flat markers off.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.HWMap;

/**
 * Callback for cancel and finish.
 */
class MapHelper$9 implements HWMap.CancelableCallback {
    public MapHelper mapHelper;

    @Override
    public void onCancel() {
        MapHelper.setCameraReady(this.mapHelper, true);
        // The ready flag is set first, whatever the outcome of this marker check.
        if (!(MapHelper.getLocationMarker(this.mapHelper) == null || MapHelper.isMoving(this.mapHelper))) {
            MapHelper.setMarkersFlatFor(this.mapHelper, false);
        }
    }

    @Override
    public void onFinish() {
        MapHelper.setCameraReady(this.mapHelper, true);
        if (!(MapHelper.getLocationMarker(this.mapHelper) == null || MapHelper.isMoving(this.mapHelper))) {
            MapHelper.setMarkersFlatFor(this.mapHelper, false);
        }
    }
}
