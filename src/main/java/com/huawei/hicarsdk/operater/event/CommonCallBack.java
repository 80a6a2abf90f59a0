package com.huawei.hicarsdk.operater.event;

import android.os.Bundle;

/**
 * HiCar life cycle events delivered to the app's operation service.
 */
public interface CommonCallBack {
    /**
     * HiCar started.
     *
     * @param bundle event data
     */
    default void onHiCarStarted(Bundle bundle) {
    }

    /**
     * HiCar stopped.
     *
     * @param bundle event data
     */
    default void onHiCarStopped(Bundle bundle) {
    }

    /**
     * Whether the app wants HiCar to keep its connection.
     *
     * @return true to keep the connection
     */
    default boolean keepAlive() {
        return false;
    }
}
