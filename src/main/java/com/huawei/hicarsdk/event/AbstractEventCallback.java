package com.huawei.hicarsdk.event;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.RequestCallBack;
import com.huawei.hicarsdk.event.callback.EventCallBack;

/**
 * 事件回调基类
 *
 * @param <T> 返回结果类型
 */
public abstract class AbstractEventCallback<T> implements EventCallBack {
    public RequestCallBack<T> callback;

    /**
     * 构造方法
     *
     * @param callback 用户数据监听
     */
    public AbstractEventCallback(RequestCallBack<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onEventResult(Bundle bundle) {
        // parseResult turns the raw bundle into the listener's result type; it can receive one of
        // CapabilityService's static error bundles as well as HiCar replies.
        callback.onResult(parseResult(bundle));
    }

    /**
     * 结果处理
     *
     * @param bundle 处理结果
     * @return 结果类型
     */
    public abstract T parseResult(Bundle bundle);
}
