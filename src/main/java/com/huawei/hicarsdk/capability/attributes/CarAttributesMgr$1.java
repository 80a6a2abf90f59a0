package com.huawei.hicarsdk.capability.attributes;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * car attributes service
 *
 */
public class CarAttributesMgr$1 extends AbstractParams {
    @Override
    public Bundle getData() {
        // The attribute query carries no parameters, only an empty bundle.
        Bundle bundle = new Bundle();
        return bundle;
    }
}
