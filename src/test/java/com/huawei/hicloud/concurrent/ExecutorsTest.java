/*
 * Exercises the concurrency helpers through what they do. It covers a Promise that keeps only its
 * first completion and ExceptionSafeCallable turning a throw into code 1. It also covers an
 * ObservableThreadExecutor that overflows to its standbyExecutor once full, a scheduled executor
 * whose periodic task outlives exceptions, and a TimerThreadExecutor that reports either a result
 * or a timeout to an OnResultListener. Ordering between threads rests on CountDownLatch and on
 * Recorder, which logs every callback in order so each test can check the exact event sequence.
 * The timer test reuses one captured worker thread and polls its state with awaitFree between
 * submissions.
 */
package com.huawei.hicloud.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The executors and the promise that hicloud.concurrent offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {

    @Test
    public void promiseHandsTheFirstResultToAWaitingThread() throws Exception {
        Promise<String> promise = new Promise<>();
        // The other thread completes twice; await on this thread must return the first pair, and
        // the second call is expected to be ignored.
        new Thread(() -> {
            promise.complete(0, "first");
            promise.complete(1, "second");
        }).start();

        Promise.Result<String> result = promise.await();

        assertEquals(0, result.getCode());
        assertEquals("first", result.getResult());
        // Once the promise holds a result, complete reports false and changes nothing.
        assertFalse(promise.complete(2, "late"));
    }

    @Test
    public void exceptionSafeCallableTurnsAThrowIntoCode1() throws Exception {
        Promise.Result<String> ok = new ExceptionSafeCallable<>(() -> "v").call();
        // The explicit type argument is needed because the lambda only throws, which gives the
        // compiler nothing to infer String from.
        Promise.Result<String> failed = new ExceptionSafeCallable<String>(() -> {
            throw new IllegalStateException("boom");
        }).call();

        assertEquals(0, ok.getCode());
        assertEquals("v", ok.getResult());
        // Code 0 marks a normal return and code 1 a thrown exception, whose result is then null.
        assertEquals(1, failed.getCode());
        assertNull(failed.getResult());
    }

    @Test
    public void fullObservablePoolOverflowsToStandbyOrRejects() throws Exception {
        // The empty anonymous subclass lets the test build the pool directly and then set its name
        // and standbyExecutor fields.
        ObservableThreadExecutor pool = new ObservableThreadExecutor() { };
        pool.name = "observable";
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(1);
        // This task blocks on release so the pool's slot stays taken; the started latch proves it
        // is running before fullness is checked.
        pool.submit(() -> {
            started.countDown();
            release.await();
            return null;
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        assertTrue(pool.isQueueFull());

        try {
            // No standby is set yet, so the overflowing submit must throw rather than queue or
            // run.
            pool.submit(() -> "x");
            fail("a full pool without standby rejects");
        } catch (RejectedExecutionException expected) {
            // the task went to this pool, which has no room
        }

        // With a standby in place the same overflow runs there; the task returns its thread name,
        // which is expected to start with the standby's name.
        pool.standbyExecutor = new ThreadExecutor(1, 1, 4, "standby") { };
        Future<String> future = pool.submit(() -> Thread.currentThread().getName());
        assertTrue(future.get(5, TimeUnit.SECONDS).startsWith("standby"));

        // Lets the blocked task finish before shutdown so its worker can end.
        release.countDown();
        pool.shutdown();
        pool.standbyExecutor.shutdown();
    }

    @Test
    public void periodicTaskKeepsRunningAfterAThrow() throws Exception {
        ScheduledThreadExecutor scheduler = new ScheduledThreadExecutor() { };
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch three = new CountDownLatch(3);
        // Initial delay 0 and period 10 ms; every run throws, yet the latch reaching zero shows
        // the schedule survived the first exception.
        ScheduledFuture<?> future = scheduler.scheduleAtFixedRate(() -> {
            runs.incrementAndGet();
            three.countDown();
            throw new IllegalStateException("every run fails");
        }, 0, 10, TimeUnit.MILLISECONDS);

        assertTrue(three.await(5, TimeUnit.SECONDS));
        future.cancel(false);
        scheduler.shutdown();
        // At least three rather than exactly three, since more runs can fire between the latch
        // opening and the cancel.
        assertTrue(runs.get() >= 3);
    }

    @Test
    public void timerExecutorDeliversExactlyOneOutcome() throws Exception {
        TimerThreadExecutor timer = new TimerThreadExecutor() { };
        AtomicReference<Thread> worker = new AtomicReference<>();

        Recorder fast = new Recorder();
        // A 2000 ms timeout far exceeds this task's run time, so only the result should be
        // reported; the worker thread is captured here for awaitFree.
        timer.submit(() -> {
            worker.set(Thread.currentThread());
            return "done";
        }, 2000, fast);
        fast.await();
        awaitFree(worker.get());

        Recorder failing = new Recorder();
        // A task that throws within its timeout is expected to be reported as onResult(null), not
        // as a timeout.
        timer.submit(() -> {
            throw new IllegalStateException("x");
        }, 2000, failing);
        failing.await();
        awaitFree(worker.get());

        CountDownLatch release = new CountDownLatch(1);
        Recorder slow = new Recorder();
        // A 50 ms timeout against a task blocked on release: the listener should get onTimeout,
        // the future is cancelled, and "too late" must never reach the listener.
        Future<String> slowFuture = timer.submit(() -> {
            release.await();
            return "too late";
        }, 50, slow);
        slow.await();
        release.countDown();
        // the late result has been handed on once the worker is free again
        awaitFree(worker.get());

        Recorder manual = new Recorder();
        // startTimer returns a Notifier for a result produced outside the pool; after the timeout
        // has already fired, notifyResult must not add a second event.
        TimerThreadExecutor.Notifier<String> notifier = timer.startTimer(50, manual);
        manual.await();
        notifier.notifyResult("after timeout");

        // Each list holds exactly one entry, which checks the single-outcome rule on all four
        // paths.
        assertEquals(List.of("result:done"), fast.events);
        assertEquals(List.of("result:null"), failing.events);
        assertEquals(List.of("timeout"), slow.events);
        assertTrue(slowFuture.isCancelled());
        assertEquals(List.of("timeout"), manual.events);
        timer.shutdown();
    }

    /**
     * Callbacks arrive on pool threads while the test thread reads events, hence the copy-on-write
     * list; first opens on whichever callback comes first.
     */
    private static class Recorder implements OnResultListener<String> {
        final List<String> events = new CopyOnWriteArrayList<>();

        final CountDownLatch first = new CountDownLatch(1);

        @Override
        public void onResult(String result) {
            events.add("result:" + result);
            first.countDown();
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
            first.countDown();
        }

        /**
         * Fails the test if no callback arrives within five seconds.
         */
        void await() throws InterruptedException {
            assertTrue(first.await(5, TimeUnit.SECONDS));
        }
    }

    /**
     * The timer pool has one thread and no queue: it takes the next task only once its thread waits at the
     * queue again, after the task before has ended.
     */
    private static void awaitFree(Thread worker) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        // Spins until the worker sits in TIMED_WAITING, failing once 30 seconds have passed.
        while (worker.getState() != Thread.State.TIMED_WAITING) {
            assertTrue("the worker is still busy", System.nanoTime() < end);
            Thread.onSpinWait();
        }
    }
}
