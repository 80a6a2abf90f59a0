package com.huawei.hicarsdk.capability.rpcservice;

import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Capability manager for the rpc service. The result text starts empty rather than null.
 */
public class RpcCapabilityMgr extends CapabilityService {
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
}
