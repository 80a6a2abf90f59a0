package com.huawei.hicarsdk.capability.lifecycle;

/**
 * Receives hicar life cycle events.
 */
public interface IHiCarLifeCycleMonitor {
    /**
     * Called when hicar has started.
     */
    void onHiCarStarted();

    /**
     * Called when hicar has stopped.
     */
    void onHiCarStopped();
}
