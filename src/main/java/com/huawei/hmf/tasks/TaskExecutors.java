/*
 * Creates one shared set of three executors when the class loads and exposes them through static
 * getters. Two come from ExecutorFactory: a general executor service and a background executor.
 * The third runs work on the caller's thread.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.ExecutorFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ExecutorService executorService;

    public final Executor immediateExecutor;

    public final Executor backgroundExecutor;

    public TaskExecutors() {
        executorService = ExecutorFactory.executorService();
        immediateExecutor = new ImmediateExecutor();
        backgroundExecutor = ExecutorFactory.backgroundExecutor();
    }

    public static ExecutorService getExecutorService() {
        return INSTANCE.executorService;
    }

    public static Executor getImmediateExecutor() {
        return INSTANCE.immediateExecutor;
    }

    public static Executor getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    public static final class ImmediateExecutor implements Executor {

        @Override
        public final void execute(Runnable runnable) {
            // Runs synchronously on the calling thread, so execute returns only after the runnable
            // finishes, and its exceptions reach the caller.
            runnable.run();
        }
    }
}
