/*
 * A PendingRequest whose execute and cancel both do nothing.
 */
package com.huawei.hicarsdk.status;

import com.huawei.hicarsdk.job.PendingRequest;

/**
 * 空请求
 */
public class EmptyPendingRequest extends PendingRequest {
    @Override
    public void execute() {
    }

    @Override
    public void cancel() {
    }
}
