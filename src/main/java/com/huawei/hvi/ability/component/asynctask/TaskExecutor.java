package com.huawei.hvi.ability.component.asynctask;

import java.util.concurrent.Executor;

/**
 * Runs async tasks on the executor it was built over.
 */
public final class TaskExecutor {
    public final Executor executor;

    TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
