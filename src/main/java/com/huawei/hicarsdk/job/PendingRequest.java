package com.huawei.hicarsdk.job;

/**
 * A request to HiCar that may have to wait until the connector is bound.
 * <p>
 * HiCarConnector runs execute() once the binder is there, or onFailed() when no binder will come.
 */
public abstract class PendingRequest {
    /**
     * Sends the request; runs on the thread that connects or submits.
     */
    public abstract void execute();

    /**
     * Called when the request is dropped before it could run.
     */
    public void cancel() {
    }

    /**
     * Called when the connection to HiCar failed while the request was queued.
     */
    public void onFailed() {
    }
}
