/*
 * Each instance holds a TaskExecutor built over ThreadPoolUtil's shared executor, and loading the
 * class creates one instance.
 */
package com.huawei.hvi.ability.component.asynctask;

import com.huawei.hvi.ability.util.ThreadPoolUtil;

public final class AsyncTaskMgr {
    public TaskExecutor executor = new TaskExecutorBuilder(ThreadPoolUtil.THREAD_POOL_EXECUTOR).build();

    static {
        new AsyncTaskMgr();
    }
}
