package com.huawei.hicarsdk.capability.atomservice;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Atom Capability Report Service
 *
 */
public class AtomCapabilityReportMgr$2 extends AbstractEventCallback<Bundle> {
    protected AtomCapabilityReportMgr$2() {
        super(null);
    }

    @Override
    public Bundle parseResult(Bundle bundle) {
        // The reply bundle is returned unchanged, null included.
        return bundle;
    }
}
