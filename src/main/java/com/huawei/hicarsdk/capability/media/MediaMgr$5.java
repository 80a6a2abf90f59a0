package com.huawei.hicarsdk.capability.media;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Params without extra data.
 */
public class MediaMgr$5 extends AbstractParams {
    /**
     * Empty payload; buildBundle fills in package, version, timestamp and trackingId.
     */
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
