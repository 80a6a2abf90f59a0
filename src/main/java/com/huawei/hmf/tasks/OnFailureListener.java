package com.huawei.hmf.tasks;

/**
 * Called with the exception when a task fails.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
