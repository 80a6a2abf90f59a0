package com.huawei.hmf.tasks;

/**
 * The producer side of a Task: whoever does the work settles the task through it.
 *
 * @param <TResult> result type
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.settle(result, null, false);
    }

    public void setException(Exception exception) {
        task.settle(null, exception, false);
    }

    public boolean trySetResult(TResult result) {
        return task.settle(result, null, false);
    }

    public boolean trySetException(Exception exception) {
        return task.settle(null, exception, false);
    }

    public void cancel() {
        task.settle(null, null, true);
    }
}
