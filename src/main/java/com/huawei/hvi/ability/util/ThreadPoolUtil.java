/*
 * Keeps one shared ThreadPoolExecutor sized from the CPU count, and execute submits tasks to it,
 * logging instead of throwing when a task is null or rejected.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadPoolExecutor的管理类
 *
 */
@Deprecated
public class ThreadPoolUtil {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Clamps CPU_COUNT - 1 into the range 2..4: 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2,
     * 1) = 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * For example 8 CPUs give 8 * 2 + 1 = 17.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static class DefaultThreadFactory implements ThreadFactory {
        public AtomicInteger threadNumber = new AtomicInteger();
        public String namePrefix;

        @Override
        public Thread newThread(Runnable runnable) {
            // Names use a per-factory counter starting at 0 and namePrefix as is, so an unset
            // prefix appears as "null".
            return new Thread(runnable, "Deprecated:" + namePrefix + " AsyncTask #" + threadNumber.getAndIncrement());
        }
    }

    /**
     * Idle threads above the core size end after 30 seconds; with an unbounded queue, tasks wait
     * in the queue once all core threads are busy.
     */
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
        CORE_POOL_SIZE, MAX_POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * 提交Runnable任务到线程池中运行
     *
     * @param task Runnable线程任务
     */
    public static void execute(Runnable task) {
        String info;

        if (task != null) {
            Future<?> future;
            info = "submit: Task is rejected!";
            try {
                future = THREAD_POOL_EXECUTOR.submit(task);
            } catch (RejectedExecutionException exception) {
                Logger.logInfo("ThreadPoolUtil", info);
                return;
            }

            if (future.isCancelled()) {
                Logger.logWarn("ThreadPoolUtil", "submit task,  Future is cancelled");
            }
        } else {
            info = "submit: Task is null!";
            Logger.logInfo("ThreadPoolUtil", info);
        }
    }
}
