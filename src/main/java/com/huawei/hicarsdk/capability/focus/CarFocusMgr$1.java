package com.huawei.hicarsdk.capability.focus;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Params without extra data.
 */
public class CarFocusMgr$1 extends AbstractParams {
    /**
     * Carries no fields of its own; buildBundle still adds the common ones.
     */
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
