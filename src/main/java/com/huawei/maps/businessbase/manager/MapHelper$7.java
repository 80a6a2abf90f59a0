/*
 * Camera-animation callback that calls the helper's onCameraMoveFinished whether the animation is
 * cancelled or completes, so both outcomes end the same way.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.HWMap;

/**
 * Callback for cancel and finish.
 */
class MapHelper$7 implements HWMap.CancelableCallback {
    public MapHelper mapHelper;

    @Override
    public void onCancel() {
        this.mapHelper.onCameraMoveFinished();
    }

    @Override
    public void onFinish() {
        this.mapHelper.onCameraMoveFinished();
    }
}
