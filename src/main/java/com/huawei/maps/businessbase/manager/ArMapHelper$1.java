/*
 * Camera move callback that treats cancellation the same as completion, handing both to the owning
 * ArMapHelper's onCameraMoveFinished.
 */
package com.huawei.maps.businessbase.manager;

import com.huawei.map.mapapi.HWMap;

class ArMapHelper$1 implements HWMap.CancelableCallback {

    public ArMapHelper owner;

    @Override
    public void onCancel() {
        owner.onCameraMoveFinished();
    }

    @Override
    public void onFinish() {
        owner.onCameraMoveFinished();
    }

}
