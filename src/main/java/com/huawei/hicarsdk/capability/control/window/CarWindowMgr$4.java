package com.huawei.hicarsdk.capability.control.window;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * carWindowMgr must be assigned before any response is parsed, because parseResponse uses it.
 */
public class CarWindowMgr$4 extends AbstractListener<CarWindowInfoResponse> {
    public CarWindowMgr carWindowMgr;

    @Override
    public CarWindowInfoResponse parseResponse(Bundle data) {
        return CarWindowMgr.convertResponse(carWindowMgr, data);
    }
}
