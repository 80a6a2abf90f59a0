package com.huawei.hvi.ability.util.concurrent;

/**
 * A runnable that the thread pool can identify, re-prioritise, cancel and record.
 */
public interface TrackableTask extends Runnable {
    /**
     * Id of the task, -1 when unknown.
     */
    long getId();

    default void setPriority(int priority) {
    }

    default void cancelTask() {
    }

    /**
     * Called when the task is handed to a pool.
     */
    default void recordSubmit() {
    }

    /**
     * Called with the queue size the task waits behind.
     */
    default void recordQueue(int queueSize) {
    }
}
