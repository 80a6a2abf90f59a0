package com.huawei.hicarsdk.capability.control.window;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

public class CarWindowMgr$5 extends AbstractParams {
    /**
     * Sends an empty bundle, so this request carries no parameters.
     */
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
