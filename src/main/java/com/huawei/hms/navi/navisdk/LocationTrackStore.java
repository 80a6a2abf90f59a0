package com.huawei.hms.navi.navisdk;

import java.io.ByteArrayOutputStream;

/**
 * Location track data buffered for upload. takeLocationData copies the buffer without emptying it,
 * so data whose upload failed is sent again next time; clearLocations drops it.
 */
public final class LocationTrackStore {
    /**
     * Whether track sharing is on, refreshed from NaviConfig on each send.
     */
    public volatile boolean sendEnabled;

    /**
     * Request id of the track uploads of this guidance.
     */
    public volatile String requestId;

    /**
     * Whether the start and end points of this guidance have been uploaded.
     */
    public volatile boolean startEndSent;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public synchronized void addLocationData(byte[] data) {
        if (data != null) {
            buffer.write(data, 0, data.length);
        }
    }

    public synchronized byte[] takeLocationData() {
        return buffer.toByteArray();
    }

    public synchronized void clearLocations() {
        buffer.reset();
    }

    public void onLocationsSent() {
        startEndSent = true;
    }
}
