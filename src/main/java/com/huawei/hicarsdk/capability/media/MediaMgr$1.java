package com.huawei.hicarsdk.capability.media;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Params without extra data.
 */
public class MediaMgr$1 extends AbstractParams {
    /**
     * Sends no extra fields; buildBundle adds the shared request fields.
     */
    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
