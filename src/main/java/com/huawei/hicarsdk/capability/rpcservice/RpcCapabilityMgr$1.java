package com.huawei.hicarsdk.capability.rpcservice;

import android.os.Bundle;

import com.huawei.hicarsdk.callback.RpcCallback;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Binder callback that hands the service's result bundle to the caller's RequestCallBack.
 */
public class RpcCapabilityMgr$1 extends RpcCallback.Stub {
    public final RpcCapabilityMgr mgr;

    public final RequestCallBack callBack;

    public RpcCapabilityMgr$1(RpcCapabilityMgr mgr, RequestCallBack callBack) {
        this.mgr = mgr;
        this.callBack = callBack;
    }

    /**
     * Only the bundle is passed on. errorCode is not forwarded, so callers must read any status
     * from the bundle.
     */
    @Override
    public void onResult(int errorCode, Bundle bundle) {
        // A null callback drops the result after a warning instead of throwing on the binder
        // thread.
        if (callBack == null) {
            LogUtils.logWarn("RpcCapability ", "reportRpcCapability requestToHiCar, callback is null");
            return;
        }
        callBack.onResult(bundle);
    }
}
