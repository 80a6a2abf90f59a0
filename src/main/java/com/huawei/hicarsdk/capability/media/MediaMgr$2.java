package com.huawei.hicarsdk.capability.media;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Event callback converting results into media status.
 */
public class MediaMgr$2 extends AbstractEventCallback<MediaStatus> {
    /**
     * Every bundle becomes a MediaStatus; callers must check errorCode themselves.
     */
    @Override
    public MediaStatus convertResponse(Bundle bundle) {
        return new MediaStatus(bundle);
    }

    protected MediaMgr$2() {
        super(null);
    }
}
