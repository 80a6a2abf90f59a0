package com.huawei.hicarsdk.capability.display;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

public class CarDisplayMgr$1 extends AbstractParams {
    /**
     * Sends an empty bundle, so this request carries no parameters.
     */
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
