package com.huawei.hicloud.base.concurrent;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The ObservableThreadExecutor class.
 *
 */
public class ObservableThreadExecutor extends ThreadExecutor {
    public String name;
    /**
     * When null, there is no fallback and submit always uses this pool.
     */
    public ThreadExecutor standbyExecutor;

    /**
     * Whether the queue of the observable thread pool is full.
     *
     * @return Returns true if the queue is full.
     */
    public final boolean isQueueFull() {
        // The size and count are read once and can go stale, so the logged numbers may not match
        // what the capacity checks below see.
        int queueSize = getQueue().size();
        int activeCount = getActiveCount();
        boolean isFull = false;
        // Reports full only when the queue has no spare capacity and active threads have reached
        // the maximum. Reaching only the core size just logs a warning.
        if (getQueue().remainingCapacity() <= 0 && activeCount >= getMaximumPoolSize()) {
            // The queue is full,and the active thread number has amounted to the maximum of threads that can be created
            Logger.error("ThreadExecutorObservable",
                "ThreadExecutor queue is full. Active count: " + activeCount + ", queue size: " + queueSize + ", name: "
                    + name);
            isFull = true;
        } else if (getQueue().remainingCapacity() <= 0 && activeCount >= getCorePoolSize()) {
            // The queue is full,and the number of core threads has amounted to the number threads active
            Logger.warn("ThreadExecutorObservable",
                "ThreadExecutor has too many active tasks. Active count: " + activeCount + ", maximum pool size: "
                    + getMaximumPoolSize() + ", queue size: " + queueSize + ", name: " + name);
        } else if (queueSize > 0 && activeCount >= getCorePoolSize()) {
            // Only the core threads have been created, and there are still tasks in the queue
            if (Logger.isDebugEnabled()) {
                Logger.debug("ThreadExecutorObservable",
                    "Tasks in queue. Active count: " + activeCount + ", queue size: " + queueSize + ", name: " + name);
            }
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug("ThreadExecutorObservable",
                "queue size: " + queueSize + ", active count: " + activeCount + ", completed count: "
                    + getCompletedTaskCount() + ", name: " + name);
        }
        return isFull;
    }

    @NonNull
    @Override
    public Future<?> submit(@NonNull Runnable task) {
        // Diverts to the standby pool only when one is set. The check and the submit are separate
        // steps, so the queue can change between them.
        if (isQueueFull() && standbyExecutor != null) {
            Logger.info("ThreadExecutorObservable",
                "Queue is full, add " + name + " executor task to standBy executor!");
            return standbyExecutor.submit(task);
        }
        return super.submit(task);
    }

    @NonNull
    @Override
    public <T> Future<T> submit(@NonNull Callable<T> task) {
        if (isQueueFull() && standbyExecutor != null) {
            Logger.info("ThreadExecutorObservable", "Queue is full, add executor " + name + " to standBy executor!");
            return standbyExecutor.submit(task);
        }
        return super.submit(task);
    }

    protected ObservableThreadExecutor() {
        super(0, 0, 0, null);
    }
}
