package com.huawei.hicarsdk.capability.status;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Request parameters with no fields, so an empty bundle is sent.
 */
public class CarStatusMgr$5 extends AbstractParams {
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
