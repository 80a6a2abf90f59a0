/*
 * Runs a HiCar running-status check and adds its result to resultQueue, adding -1 instead when the
 * request fails; both fields must be set before execute or onFailed runs.
 */
package com.huawei.hicarsdk.pending;

import android.content.Context;

import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.util.CommonUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Pending request that puts its result into a queue, -1 on failure
 */
public final class ResultQueueRequest extends PendingRequest {
    public LinkedBlockingQueue resultQueue;
    public Context context;

    @Override
    public void execute() {
        resultQueue.add(CommonUtils.checkHiCarRunningStatus(context));
    }

    @Override
    public void onFailed() {
        resultQueue.add(-1);
    }
}
