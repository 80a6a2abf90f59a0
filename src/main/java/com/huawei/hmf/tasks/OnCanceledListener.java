package com.huawei.hmf.tasks;

/**
 * Called when a task is canceled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
