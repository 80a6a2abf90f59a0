package com.huawei.hicarsdk.capability.control.window;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * carWindowMgr must be assigned before a result arrives, because parseResult calls through it.
 */
public class CarWindowMgr$2 extends AbstractEventCallback<CarWindowInfoResponse> {
    public CarWindowMgr carWindowMgr;

    @Override
    public CarWindowInfoResponse parseResult(Bundle data) {
        return CarWindowMgr.convertResponse(carWindowMgr, data);
    }

    protected CarWindowMgr$2() {
        super(null);
    }
}
