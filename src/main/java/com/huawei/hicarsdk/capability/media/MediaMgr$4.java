package com.huawei.hicarsdk.capability.media;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * Listener converting results into media status.
 */
public class MediaMgr$4 extends AbstractListener<MediaStatus> {
    /**
     * mediaStatus is read even when errorCode is non-zero.
     */
    @Override
    public MediaStatus parseResponse(Bundle bundle) {
        return new MediaStatus(bundle);
    }
}
