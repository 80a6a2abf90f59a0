package com.huawei.hicarsdk.capability.status;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * Listener responses use the manager parser. mgr must be set first.
 */
public class CarStatusMgr$4 extends AbstractListener<CarStatus> {
    public CarStatusMgr mgr;

    @Override
    public CarStatus parseResponse(Bundle bundle) {
        return CarStatusMgr.handleCarStatus(this.mgr, bundle);
    }
}
