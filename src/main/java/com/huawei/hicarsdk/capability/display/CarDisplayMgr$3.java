package com.huawei.hicarsdk.capability.display;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

public class CarDisplayMgr$3 extends AbstractParams {
    public CarDisplayMgr carDisplayMgr;

    /**
     * Requests full screen. No intent is passed, so activityIntent is omitted.
     */
    @Override
    public Bundle getData() {
        return CarDisplayMgr.createBundle(carDisplayMgr, "fullScreen", null);
    }
}
