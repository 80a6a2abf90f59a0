/*
 * Binds the app to HiCar's RPC service and forwards named method calls to it. init stores the
 * listener and context on the shared HiCarRpcConnector, asks the system to bind the service in the
 * HiCar package, and records whether the bind request was accepted. requestToHiCar only sends when
 * the connector holds an rpcService and its connected flag is set, so init has to run, and the
 * connection has to come up, before calls go through. Each send records its outcome in
 * responseMessage, and release unbinds through the connector.
 */
package com.huawei.hicarsdk.capability.rpcservice;

import com.huawei.hicarsdk.util.LogUtils;
import com.huawei.hicarsdk.rpc.RemoteRpcService;
import com.huawei.hicarsdk.connect.HiCarRpcConnector;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import com.huawei.hicarsdk.callback.RpcCallback;
import android.os.RemoteException;
import android.os.Bundle;
import android.content.Intent;
import android.content.Context;
import com.huawei.hicarsdk.event.CapabilityService;

public class RpcCapabilityMgr extends CapabilityService {
    /**
     * Outcome of the latest requestToHiCar send: empty after a successful send, otherwise "service
     * not connected" or "remote exception". It says nothing about HiCar's answer, which arrives
     * later through the callback.
     */
    public String responseMessage = "";

    /**
     * the initialization callback listener of rpc service.
     */
    public interface IInitListener {
        /**
         * onInitFailed
         *
         * @param errCode errcode
         */
        void onInitFailed(int errCode);


        /**
         * onInitSucceeded
         * @param rpcServiceVersion rpcServiceVersion
         */
        void onInitSucceeded(int rpcServiceVersion);
    }

    /**
     * State shared by init, requestToHiCar and release: the listener and context, the serviceBound
     * and connected flags, and the rpcService proxy.
     */
    public HiCarRpcConnector connector = new HiCarRpcConnector();

    /**
     * Bind HiCar's RPC service; the listener hears the outcome (see HiCarRpcConnector).
     *
     * @param context context
     * @param listener init listener
     */
    public void init(Context context, IInitListener listener) {
        if (context == null) {
            LogUtils.logWarn("RpcCapability ", "init, context is null");
            return;
        }
        // A second init while already bound returns here, so the new listener and context are not
        // stored and that listener hears nothing.
        if (connector.serviceBound.get()) {
            LogUtils.logInfo("RpcCapability ", "init, already bound");
            return;
        }
        // Stored before binding because the connector itself is passed to bindService as the
        // connection.
        connector.listener = listener;
        connector.context = context;
        Intent intent = new Intent("com.huawei.hicar.ACTION_RPC_SERVICE");
        intent.setPackage("com.huawei.hicar");
        boolean bound = false;
        try {
            // The explicit package limits the bind to HiCar's app, and BIND_AUTO_CREATE starts the
            // service if it is not running. Both a false return and a caught exception leave bound
            // false.
            bound = context.bindService(intent, connector, Context.BIND_AUTO_CREATE);
        } catch (IllegalArgumentException | SecurityException e) {
            LogUtils.logError("RpcCapability ", "init, bind service exception");
        }
        // serviceBound only means the bind request was accepted, not that a connection exists. A
        // refused bind reports onInitFailed(1002) at once.
        connector.serviceBound.set(bound);
        if (!bound && listener != null) {
            listener.onInitFailed(1002);
        }
    }

    /**
     * Call a method of HiCar's RPC service; HiCar answers through the callback.
     *
     * @param methodName method name
     * @param extras arguments
     * @param callBack receives the result bundle
     */
    public void requestToHiCar(String methodName, Bundle extras, final RequestCallBack<Bundle> callBack) {
        RemoteRpcService service = connector.rpcService;
        // If this check fails, the callback is never invoked; only responseMessage records why.
        if (service == null || !connector.connected.get()) {
            LogUtils.logWarn("RpcCapability ", "reportRpcCapability requestToHiCar, service not connected");
            responseMessage = "service not connected";
            return;
        }
        try {
            // HiCar calls onResult across processes through this Binder stub. The errorCode is
            // dropped and only the bundle is passed on. A null callBack is checked here, so the
            // remote call is still made without one.
            service.requestToHiCar(methodName, extras, new RpcCallback.Stub() {
                @Override
                public void onResult(int errorCode, Bundle bundle) {
                    if (callBack == null) {
                        LogUtils.logWarn("RpcCapability ", "reportRpcCapability requestToHiCar, callback is null");
                        return;
                    }
                    callBack.onResult(bundle);
                }
            });
            // Cleared only after the remote call returned without a RemoteException.
            responseMessage = "";
        } catch (RemoteException e) {
            LogUtils.logError("RpcCapability ", "reportRpcCapability requestToHiCar, remote exception");
            responseMessage = "remote exception";
        }
    }

    /**
     * Unbind HiCar's RPC service.
     */
    public void release() {
        connector.unbindRemoteService();
    }
}
