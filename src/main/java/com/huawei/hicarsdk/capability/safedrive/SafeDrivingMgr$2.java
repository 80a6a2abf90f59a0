package com.huawei.hicarsdk.capability.safedrive;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Parses event results through the shared manager parser. mgr must be assigned before a result
 * arrives.
 */
public class SafeDrivingMgr$2 extends AbstractEventCallback<SafeDrivingRestrictionInfoResponse> {
    protected SafeDrivingMgr$2() {
        super(null);
    }

    public SafeDrivingMgr mgr;

    @Override
    public SafeDrivingRestrictionInfoResponse parseResult(Bundle bundle) {
        return SafeDrivingMgr.handleRestrictionInfo(this.mgr, bundle);
    }
}
