/*
 * Runs background work on shared thread pools chosen by priority or by a named group, and logs
 * what each task ended with. submitTask picks an executor through selectExecutor, wraps the task
 * in a TrackedRunnable that records its submission and queue depth and sets the Android thread
 * priority when it runs, then hands it to the pool and returns a Cancelable over the resulting
 * Future. Every pool overrides afterExecute to call logTaskResult, which reads the finished
 * FutureTask to log failures and cancellations. Group pools are created on demand and cached in
 * groupPools under the shared lock.
 */
package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池工具类
 * 执行后台线程任务的封装类
 *
 * 优先级取值：10 紧急，1 后台，其余为普通（默认5）
 */
public final class ThreadPoolUtil {

    private static final String TAG = "ThreadPoolUtil";

    // 线程池计算方法
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    /**
     * Sizes the normal pool and the scheduled pool, and bounds the default size of group pools.
     */
    public static final int cpuCount = processorCount;

    /**
     * Each emergency task is handed straight to a thread through the SynchronousQueue, so a new
     * thread is started whenever none is idle, with no upper limit; threads beyond the two core
     * ones end after 60 idle seconds.
     */
    public static final ThreadPoolExecutor emergencyPool = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<>(), new PriorityThreadFactory(10, null)) {
        @Override
        public void afterExecute(Runnable runnable, Throwable throwable) {
            reportAfterExecute("EMERGENCY_THREAD_POOL", runnable, throwable);
        }
    };

    /**
     * Default group pool size is the processor count minus one, kept between 2 and 4: with 8
     * processors min(7,4)=4 and max(2,4)=4; with 2 processors min(1,4)=1 and max(2,1)=2.
     */
    public static final int groupPoolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    // 单组线程池定时销毁间隔
    private static final long groupPoolIdleTime = 30L;

    /**
     * Runs a fixed cpuCount threads over an unbounded queue, so extra tasks wait in the queue
     * instead of being rejected.
     */
    public static final ThreadPoolExecutor normalPool = new ThreadPoolExecutor(cpuCount, cpuCount, 0L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            new PriorityThreadFactory(5, null)) {
        @Override
        public void afterExecute(Runnable runnable, Throwable throwable) {
            reportAfterExecute("NORMAL_THREAD_POOL", runnable, throwable);
        }
    };

    /**
     * Two fixed threads with an unbounded queue, so low-priority work stays serialized on at most
     * two threads.
     */
    public static final ThreadPoolExecutor backgroundPool = new ThreadPoolExecutor(2, 2, 0L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            new PriorityThreadFactory(1, null)) {
        @Override
        public void afterExecute(Runnable runnable, Throwable throwable) {
            reportAfterExecute("BACKGROUND_THREAD_POOL", runnable, throwable);
        }
    };

    private static final ScheduledThreadPoolExecutor scheduledPool = new ScheduledThreadPoolExecutor(cpuCount,
            new TimerThreadFactory());

    // Global Main Handler
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    // 分组线程池管理
    public static final Map<String, ThreadPoolExecutor> groupPools = new HashMap<>();

    /**
     * Cancelable returned by submitTask; the future is null when the task was null or rejected.
     */
    public static final class FutureCancelable implements Cancelable {
        public Future<?> future;

        public FutureCancelable(@Nullable Future<?> future) {
            this.future = future;
        }

        @NonNull
        public static FutureCancelable wrap(@Nullable Future<?> future) {
            return new FutureCancelable(future);
        }

        @Override
        public void cancel() {
            if (future == null) {
                Logger.logInfo(TAG, "future not set, cannot cancel");
                return;
            }

            future.cancel(true);
        }
    }

    /**
     * The priority only shapes the thread name; the real Android priority is applied per task in
     * TrackedRunnable.run.
     */
    public static class PriorityThreadFactory implements ThreadFactory {
        public final String namePrefix;
        public final AtomicInteger nextId = new AtomicInteger(1);

        public PriorityThreadFactory(int priority, String groupName) {
            // 小写构建前段字符
            String tempName = groupName == null ? "def" : StringUtils.toLowerCaseUs(groupName);
            // For example priority 10 with no group gives threads named x-emrg-def-1, x-emrg-def-2
            // and so on.
            namePrefix = "x-" + priorityName(priority) + "-" + tempName + "-";
        }

        /**
         * Values other than 10 and 1 (for example 5 or -1) map to norm.
         */
        public static String priorityName(int priority) {
            if (priority == 10) {
                return "emrg";
            }

            if (priority == 1) {
                return "back";
            }

            return "norm";
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, namePrefix + nextId.getAndIncrement());
            // A new thread inherits the daemon flag of the thread that creates it, so it is reset
            // to non-daemon here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            return thread;
        }
    }

    /**
     * 计时线程工厂
     *
     */
    public static class TimerThreadFactory implements ThreadFactory {
        public final String namePrefix;

        public final AtomicInteger nextId = new AtomicInteger(1);

        public TimerThreadFactory() {
            namePrefix = "x-" + "timer-";
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, namePrefix + nextId.getAndIncrement());
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            return thread;
        }
    }

    /**
     * Guards every read and write of groupPools.
     */
    public static final Object lock = new Object();

    public static void reportAfterExecute(String poolName, Runnable runnable, Throwable throwable) {
        logTaskResult(poolName, runnable, throwable);
    }

    /**
     * 获取对应的线程池
     *
     * @param groupCodeName 分类标识
     * @param poolSize 线程池大小，<=0则使用默认值groupPoolSize
     * @param priority 优先级，-1使用默认线程池的优先级
     */
    @NonNull
    public static ThreadPoolExecutor getGroupExecutor(@NonNull final String groupCodeName, int poolSize, int priority) {
        // Size and priority count only when the group pool is first created; later calls with
        // other values get the existing pool.
        final int size = poolSize <= 0 ? groupPoolSize : poolSize;
        int prio = priority == -1 ? 5 : priority;
        synchronized (lock) {
            ThreadPoolExecutor pool = groupPools.get(groupCodeName);
            if (pool == null) {
                pool = new ThreadPoolExecutor(size, size, groupPoolIdleTime,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                        new PriorityThreadFactory(prio, groupCodeName)) {
                    @Override
                    public void afterExecute(Runnable runnable, Throwable throwable) {
                        reportAfterExecute("GROUP_THREAD_POOLS:"
                                + groupCodeName, runnable, throwable);
                    }
                };

                // Allow core threads to time out, because was per group.
                pool.allowCoreThreadTimeOut(true);

                groupPools.put(groupCodeName, pool);
            }

            return pool;
        }
    }

    public static String getRunnableName(Runnable runnable) {
        if (runnable == null) {
            return "";
        }

        // getCanonicalName returns null for anonymous and local classes, so the logged name is
        // then null.
        return runnable.getClass().getCanonicalName();
    }

    /**
     * 异常日志输出
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            throwable.printStackTrace(printWriter);
        } finally {
            // Closing flushes the PrintWriter into the StringWriter before its text is read.
            printWriter.close();
        }

        return writer.toString();
    }

    public static ThreadPoolExecutor getExecutor(String group, int priority) {
        return selectExecutor(group, priority);
    }

    /**
     * A non-empty group wins over priority: group "img" with priority 10 still goes to the group
     * pool, which always uses the default size and priority.
     */
    public static ThreadPoolExecutor selectExecutor(String group, int priority) {
        ThreadPoolExecutor ret;
        if (!StringUtils.isEmpty(group)) {
            ret = getGroupExecutor(group, -1, -1);
        } else if (priority == 10) {
            ret = emergencyPool;
        } else if (priority == 1) {
            ret = backgroundPool;
        } else {
            ret = normalPool;
        }

        return ret;
    }

    public static void logTaskResult(String poolName, Runnable runnable, Throwable throwable) {
        // Only FutureTask runnables are inspected, which is what ThreadPoolExecutor.submit queues;
        // it stores the task's exception in the future instead of passing it to afterExecute.
        if (throwable != null || !(runnable instanceof FutureTask)) {
            return;
        }

        Throwable failure = throwable;
        try {
            ((FutureTask<?>) runnable).get();
        } catch (CancellationException e) {
            failure = e;
        } catch (ExecutionException e) {
            failure = e.getCause();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and nothing is logged, since failure stays null.
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            failure = e;
        } finally {
            if (failure != null) {
                // Cancellations are logged briefly as warnings; real failures are logged with the
                // full stack trace.
                if (failure instanceof CancellationException) {
                    Logger.logWarn(TAG, poolName + ":" + failure);
                } else {
                    Logger.logInfo(TAG, poolName + ":" + stackTraceToString(failure));
                }
            }
        }
    }

    public static class TrackedRunnable implements TrackableTask {
        public final TrackableTask inner;

        public final int priority;

        /**
         * The task is layered inside several wrappers; the null checks below guard against inner
         * not being set.
         */
        public TrackedRunnable(Runnable runnable, int priority) {
            inner = RunnableWrapper.wrap(AutoReleaseRunnable.wrapIfReleasable(
                    LifecycleRunnable.wrap(runnable)));
            // Priority 1 maps to THREAD_PRIORITY_BACKGROUND and every other value, 10 included, to
            // THREAD_PRIORITY_DEFAULT.
            this.priority = priority == 1
                    ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT;
        }

        @Override
        public void recordSubmit() {
            if (inner == null) {
                Logger.logWarn(TAG, "inner runnable is null, can NOT record submit");
                return;
            }
            inner.recordSubmit();
        }

        @Override
        public long getId() {
            if (inner == null) {
                Logger.logWarn(TAG, "inner runnable is null, can NOT getId");
                return -1;
            }
            return inner.getId();
        }

        @Override
        public void recordQueue(int queueSize) {
            if (inner == null) {
                Logger.logWarn(TAG, "inner runnable is null, can NOT record queue");
                return;
            }
            inner.recordQueue(queueSize);
        }

        @Override
        public void run() {
            if (inner == null) {
                Logger.logWarn(TAG, "inner runnable is null, can NOT run");
                return;
            }
            // Set on every run because pool threads are reused and may still carry the priority
            // set by an earlier task.
            Process.setThreadPriority(priority);
            inner.run();
        }
    }

    public static void logSubmit(long id, String group, int currQueue, int priority, String name) {
        // Returning early skips building the message when verbose logging is off.
        if (!Logger.isVerbose()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("submit runnable id:")
                .append(id).append(", currQueue:")
                .append(currQueue).append(", target:")
                .append(group).append(", pri:")
                .append(priority).append(" name:")
                .append(name);
        Logger.logVerbose("ThreadMeasure", builder.toString());
    }

    @NonNull
    public static Cancelable submit(Runnable task) {
        return submitTask(task, 5, null);
    }

    /**
     * Always returns a Cancelable, so callers need no null check; for null or rejected tasks
     * cancel only logs.
     */
    @NonNull
    public static Cancelable submitTask(Runnable task, int priority, String group) {
        Cancelable cancelable;
        if (task != null) {
            ThreadPoolExecutor executor = selectExecutor(group, priority);
            // Read before submitting, so the size counts the tasks already waiting ahead of this
            // one.
            int size = executor.getQueue().size();

            TrackedRunnable wrap = new TrackedRunnable(task, priority);
            // Submission and queue depth are recorded before the task is queued, so both are in
            // place before a worker can start it.
            wrap.recordSubmit();
            wrap.recordQueue(size);
            logSubmit(wrap.getId(), group, size, priority, getRunnableName(task));

            try {
                cancelable = FutureCancelable.wrap(executor.submit(wrap));
            } catch (RejectedExecutionException e) {
                Logger.logInfo(TAG, "submit: Task is rejected, priority:"
                        + PriorityThreadFactory.priorityName(priority) + ", group:" + group);
                cancelable = FutureCancelable.wrap(null);
            }
        } else {
            Logger.logInfo(TAG, "submit: Task is null, priority:"
                    + PriorityThreadFactory.priorityName(priority) + ", group:"
                    + group);
            cancelable = FutureCancelable.wrap(null);
        }
        return cancelable;
    }
}
