/*
 * Checks the shared GlobalExecutor and a small bounded ThreadExecutor. The first test sends a
 * throwing task and a thread-reporting task through the shared executor. It expects the failure to
 * come back through the future and the work to run on a named worker thread. The second test parks
 * one task on a latch, queues a second, and expects a third to be rejected.
 */
package com.huawei.skytone.framework.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The shared executor and the pools built on ThreadExecutor.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalExecutorTest {

    @Test
    public void runsTasksOffTheCallerOnNamedThreadsAndSurvivesFailures() throws Exception {
        // The lambda throws, so it is taken as a Callable; its exception is expected to come back
        // wrapped in ExecutionException from get, and the worker should stay usable for the next
        // submit.
        Future<?> failing = GlobalExecutor.getInstance().submit(() -> {
            throw new IllegalStateException("boom");
        });
        try {
            failing.get(5, TimeUnit.SECONDS);
            fail("the task's exception should reach its future");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }

        // Thread::currentThread runs on the worker, so the returned thread is the one that ran the
        // task; the 5-second bound keeps a stuck pool from hanging the test.
        Thread worker = GlobalExecutor.getInstance().submit(Thread::currentThread).get(5, TimeUnit.SECONDS);
        assertNotSame(Thread.currentThread(), worker);
        assertTrue(worker.getName().startsWith("GlobalExecutor-"));
        assertEquals(GlobalExecutor.getInstance(), GlobalExecutor.getDefault());
    }

    @Test
    public void boundedQueueRejectsWhenFull() throws Exception {
        // For this pool, the test expects one running task plus one queued task to be all it can
        // hold, so a third execute is refused.
        ThreadExecutor executor = new ThreadExecutor(1, 1, "bounded", 1);
        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        try {
            executor.execute(() -> {
                running.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            // Waiting for running makes sure the first task holds the worker before more are
            // added; without it the worker might take the second task off the queue and the third
            // would then fit.
            assertTrue(running.await(5, TimeUnit.SECONDS));
            executor.execute(() -> { });
            try {
                executor.execute(() -> { });
                fail("a full queue should reject the task");
            } catch (RejectedExecutionException expected) {
                // expected
            }
        } finally {
            // Releasing before shutdownNow lets the parked task end at once instead of waiting out
            // its 5-second await.
            release.countDown();
            executor.shutdownNow();
        }
    }
}
