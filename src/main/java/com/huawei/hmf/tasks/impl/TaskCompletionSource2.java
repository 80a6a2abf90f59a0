package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * The task source the task library uses itself; it can also settle its task as canceled.
 *
 * @param <TResult> result type
 */
public class TaskCompletionSource2<TResult> extends TaskCompletionSource<TResult> {
    public void setCanceled() {
        cancel();
    }
}
