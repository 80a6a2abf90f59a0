package com.huawei.hvi.ability.util.concurrent;

import android.os.Message;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.FutureTask;

/**
 * Facade for worker, which makes sure that use a worker when it is locked by its creator
 * Allow to post/send message for handling in the worker thread
 *
 */
public final class WorkerThread {
    private static final String TAG = "WorkerThread";

    public final Worker worker;
    public final String threadName;

    public WorkerThread(Worker worker, String threadName) {
        this.worker = worker;
        this.threadName = threadName;
    }

    /**
     * check the underlying worker is valid (lock by host)
     */
    public final boolean isValid() {
        // Cached workers are handed to new names after release. Ownership is checked by name on
        // every call, so a handle kept after release does nothing.
        return worker != null && worker.isOwnedBy(threadName);
    }

    /**
     * get the tid of the worker thread
     */
    public long getThreadId() {
        if (!isValid()) {
            Logger.logDebug(TAG, "worker released, invalid thread id.");
            // -1 signals that the worker no longer belongs to this handle.
            return -1L;
        }
        return worker.getThreadId();
    }

    /**
     * judge has processor set to this thread or not
     */
    public boolean hasProcessorSet() {
        if (!isValid()) {
            Logger.logDebug(TAG, "worker released, can not judge processor set");
            return false;
        }
        return worker.hasProcessorSet();
    }

    /**
     * Post job to be executed in worker thread
     */
    public Cancelable post(Runnable job) {
        // Once the worker is released, posting does nothing and returns an EmptyCancelable instead
        // of queuing the job.
        if (!isValid()) {
            Logger.logDebug(TAG, "worker released, can not post");
            return EmptyCancelable.create();
        }
        return worker.post(job);
    }

    /**
     * Post FutureTask to be executed in worker thread
     */
    public Cancelable postFuture(FutureTask ft) {
        if (!isValid()) {
            Logger.logDebug(TAG, "worker released, can not post FutureTask");
            return EmptyCancelable.create();
        }

        return worker.postFuture(ft);
    }

    /**
     * Send a handler message to be executed in worker thread
     */
    public void sendMessage(Message message) {
        if (!isValid()) {
            Logger.logDebug(TAG, "worker released, can not send");
            return;
        }
        worker.sendMessage(message);
    }

    /**
     * Interfaces for process event in this thread
     */
    public interface IMessageProcessor {
        void process(Message msg);
    }

    /**
     * Set processor for this thread (sendMessage will be redirected to processor)
     * @param processor processor set to be executed in this thread
     */
    public void setProcessor(IMessageProcessor processor) {
        if (!isValid()) {
            Logger.logDebug(TAG, "worker released, can not set processor");
            return;
        }
        worker.setProcessor(processor);
    }
}
