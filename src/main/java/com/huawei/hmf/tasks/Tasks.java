/*
 * Static entry points for running callables as tasks and for blocking until a task finishes. The
 * three call methods pass a callable and an executor to the shared implementation helper. await
 * and awaitTimeout attach one listener for success, failure and cancellation, block on its latch,
 * and then read the outcome through TaskHelper.getResult.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskHelper;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Tasks {

    /**
     * Static and reassignable: callImmediate, callAsync and callOn all use whichever helper it
     * holds at call time, while whenAll calls TaskHelper statically instead.
     */
    public static TaskHelper implementation = new TaskHelper();

    public static Task<List<Task<?>>> whenAll(Collection<? extends Task<?>> collection) {
        return TaskHelper.whenAll(collection);
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        TaskHelper.checkNotMainThread("await must not be called on the UI thread");
        // A task that has already finished is read at once, with no listener registered.
        if (task.isComplete()) {
            return TaskHelper.getResult(task);
        }

        TaskHelper.AwaitListener<TResult> awaitListener = new TaskHelper.AwaitListener<TResult>();
        task.addOnSuccessListener(awaitListener).addOnFailureListener(awaitListener).addOnCanceledListener(awaitListener);
        // Blocks on the listener's latch with no time limit.
        awaitListener.latch.await();
        return TaskHelper.getResult(task);
    }

    public static <TResult> TResult awaitTimeout(Task<TResult> task, long timeout, TimeUnit timeUnit)
            throws ExecutionException, InterruptedException, TimeoutException {
        TaskHelper.checkNotMainThread("await must not be called on the UI thread");
        if (!task.isComplete()) {
            TaskHelper.AwaitListener<TResult> awaitListener = new TaskHelper.AwaitListener<TResult>();
            task.addOnSuccessListener(awaitListener).addOnFailureListener(awaitListener).addOnCanceledListener(awaitListener);
            // A false return means the wait ran out before the task finished.
            if (!awaitListener.latch.await(timeout, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return TaskHelper.getResult(task);
    }

    public static <TResult> Task<TResult> callImmediate(Callable<TResult> callable) {
        // The immediate executor runs the callable on the calling thread, inside execute.
        return implementation.callOn(TaskExecutors.getImmediateExecutor(), callable);
    }

    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable) {
        return implementation.callOn(TaskExecutors.getExecutorService(), callable);
    }

    public static <TResult> Task<TResult> callOn(final Executor executor, Callable<TResult> callable) {
        return implementation.callOn(executor, callable);
    }
}
