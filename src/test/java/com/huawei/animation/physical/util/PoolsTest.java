/*
 * Exercises Pools.SimplePool and Pools.SynchronizedPool: release stores objects up to the capacity
 * and returns false beyond it, and acquire hands back the most recently released object first, or
 * null once the pool is empty.
 */
package com.huawei.animation.physical.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PoolsTest {
    @Test
    public void releasedObjectsComeBackLastInFirstOutUpToTheCapacity() {
        Pools.SimplePool<Object> pool = new Pools.SimplePool<>(2);
        Object first = new Object();
        Object second = new Object();

        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        // Capacity 2 is already full, so the third object is refused and never comes back out.
        assertFalse(pool.release(new Object()));
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());

        Pools.SynchronizedPool<Object> synchronizedPool = new Pools.SynchronizedPool<>(1);
        assertTrue(synchronizedPool.release(first));
        // The synchronized pool gives the same release and acquire behaviour at capacity 1.
        assertSame(first, synchronizedPool.acquire());
    }
}
