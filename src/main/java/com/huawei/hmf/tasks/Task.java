package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous operation. A task settles once, as a success with a result, a
 * failure with an exception, or a cancellation; TaskCompletionSource settles it. Listeners added
 * before that run on the settling thread, listeners added afterwards run at once on the adding
 * thread.
 *
 * @param <TResult> result type
 */
public class Task<TResult> {
    private final Object lock = new Object();

    private final List<Runnable> pending = new ArrayList<>();

    private boolean complete;

    private boolean canceled;

    private TResult result;

    private Exception exception;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Successful means settled with no exception and not canceled.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /**
     * The result of a successful task. A failed task throws its exception wrapped in a
     * RuntimeException; a task still running throws IllegalStateException.
     */
    public final TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return whenComplete(() -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(() -> {
            if (!isSuccessful() && !isCanceled()) {
                listener.onFailure(exception);
            }
        });
    }

    public final Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return whenComplete(() -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
    }

    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenComplete(() -> listener.onComplete(this));
    }

    /**
     * The continuation runs whatever the outcome; what it returns is the result of the returned
     * task, and what it throws is that task's exception.
     */
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
        whenComplete(() -> {
            try {
                source.setResult(continuation.then(this));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * Settles the task; only the first call counts.
     */
    final boolean settle(TResult value, Exception error, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    private Task<TResult> whenComplete(Runnable runnable) {
        synchronized (lock) {
            if (!complete) {
                pending.add(runnable);
                return this;
            }
        }
        runnable.run();
        return this;
    }
}
