/*
 * TaskExecutor's constructor is package-private, so this is how code outside the package gets one.
 */
package com.huawei.hvi.ability.component.asynctask;

import java.util.concurrent.Executor;

/**
 * Builds a TaskExecutor over a given executor.
 */
public final class TaskExecutorBuilder {
    public final Executor executor;

    public TaskExecutorBuilder(Executor executor) {
        this.executor = executor;
    }

    /**
     * Each call returns a new TaskExecutor over the same executor.
     */
    public TaskExecutor build() {
        return new TaskExecutor(executor);
    }
}
