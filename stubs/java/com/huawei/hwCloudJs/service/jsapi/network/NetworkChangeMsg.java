/*
 * Stand-in for com.huawei.hwCloudJs.service.jsapi.network.NetworkChangeMsg of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * tells pages the network changed, with the new network type.
 */
package com.huawei.hwCloudJs.service.jsapi.network;

import com.huawei.hwCloudJs.core.NativeMsg;

public class NetworkChangeMsg extends NativeMsg {
    private int networkType;

    public NetworkChangeMsg() {
        super("networkChange");
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
