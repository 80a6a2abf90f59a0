/*
 * Tracks one binding to a remote RPC service and reports its outcome to an optional init listener.
 * onServiceConnected wraps the binder as a RemoteRpcService, marks the connector connected and
 * reports success code 0. A dead binding, a null binding and a disconnection report failure codes
 * 2001, 1003 and 2002, then call unbindRemoteService. unbindRemoteService only does anything when
 * serviceBound is true and context is non-null, so both must be set for the teardown to run.
 */
package com.huawei.hicarsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hicarsdk.capability.rpcservice.RpcCapabilityMgr;
import com.huawei.hicarsdk.rpc.RemoteRpcService;
import com.huawei.hicarsdk.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used to connect Hicar service
 * 通过该类连接到HiCar侧服务。
 *
 */
public class HiCarRpcConnector implements ServiceConnection {
    private static final String TAG = "HiCarRpcConnector ";

    /**
     * Read by unbindRemoteService as the gate for unbinding; nothing in this class sets it to
     * true.
     */
    public AtomicBoolean serviceBound = new AtomicBoolean(false);

    public AtomicBoolean connected = new AtomicBoolean(false);

    public RemoteRpcService rpcService;

    public Context context;

    public RpcCapabilityMgr.IInitListener listener = null;

    /**
     * 构造方法
     *
     */
    public HiCarRpcConnector() {

    }

    /**
     * 解绑HiCar侧RPC服务
     *
     */
    public void unbindRemoteService() {
        LogUtils.logInfo(TAG, "unbindRemoteRpcService isServiceBind: " + serviceBound.get());
        if (serviceBound.get() && context != null) {
            try {
                // Unbinding a connection the system no longer knows throws
                // IllegalArgumentException; it is logged so the state below is still cleared.
                context.unbindService(this);
            } catch (IllegalArgumentException e) {
                LogUtils.logError(TAG, "unbindRemoteRpcService, unbind service exception");
            }
            // Everything is reset together, so a later bind starts from a disconnected state with
            // no context.
            rpcService = null;
            serviceBound.set(false);
            connected.set(false);
            context = null;
        }
    }

    @Override
    public void onBindingDied(ComponentName name) {
        LogUtils.logInfo(TAG, "onBindingDied: component = " + name);
        this.rpcService = null;
        connected.set(false);
        if (listener != null) {
            // The listener is told before unbinding; when serviceBound is false the unbind that
            // follows changes nothing.
            listener.onInitFailed(2001);
        }
        unbindRemoteService();
    }

    @Override
    public void onNullBinding(ComponentName name) {
        LogUtils.logInfo(TAG, "onNullBinding: component = " + name);
        if (listener != null) {
            listener.onInitFailed(1003);
        }
        unbindRemoteService();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtils.logInfo(TAG, "onServiceConnected: component = " + name);
        // asInterface turns the raw binder into the RemoteRpcService proxy that other code calls
        // through rpcService.
        this.rpcService = RemoteRpcService.Stub.asInterface(service);
        connected.set(true);
        if (listener != null) {
            listener.onInitSucceeded(0);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtils.logInfo(TAG, "onServiceDisconnected: component = " + name);
        rpcService = null;
        connected.set(false);
        if (listener != null) {
            listener.onInitFailed(2002);
        }
        unbindRemoteService();
    }
}
