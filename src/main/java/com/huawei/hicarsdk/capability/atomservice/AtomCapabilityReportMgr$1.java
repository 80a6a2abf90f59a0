package com.huawei.hicarsdk.capability.atomservice;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Atom Capability Report Service
 *
 */
public class AtomCapabilityReportMgr$1 extends AbstractParams {
    public Bundle capabilityParams;
    public int capabilityType;

    @Override
    public Bundle getData() {
        Bundle bundle = new Bundle();
        // The params bundle is nested under atomCapabilityParams rather than merged; a null
        // capabilityParams is stored as null.
        bundle.putParcelable("atomCapabilityParams"
                , capabilityParams);
        bundle.putInt("capabilityType", capabilityType);
        return bundle;
    }
}
