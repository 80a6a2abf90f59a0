/*
 * Drives Promise end to end: chaining with thenCompose, thenApply and thenCombine, one-time
 * completion, and blocking waits with await and get. Tasks run on GlobalExecutor, and the timed
 * variants use a Timer that each test cancels in finally so its thread does not outlive the test.
 * The result codes seen are 0 for success, 1 for a thrown task or map step, -1 for a failed
 * promise or a missing compose result, and 2 for a timeout.
 */
package com.huawei.skytone.framework.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.skytone.framework.utils.PromiseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Promise chaining, its result codes and its error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PromiseTest {

    @Test
    public void chainComposesAndMapsResultsAcrossThreads() {
        // Trace: the task yields 2, the compose step returns a completed promise of 20, and the
        // map wraps it as code 0 with "v20".
        Promise<String> chained = Promise.submit(() -> 2, GlobalExecutor.getInstance())
            .thenCompose(result -> Promise.completed(result.getResult() * 10))
            .thenApply(result -> new Promise.Result<>(0, "v" + result.getResult()));

        // await takes a timeout in milliseconds; as the combine test shows, it gives null when the
        // time runs out.
        Promise.Result<String> result = chained.await(5000L);
        assertEquals(0, result.getCode());
        assertEquals("v20", result.getResult());
        // With a value present, getResult2 returns it, not the default; the timed test below shows
        // "def" taking over when the value is null.
        assertEquals("v20", PromiseUtils.getResult2(result, "def"));
    }

    @Test
    public void errorsBecomeResultCodes() {
        // A throwing task gives code 1 with no value.
        Promise<Integer> thrown = Promise.submit(() -> {
            throw new IllegalStateException("task failed");
        });
        assertEquals(1, thrown.await(5000L).getCode());

        // A compose step that returns no promise fails the chain with -1.
        Promise<String> noNext = Promise.completed(1).thenCompose(result -> null);
        // get needs no timeout here because the chain starts from an already completed promise.
        assertEquals(-1, noNext.get().getCode());

        // A throwing map step gives code 1; a failed promise passes its code on unchanged.
        Promise<String> mapThrows = Promise.completed(1).thenApply(result -> {
            throw new IllegalArgumentException("bad");
        });
        assertEquals(1, mapThrows.get().getCode());
        // The compose step still runs on a failed promise: it sees code -1 and turns that into the
        // value of a finished promise, so the result is -1.
        Promise<Integer> failed = Promise.<Integer>failed().thenCompose(result -> Promise.finished(result.getCode()));
        assertEquals(Integer.valueOf(-1), failed.get().getResult());
        // The failed result has no integer, so getIntegerResult falls back to the given 7.
        assertEquals(7, PromiseUtils.getIntegerResult(Promise.<Integer>failed().get(), 7));
    }

    @Test
    public void completesOnlyOnceAndCallbacksSeeThatResult() {
        final List<String> calls = new ArrayList<>();
        Promise<String> promise = new Promise<>();
        // Registered before completion, this callback is expected to fire when complete is called.
        promise.whenComplete(result -> calls.add("before:" + result.getResult()));

        assertTrue(promise.complete(0, "first"));
        // A second complete returns false and leaves code 0 and "first" in place.
        assertFalse(promise.complete(3, "second"));
        // A callback added after completion runs at once with the stored result, which is why
        // "after:0" follows "before:first".
        promise.whenComplete(result -> calls.add("after:" + result.getCode()));

        assertEquals(List.of("before:first", "after:0"), calls);
        assertEquals("first", promise.getValue());
    }

    @Test
    public void timeoutWinsOverALateTaskAndCancelsIt() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        Timer timer = new Timer();
        try {
            // The task blocks on release for up to 5 seconds while the timer fires after 50 ms, so
            // the timeout settles the promise first.
            Promise<String> slow = Promise.submitWithTimeout(() -> {
                release.await(5, TimeUnit.SECONDS);
                return "late";
            }, GlobalExecutor.getInstance(), timer, 50L);

            Promise.Result<String> result = slow.await(5000L);
            // Released only after await returns, so the late "late" value arrives after the result
            // is fixed and must not replace code 2.
            release.countDown();
            assertEquals(2, result.getCode());
            assertNull(result.getResult());
            // Repeating the check with get shows the late completion did not overwrite the timeout
            // result.
            assertEquals(2, slow.get().getCode());
        } finally {
            timer.cancel();
        }
    }

    @Test
    public void timedTaskThatThrowsReportsAnEmptyResultBeforeItsTimeout() {
        Timer timer = new Timer();
        try {
            // Unlike submitWithTimeout's code 1 for a throwing task, callWithTimeout is expected
            // to report it as code 0 with a null value, long before its 5000 ms timeout.
            Promise<String> thrown = Promise.callWithTimeout(() -> {
                throw new IllegalStateException("no answer");
            }, GlobalExecutor.getInstance(), timer, 5000L);
            Promise.Result<String> result = thrown.await(5000L);
            assertEquals(0, result.getCode());
            assertNull(result.getResult());
            assertEquals("def", PromiseUtils.getResult2(result, "def"));
        } finally {
            timer.cancel();
        }
    }

    @Test
    public void combineWaitsForBothAndAwaitGivesUpOnTime() {
        Promise<String> left = new Promise<>();
        Promise<String> right = new Promise<>();
        Promise<String> both = left.thenCombine(right,
            (a, b) -> new Promise.Result<>(0, a.getResult() + b.getResult()));

        left.complete(0, "a");
        // Only left is complete, so the combined promise stays pending and await gives null after
        // 50 ms.
        assertNull(both.await(50L));
        right.complete(0, "b");
        // Once both sides are complete, the combiner concatenates "a" and "b".
        assertEquals("ab", both.get().getResult());
    }
}
