/*
 * Tests the task library through callAsync with await, awaitTimeout, continueWith, whenAll and
 * TaskCompletionSource. await refuses the Robolectric main thread, so blocking calls go through
 * offMain. offMain runs them on a new thread and rethrows the original cause, which lets tests
 * catch the exact exception type.
 */
package com.huawei.hmf.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The task library the HMS clients run on: async calls, waiting, continuations and joining.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Runs work on a fresh thread and waits at most 10 seconds; an ExecutionException from the
     * future is unwrapped, so callers see exactly what work threw, such as await's own
     * ExecutionException.
     */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Thread thread = new Thread(() -> {
            try {
                result.complete(work.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        thread.start();
        try {
            return result.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The cast holds because completeExceptionally is only ever given an Exception caught
            // from work.
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void asyncCallIsAwaitedAndFailureComesAsExecutionException() throws Exception {
        assertEquals(Integer.valueOf(42), offMain(() -> Tasks.await(Tasks.callAsync(() -> 42))));

        IllegalStateException boom = new IllegalStateException("boom");
        try {
            // The caught ExecutionException is the one Tasks.await threw, passed on by offMain,
            // and it must wrap the very instance the callable threw.
            offMain(() -> Tasks.await(Tasks.callAsync(() -> {
                throw boom;
            })));
            fail();
        } catch (ExecutionException e) {
            assertSame(boom, e.getCause());
        }

        // a task nobody settles times out
        TaskCompletionSource<String> never = new TaskCompletionSource<>();
        try {
            // After 50 ms awaitTimeout throws TimeoutException and leaves the task unsettled.
            offMain(() -> Tasks.awaitTimeout(never.getTask(), 50, TimeUnit.MILLISECONDS));
            fail();
        } catch (TimeoutException expected) {
            assertFalse(never.getTask().isComplete());
        }
    }

    @Test
    public void awaitIsRefusedOnMainThread() throws Exception {
        try {
            // Runs directly on the Robolectric main thread, so await must throw even though the
            // task is already complete.
            Tasks.await(Tasks.callImmediate(() -> "x"));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("await must not be called on the UI thread", expected.getMessage());
        }
    }

    @Test
    public void continuationSeesOutcomeAndWhenAllWaitsForEveryTask() throws Exception {
        TaskCompletionSource<Integer> first = new TaskCompletionSource<>();
        TaskCompletionSource<Integer> second = new TaskCompletionSource<>();
        // The continuation runs on success and on failure alike and maps either outcome to a
        // string.
        Task<String> described = first.getTask().continueWith(t -> t.isSuccessful() ? "ok " + t.getResult() : "failed");
        Task<List<Task<?>>> all = Tasks.whenAll(Arrays.asList(first.getTask(), second.getTask()));

        first.setResult(1);
        assertEquals("ok 1", described.getResult());
        assertFalse(all.isComplete());

        second.setException(new IllegalArgumentException("bad"));
        // whenAll succeeds even though one task failed, and its result lists both tasks.
        assertTrue(all.isSuccessful());
        assertEquals(2, all.getResult().size());
        // a continuation that throws fails its own task
        Task<Object> thrown = second.getTask().continueWith(t -> {
            throw t.getException();
        });
        assertTrue(thrown.getException() instanceof IllegalArgumentException);
        // a task settles only once
        first.setResult(2);
        assertEquals(Integer.valueOf(1), first.getTask().getResult());
    }
}
