package com.huawei.maps.businessbase.network.weaknetwork;

/**
 * A page that repeats its last request when WeakNetworkRepository's weak-network timer fires.
 */
public interface NetworkConnectRetryListener {
    /**
     * Repeats the request that waited too long.
     */
    void retry();
}
