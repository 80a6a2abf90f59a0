/*
 * Drives Cache through ItemCache, whose loadData counts its calls, can block on a latch, and
 * returns, throws or yields null according to its answer field. Loads run on a two-thread
 * ThreadExecutor that tearDown shuts down after each test. The tests cover reuse of loaded data
 * until invalidate, a negative refresh interval, one shared promise for overlapping loads, and
 * keeping the old value when a load fails or returns nothing.
 */
package com.huawei.skytone.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.persistance.Storable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cache: load on demand, keep valid data, coalesce loads, keep old data on a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private final ThreadExecutor executor = new ThreadExecutor(2, 2, "cache-test");

    /**
     * A cached string.
     */
    public static class Item implements Storable {
        final String value;

        Item(String value) {
            this.value = value;
        }

        /**
         * store and restore turn an Item into its string and back.
         */
        @Override
        public String store() {
            return value;
        }

        @Override
        public Storable restore(String stored) {
            return new Item(stored);
        }
    }

    /**
     * A cache whose loads return the next queued answer.
     */
    private static class ItemCache extends Cache<Item> {
        final AtomicInteger loads = new AtomicInteger();

        /**
         * Volatile because loadData reads it on an executor thread after the test thread sets it.
         */
        volatile String answer;

        /**
         * When set, loadData waits on it for up to five seconds, holding a load open so a second
         * call can overlap it.
         */
        volatile CountDownLatch gate;

        ItemCache(ThreadExecutor executor) {
            super(executor, 60000L, 60000L);
        }

        @Override
        public Item createStorable() {
            return new Item(null);
        }

        @Override
        public Item loadData() {
            loads.incrementAndGet();
            // Read once into a local so a later change to the field cannot swap the latch during
            // the call.
            CountDownLatch wait = gate;
            if (wait != null) {
                try {
                    wait.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
            if ("throw".equals(answer)) {
                throw new IllegalStateException("load failed");
            }
            return answer == null ? null : new Item(answer);
        }
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    @Test
    public void loadsOnDemandKeepsValidDataAndReloadsAfterInvalidate() {
        ItemCache cache = new ItemCache(executor);
        cache.answer = "a";
        assertEquals("a", cache.getSync().value);
        cache.answer = "b";
        // The answer changed, but the cached a is still valid, so no load runs.
        assertEquals("a", cache.getSync().value);
        assertEquals("a", cache.getAsync().get().getResult().value);
        assertEquals(1, cache.loads.get());

        // After invalidate the next getSync loads again and picks up b.
        cache.invalidate();
        assertNull(cache.getIfValid());
        assertEquals("b", cache.getSync().value);
        assertEquals(2, cache.loads.get());
    }

    @Test
    public void negativeRefreshIntervalTurnsRefreshOff() {
        Cache<Item> cache = new Cache<Item>(executor, 60000L, -1L) {
            @Override
            public Item createStorable() {
                return new Item(null);
            }

            @Override
            public Item loadData() {
                return null;
            }
        };
        assertFalse(cache.isRefreshNeeded());
    }

    @Test
    public void concurrentLoadsShareOnePendingPromise() {
        ItemCache cache = new ItemCache(executor);
        cache.answer = "a";
        cache.gate = new CountDownLatch(1);
        Promise<Item> first = cache.loadWithoutCache();
        Promise<Item> second = cache.loadWithoutCache();
        // The second call comes while the first load is blocked on the gate, so it gets the same
        // pending promise.
        assertSame(first, second);
        cache.gate.countDown();
        assertEquals("a", first.get().getResult().value);
        assertEquals(1, cache.loads.get());
    }

    @Test
    public void failedOrEmptyLoadsKeepTheOldValue() {
        ItemCache cache = new ItemCache(executor);
        cache.updateCache(new Item("old"));

        cache.answer = null;
        // A null load result is passed to the caller but does not replace the cached value.
        assertNull(cache.loadWithoutCache().get().getResult());
        assertEquals("old", cache.peek().value);

        cache.answer = "throw";
        // A thrown load ends the promise with code 1 instead of throwing, and the old value stays.
        assertEquals(1, cache.loadWithoutCache().get().getCode());
        assertEquals("old", cache.peek().value);
    }
}
