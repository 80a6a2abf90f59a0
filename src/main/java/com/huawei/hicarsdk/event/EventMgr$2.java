package com.huawei.hicarsdk.event;

import android.os.Bundle;

import com.huawei.hicarsdk.event.callback.EventCallBack;
import com.huawei.hicarsdk.job.PendingRequest;

/**
 * 从HiCar获取数据并回调结果的请求
 *
 */
public final class EventMgr$2 extends PendingRequest {
    public int eventId;

    public EventCallBack callback;

    @Override
    public void execute() {
        // A synchronous read through EventMgr.connector, so it must run after dispatch has set it.
        // The callback must be non-null and receives the bundle unchanged.
        Bundle bundle = EventMgr.connector.getValue(eventId);
        callback.onEventResult(bundle);
    }
    @Override
    public void cancel() {

    }
}
