package com.huawei.hmf.tasks.impl;

import android.os.Looper;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * The work behind Tasks: running callables on executors, waiting for tasks and joining them.
 */
public class TaskHelper {
    /**
     * Runs the callable on the executor; its value or exception settles the returned task.
     */
    public <TResult> Task<TResult> callOn(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * A task that settles once every given task has, whatever their outcomes, with the tasks as
     * its result. No tasks give an already settled task.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Task<List<Task<?>>> whenAll(Collection<? extends Task<?>> collection) {
        List<Task<?>> tasks = new ArrayList<>(collection);
        TaskCompletionSource2<Void> source = new TaskCompletionSource2<>();
        if (tasks.isEmpty()) {
            source.setResult(null);
        } else {
            WhenAllListener listener = new WhenAllListener(tasks.size(), source);
            for (Task task : tasks) {
                task.addOnSuccessListener(listener).addOnFailureListener(listener).addOnCanceledListener(listener);
            }
        }
        return source.getTask().continueWith(task -> tasks);
    }

    public static void checkNotMainThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The result of a settled task; a failure comes as ExecutionException, a cancellation as
     * CancellationException.
     */
    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Opens its latch when the task it listens to settles.
     *
     * @param <TResult> result type
     */
    public static final class AwaitListener<TResult>
            implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(TResult result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception exception) {
            latch.countDown();
        }

        @Override
        public void onCanceled() {
            latch.countDown();
        }
    }
}
