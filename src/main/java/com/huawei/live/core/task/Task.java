/*
 * Base class for deduplicated asynchronous jobs. Subclasses implement execute; callers use submit,
 * which keys the argument by its hashCode and keeps one TaskStatus per key. While a key is running
 * with a promise, further submits return that promise instead of executing again, and the
 * promise's completion clears the flag. cancel completes the stored promise with code 3 and drops
 * the slot. scheduleTimeout completes a promise with code 2 from the shared Timer. All status
 * access goes through lock.
 */
package com.huawei.live.core.task;

import android.util.SparseArray;

import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Task<T, U> {
    private static final String TAG = "Task";

    public static final ThreadExecutor EXECUTOR = new ThreadExecutor(3, 6, 50, "HwLive_Task");

    public static final Timer TIMER = new Timer("HwLive_Task_executor_timer");

    public class TaskStatus {
        public volatile boolean running = false;
        public Promise<T> promise = null;

        private TaskStatus() {
        }
    }

    /**
     * Key for null arguments, so a task that always passes null has exactly one slot.
     */
    public static final Integer NULL_KEY = Integer.MIN_VALUE;

    public final Object lock = new Object();
    public final SparseArray<TaskStatus> taskStatuses = new SparseArray<>();


    public abstract Promise<T> execute(U u);

    /**
     * Creates an empty slot on first lookup, so isRunning for an unseen key also leaves an entry
     * behind.
     */
    public final TaskStatus getStatus(Integer key) {
        synchronized (lock) {
            TaskStatus taskStatus = taskStatuses.get(key);
            if (taskStatus == null) {
                taskStatus = new TaskStatus();
                taskStatuses.put(key, taskStatus);
            }
            return taskStatus;
        }
    }

    /**
     * Args with equal hashCode share a slot even when equals is false. A null promise from execute
     * is stored and returned, and since the guard needs a non-null promise, the next submit for
     * that key executes again.
     */
    public Promise<T> submit(final U u) {
        final Integer key = getKey(u);
        Logger.info(TAG, "start task:" + key);
        synchronized (lock) {
            final TaskStatus status = getStatus(key);
            if (status.running && status.promise != null) {
                Logger.info(TAG, "start not executed, for there is a executing task");
            } else {
                status.running = true;
                Promise<T> promise = execute(u);
                if (promise != null) {
                    promise.whenComplete(new Consumer<Promise.Result<T>>() {
                        @Override
                        public void accept(Promise.Result<T> tResult) {
                            Logger.debugObject(TAG, "task accept result");
                            synchronized (lock) {
                                status.running = false;
                            }
                        }
                    });
                }
                status.promise = promise;
            }

            return status.promise;
        }
    }

    public Promise<T> cancel(U u) {
        synchronized (lock) {
            Integer key = getKey(u);
            final TaskStatus status = getStatus(key);
            Promise<T> promise = status.promise;
            if (promise != null) {
                promise.complete(3, null);
            }
            // Dropping the slot lets the next submit start fresh; the cancelled promise's
            // completion callback then only clears the detached status.
            taskStatuses.remove(key);
            return promise;
        }
    }

    public boolean isRunning(U u) {
        synchronized (lock) {
            TaskStatus status = getStatus(getKey(u));
            return status.running;
        }
    }

    public final Integer getKey(U u) {
        return u == null ? NULL_KEY : u.hashCode();
    }

    /**
     * A null promise or a timeout of zero or less schedules nothing.
     */
    public void scheduleTimeout(final Promise promise, final long timeOut) {
        if (promise == null) {
            return;
        }
        if (timeOut <= 0) {
            return;
        }
        Task.TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.info(TAG, "timeout");
                promise.complete(2, null);
                promise.cancel(false);
            }
        }, timeOut);
    }
}
