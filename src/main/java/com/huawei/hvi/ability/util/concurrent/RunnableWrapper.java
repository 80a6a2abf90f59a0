package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the pool's runnables: each gets an id, can be cancelled before it runs, and logs its
 * submit and queue figures. Subclasses put their work in runTask.
 */
public abstract class RunnableWrapper implements TrackableTask {
    private static final String TAG = "RunnableWrapper";

    private static final AtomicLong ID_GENERATOR = new AtomicLong(0L);

    public final long id = ID_GENERATOR.incrementAndGet();

    public volatile boolean canceled;

    public int priority;

    public long submitTime;

    /**
     * The work of this runnable.
     */
    public abstract void runTask();

    @Override
    public void run() {
        if (canceled) {
            Logger.logDebug(TAG, "task canceled, skip:" + id);
            return;
        }
        runTask();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void cancelTask() {
        canceled = true;
    }

    @Override
    public void recordSubmit() {
        submitTime = System.currentTimeMillis();
    }

    @Override
    public void recordQueue(int queueSize) {
        Logger.logVerbose(TAG, "task " + id + " queued behind " + queueSize);
    }

    /**
     * A TrackableTask is returned as it is; any other runnable (or null) is wrapped. The parameter is
     * typed Object so that LifecycleRunnable's own static wrap(Runnable) neither hides nor clashes
     * with this one.
     */
    public static TrackableTask wrap(Object task) {
        if (task instanceof TrackableTask) {
            return (TrackableTask) task;
        }
        final Runnable runnable = task instanceof Runnable ? (Runnable) task : null;
        return new RunnableWrapper() {
            @Override
            public void runTask() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
    }
}
