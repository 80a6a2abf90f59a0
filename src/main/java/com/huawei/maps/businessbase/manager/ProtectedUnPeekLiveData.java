/*
 * LiveData that hands each new value to observers and clears it after a delay. setValue and
 * postValue mark the value unhandled and schedule a Timer task. That task posts to the main thread
 * and, if it is still the latest task, calls clear(), which sets null under mIsCleaning so
 * observers swallow it. The wrapper in observe() decides what to forward from hasHandled,
 * isDelaying and mIsCleaning. These flags are shared by all observers, and observeForever is
 * refused.
 */
package com.huawei.maps.businessbase.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Timer;
import java.util.TimerTask;

public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    /**
     * When true, null values given to setValue or postValue are accepted; otherwise they are
     * dropped unless a clear is in progress.
     */
    public boolean isAllowNullValue = false;
    /**
     * When false, clear() keeps the value and only marks it handled, which stops any further
     * delivery.
     */
    public boolean mIsAllowToClear = true;
    /**
     * Delay in milliseconds from setting a value to its automatic clear.
     */
    public int delayToClearEvent = 1000;
    private boolean hasHandled = true;
    private boolean isDelaying;
    private boolean mIsCleaning;
    private TimerTask task;
    private Timer timer = new Timer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void clear() {
        if (this.mIsAllowToClear) {
            this.mIsCleaning = true;
            // The null goes straight to super.setValue, so no new timer is registered for it.
            super.setValue(null);
            return;
        }
        this.hasHandled = true;
        this.isDelaying = false;
    }

    private synchronized void registerTimer(T t) {
        // A newer value cancels the pending clear, so the delay restarts from the latest set;
        // purge removes cancelled tasks from the timer queue.
        if (this.task != null) {
            this.task.cancel();
            this.timer.purge();
        }
        // A null value schedules no clear, and any earlier pending clear has just been cancelled.
        if (t != null) {
            this.task = new TimerTask() {
                @Override
                public void run() {
                    final TimerTask current = this;
                    mainHandler.post(() -> {
                        synchronized (ProtectedUnPeekLiveData.this) {
                            // The timer fires on a background thread and the clear runs later on
                            // the main thread, so a task replaced in between is ignored. Example:
                            // set A at 0 ms, then B at 1000 ms right after A's task has posted;
                            // A's runnable sees a different task and returns, and B clears at
                            // about 2000 ms.
                            if (ProtectedUnPeekLiveData.this.task != current) {
                                return;
                            }
                        }
                        ProtectedUnPeekLiveData.this.clear();
                    });
                }
            };
            this.timer.schedule(this.task, (long) this.delayToClearEvent);
        }
    }

    @Override
    public void postValue(T t) {
        // The flags change at once on the calling thread, while the value reaches observers later
        // on the main thread.
        if (this.mIsCleaning || this.isAllowNullValue || t != null) {
            this.hasHandled = false;
            this.isDelaying = false;
            super.postValue(t);
            registerTimer(t);
        }
    }

    @Override
    public void setValue(T t) {
        if (this.mIsCleaning || this.isAllowNullValue || t != null) {
            this.hasHandled = false;
            this.isDelaying = false;
            super.setValue(t);
            registerTimer(t);
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super T> observer) {
        super.observe(lifecycleOwner, t -> {
            // The null from clear() resets every flag and is not forwarded.
            if (this.mIsCleaning) {
                this.mIsCleaning = false;
                this.isDelaying = false;
                this.hasHandled = true;
            } else if (!this.hasHandled) {
                this.isDelaying = true;
                this.hasHandled = true;
                observer.onChanged(t);
            } else if (this.isDelaying) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        // Throws on every call, so only lifecycle-bound observers can be registered.
        throw new IllegalArgumentException("Do not use observeForever for communication between pages to avoid lifecycle security issues");
    }
}
