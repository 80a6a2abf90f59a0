/*
 * Central path for requests to HiCar. send and get throw RemoteServiceNotRunning when HiCar is not
 * running. Otherwise they wrap their work in a PendingRequest and hand it to dispatch. dispatch
 * runs the request at once if the shared HiCarConnector is connected, and queues it with the
 * connector if not. When send has a callback, it stores the callback in ResultStore under a fresh
 * UUID, written into the request as serializedId, so the reply can find it.
 */
package com.huawei.hicarsdk.event;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicarsdk.capability.supportplugin.HiCarCallbackMgr;
import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.event.callback.EventCallBack;
import com.huawei.hicarsdk.event.callback.ResultStore;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.util.CommonUtils;
import com.huawei.hicarsdk.util.LogUtils;

import java.util.UUID;

/**
 * 基础类，所有请求全部发送到该类来处理
 *
 */
public class EventMgr {
    /**
     * Shared by every call and created lazily in dispatch. The PendingRequests built here read it,
     * so they only work once dispatch has set it.
     */
    public static volatile HiCarConnector connector;

    /**
     * 向HiCar发送事件
     * 处理思路：
     * 1.将打包好的请求数据发送给HiCar
     * 2.将回调保存在内存中
     * 3.当HiCar将请求返回后，从回调数据中查找到相应保存的callback，然后进行执行
     *
     * @param context 上下文
     * @param cmdId 事件ID
     * @param data 请求数据
     * @param callback 执行的回调，可为空
     * @throws RemoteServiceNotRunning 当hicar没有运行时抛出该异常
     */
    public static void send(Context context,
                            final int cmdId,
                            final Bundle data,
                            EventCallBack callback) throws RemoteServiceNotRunning {
        // A null context returns without a callback. A null data returns only after the running
        // check, and before the callback is registered.
        if (context == null) {
            return;
        }
        if (!CommonUtils.isHiCarRunning(context)) {
            LogUtils.logWarn("EventMgr ", "hicar not running");
            throw new RemoteServiceNotRunning();
        }
        if (data == null) {
            LogUtils.logWarn("EventMgr ", "params is null");
            return;
        }
        LogUtils.logInfo("EventMgr ", "send event to hicar,event: " + cmdId);

        if (callback != null) {
            // Each request gets a fresh random UUID. The caller's bundle is changed in place and
            // gains serializedId, pkgName and tag.
            String requestId = UUID.randomUUID().toString();
            data.putString("serializedId", requestId);

            String pkgName = HiCarCallbackMgr.getInstance().getPackageName();
            // The package name from HiCarCallbackMgr is preferred; the caller's own package name
            // is used when that one is empty.
            data.putString("pkgName",
                TextUtils.isEmpty(pkgName) ? context.getPackageName() : pkgName);
            data.putString("tag", HiCarCallbackMgr.getInstance().getTag());
            // 将回调保存起来
            ResultStore.getInstance().registerCallback(requestId, callback);
        }

        dispatch(context, new PendingRequest() {
            @Override
            public void execute() {
                // data is captured by reference and sent when execute runs, which may be later if
                // the request was queued.
                connector.sendEvent(cmdId, data);
            }

            @Override
            public void cancel() {
            }
        });
    }

    public static void dispatch(Context context, PendingRequest request) {
        if (connector == null) {
            // The connector is created from whichever context reaches dispatch first.
            connector = HiCarConnector.getInstance(context);
        }
        if (!connector.isConnected()) {
            // When not connected, the request is handed to the connector instead of running now.
            connector.submitRequest(request);
            return;
        }
        request.execute();
    }

    /**
     * 从HiCar读取数据，结果交给回调
     *
     * @param context 上下文
     * @param eventId 数据ID
     * @param callback 执行的回调
     * @throws RemoteServiceNotRunning 当hicar没有运行时抛出该异常
     */
    public static void get(Context context, final int eventId, final EventCallBack callback)
            throws RemoteServiceNotRunning {
        // get needs a callback, because the value read is only delivered through it.
        if (context == null || callback == null) {
            return;
        }
        if (!CommonUtils.isHiCarRunning(context)) {
            LogUtils.logWarn("EventMgr ", "hicar not running");
            throw new RemoteServiceNotRunning();
        }
        dispatch(context, new PendingRequest() {
            @Override
            public void execute() {
                // A synchronous read through EventMgr.connector, so it must run after dispatch has
                // set it. The callback receives the bundle unchanged.
                Bundle bundle = connector.getValue(eventId);
                callback.onEventResult(bundle);
            }

            @Override
            public void cancel() {
            }
        });
    }
}
