package com.huawei.hvi.ability.util.network;

/**
 * 网络变化回调接口
 *
 */
public interface INetworkChangeCallback {
    /**
     * 网络变化的回调
     */
    void onNetworkChanged();
}
