package com.huawei.hicarsdk.capability.media;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Params without extra data.
 */
public class MediaMgr$3 extends AbstractParams {
    /**
     * No payload of its own; common fields come from buildBundle.
     */
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
