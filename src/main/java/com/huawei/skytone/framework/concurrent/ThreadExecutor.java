package com.huawei.skytone.framework.concurrent;

import com.huawei.skytone.framework.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：命名线程，异常只记录日志，不让线程退出
 */
public class ThreadExecutor extends ThreadPoolExecutor {

    private static final String TAG = "ThreadExecutor";

    /**
     * 默认线程存活时间（毫秒）
     */
    private static final long DEFAULT_KEEP_ALIVE_TIME = 60000L;

    /**
     * 线程池
     *
     * @param coreSize 核心线程数
     * @param maxSize 最大线程数
     * @param name 线程名前缀
     */
    public ThreadExecutor(int coreSize, int maxSize, String name) {
        this(coreSize, maxSize, DEFAULT_KEEP_ALIVE_TIME, new LinkedBlockingQueue<Runnable>(), name);
    }

    /**
     * 线程池
     *
     * @param coreSize 核心线程数
     * @param maxSize 最大线程数
     * @param keepAliveTime 空闲线程存活时间（毫秒）
     * @param name 线程名前缀
     */
    public ThreadExecutor(int coreSize, int maxSize, int keepAliveTime, String name) {
        this(coreSize, maxSize, keepAliveTime, new LinkedBlockingQueue<Runnable>(), name);
    }

    /**
     * 线程池
     *
     * @param coreSize 核心线程数
     * @param maxSize 最大线程数
     * @param name 线程名前缀
     * @param queueSize 任务队列容量
     */
    public ThreadExecutor(int coreSize, int maxSize, String name, int queueSize) {
        this(coreSize, maxSize, DEFAULT_KEEP_ALIVE_TIME, new LinkedBlockingQueue<Runnable>(queueSize), name);
    }

    private ThreadExecutor(int coreSize, int maxSize, long keepAliveTime, BlockingQueue<Runnable> queue,
        String name) {
        // A subclass such as TimerThreadExecutor may pass 0 threads; the pool still needs one.
        super(Math.max(coreSize, 1), Math.max(Math.max(maxSize, coreSize), 1), keepAliveTime,
            TimeUnit.MILLISECONDS, queue, new NamedThreadFactory(name));
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (throwable != null) {
            Logger.error(TAG, "task failed: " + throwable.getMessage());
        }
    }

    /**
     * 给线程命名
     */
    private static final class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(0);

        private final String name;

        NamedThreadFactory(String name) {
            this.name = name == null ? TAG : name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
