/*
 * Robolectric checks of two internal helpers. The executor built by zan must queue a third task
 * while two run and must not be a plain ThreadPoolExecutor. The drawable from zah.a must be a
 * single shared, transparent instance.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseInternalsTest {
    @Test
    public void fixedPoolRunsAtMostPoolSizeTasksAtOnce() throws Exception {
        Set<String> threads = ConcurrentHashMap.newKeySet();
        // The pool is built with a size of 2 and the plain Thread constructor as its factory.
        ExecutorService pool = new zan().a(2, Thread::new, 0);
        assertFalse(pool instanceof ThreadPoolExecutor);
        CountDownLatch running = new CountDownLatch(2);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch third = new CountDownLatch(1);
        // Each of the two tasks holds its thread by waiting on release, so both pool threads are
        // busy.
        for (int i = 0; i < 2; i++) {
            pool.execute(() -> {
                threads.add(Thread.currentThread().getName());
                running.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        // A third task is queued while both threads are held.
        pool.execute(third::countDown);
        assertTrue(running.await(5, TimeUnit.SECONDS));
        // Once both blockers run, the third task must still be waiting; a count of 1 shows no
        // extra thread picked it up.
        assertEquals(1, third.getCount());
        // Freeing the blockers lets a pool thread take the queued task.
        release.countDown();
        assertTrue(third.await(5, TimeUnit.SECONDS));
        // After shutdown the pool must finish within the timeout once its queue is drained.
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void emptyDrawableIsSharedAndTransparent() {
        zah drawable = zah.a();
        // A drawable made from its constant state is the same object, so every user shares one
        // instance.
        assertSame(drawable, drawable.getConstantState().newDrawable());
        assertEquals(PixelFormat.TRANSPARENT, drawable.getOpacity());
        assertEquals(0, drawable.getConstantState().getChangingConfigurations());
    }
}
