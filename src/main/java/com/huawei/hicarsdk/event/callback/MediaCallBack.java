package com.huawei.hicarsdk.event.callback;

import android.os.Bundle;

/**
 * Media control events HiCar sends to the app; each returns the reply sent back to HiCar.
 */
public interface MediaCallBack {
    /**
     * Media playback should start.
     *
     * @param params event data
     * @return reply data
     */
    default Bundle onMediaStart(Bundle params) {
        return new Bundle();
    }

    /**
     * Media playback should restart.
     *
     * @param params event data
     * @return reply data
     */
    default Bundle onMediaRestart(Bundle params) {
        return new Bundle();
    }

    /**
     * Media playback should end.
     *
     * @param params event data
     * @return reply data
     */
    default Bundle onMediaDestroy(Bundle params) {
        return new Bundle();
    }
}
