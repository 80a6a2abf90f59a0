package com.huawei.hicarsdk.capability.status;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Event results are parsed through the manager. mgr must be assigned before use.
 */
public class CarStatusMgr$2 extends AbstractEventCallback<CarStatus> {
    protected CarStatusMgr$2() {
        super(null);
    }

    public CarStatusMgr mgr;

    @Override
    public CarStatus parseResult(Bundle bundle) {
        return CarStatusMgr.handleCarStatus(this.mgr, bundle);
    }
}
