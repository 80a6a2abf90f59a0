/*
 * Checks the InitTaskManager singleton with recording tasks that append "run <name>" or "release
 * <name>" to a per-test log and open a latch when run. The test thread waits on these latches for
 * background runs, then compares the recorded run thread with its own to tell inline work from
 * background work. Each test gives its tasks distinct names, and releaseAll is expected to reach
 * every registered task, whether it ran or not.
 */
package com.huawei.petal.ride.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kotlin.NotImplementedError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * How the map screen's init tasks run: eager and async ones in the background on startInit, lazy
 * ones on the caller's thread through runLazy only, and every registered task is released.
 */
@RunWith(RobolectricTestRunner.class)
public class InitTaskManagerTest {
    /**
     * A recording task whose run and release calls leave traces in the shared log, the latch and
     * runThread, which the tests read.
     */
    private static final class Task implements IInitTask {
        final String name;

        final InitTaskType type;

        final List<String> log;

        /**
         * Starts at 1 and drops to 0 on the first run, so a count still at 1 means the task never
         * ran.
         */
        final CountDownLatch ran = new CountDownLatch(1);

        /**
         * Written on whichever thread runs the task and read afterwards on the test thread, hence
         * volatile.
         */
        volatile Thread runThread;

        Task(String name, InitTaskType type, List<String> log) {
            this.name = name;
            this.type = type;
            this.log = log;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public InitTaskType getType() {
            return type;
        }

        @Override
        public void run() {
            runThread = Thread.currentThread();
            log.add("run " + name);
            ran.countDown();
        }

        @Override
        public void release() {
            log.add("release " + name);
        }
    }

    @Test
    public void startInitRunsEagerAndAsyncTasksInTheBackgroundButNotLazyOnes() throws Exception {
        // Background threads append to this list while the test thread reads it, so it must
        // tolerate concurrent writes.
        List<String> log = new CopyOnWriteArrayList<>();
        Task eager = new Task("t1-eager", InitTaskType.EAGERLY, log);
        Task async = new Task("t1-async", InitTaskType.ASYNC, log);
        Task lazy = new Task("t1-lazy", InitTaskType.LAZY, log);
        InitTaskManager.INSTANCE.register(eager);
        InitTaskManager.INSTANCE.register(async);
        InitTaskManager.INSTANCE.register(lazy);

        InitTaskManager.INSTANCE.startInit();
        // Waits at most 5 seconds; await returns false if the task never ran, which fails the
        // assertion instead of hanging the test.
        assertTrue(eager.ran.await(5, TimeUnit.SECONDS));
        assertTrue(async.ran.await(5, TimeUnit.SECONDS));
        // A thread other than the test's own shows startInit handed the task off rather than
        // running it inline.
        assertTrue(eager.runThread != Thread.currentThread());
        assertTrue(async.runThread != Thread.currentThread());
        // The lazy task's latch is untouched, so startInit skipped it.
        assertEquals(1, lazy.ran.getCount());

        // The lazy task is released too, though it never ran.
        InitTaskManager.INSTANCE.releaseAll();
        assertTrue(log.contains("release t1-eager"));
        assertTrue(log.contains("release t1-async"));
        assertTrue(log.contains("release t1-lazy"));
    }

    @Test
    public void aLazyTaskRunsAtOnceOnTheCallersThread() {
        List<String> log = new CopyOnWriteArrayList<>();
        Task lazy = new Task("t2-lazy", InitTaskType.LAZY, log);
        InitTaskManager.INSTANCE.runLazy(lazy);
        // Same thread, and the log already filled when runLazy returns, so the run was
        // synchronous.
        assertEquals(Thread.currentThread(), lazy.runThread);
        assertEquals("run t2-lazy", log.get(0));
    }

    @Test
    public void onlyLazyTasksMayRunLazilyButOthersAreStillRegistered() {
        List<String> log = new CopyOnWriteArrayList<>();
        Task eager = new Task("t3-eager", InitTaskType.EAGERLY, log);
        try {
            // A non-lazy task is refused with Kotlin's NotImplementedError.
            InitTaskManager.INSTANCE.runLazy(eager);
            fail("an eager task must not run lazily");
        } catch (NotImplementedError expected) {
            // the task is registered all the same, so it is released with the others
        }
        // The refusal came before the task ran: nothing was logged.
        assertTrue(log.isEmpty());
        InitTaskManager.INSTANCE.releaseAll();
        assertTrue(log.contains("release t3-eager"));
    }
}
