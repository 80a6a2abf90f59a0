/*
 * Tracks a known number of tasks and completes one Void source once every task has reported
 * success, failure or cancellation. Each callback raises the count under lock and calls
 * checkCompletion, which picks the outcome: a recorded failure wins over cancellation, and
 * cancellation wins over success.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

final class WhenAllListener<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {

    public final TaskCompletionSource2<Void> source;
    public final int expectedCount;
    public int completedCount;
    /**
     * Holds only the latest failure; each new one overwrites the previous.
     */
    public Exception exception;
    public boolean cancelled;
    public final Object lock = new Object();

    public WhenAllListener(int count, TaskCompletionSource2<Void> taskCompletionSource) {
        expectedCount = count;
        source = taskCompletionSource;
    }

    /**
     * Not synchronized itself; the three callbacks call it while holding lock. Example: with
     * expectedCount 3 and callbacks success, cancel, failure, the third call sees 3 >= 3 and a
     * non-null exception, so the source fails with an ExecutionException despite the cancel.
     */
    public final void checkCompletion() {
        if (completedCount >= expectedCount) {
            if (exception != null) {
                source.setException(new ExecutionException("a task failed", exception));
            } else if (cancelled) {
                source.setCanceled();
            } else {
                source.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            completedCount += 1;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (lock) {
            completedCount += 1;
            this.exception = exception;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(TResult result) {
        synchronized (lock) {
            completedCount += 1;
            checkCompletion();
        }
    }
}
