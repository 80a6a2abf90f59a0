package com.huawei.hicarsdk.capability.safedrive;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * Listener form of the same parsing. mgr must be set before responses arrive.
 */
public class SafeDrivingMgr$3 extends AbstractListener<SafeDrivingRestrictionInfoResponse> {
    public SafeDrivingMgr mgr;

    @Override
    public SafeDrivingRestrictionInfoResponse parseResponse(Bundle bundle) {
        return SafeDrivingMgr.handleRestrictionInfo(this.mgr, bundle);
    }
}
