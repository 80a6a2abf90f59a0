package com.huawei.hmf.tasks;

/**
 * Called once a task settles, whatever the outcome.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
