package com.huawei.hvi.ability.util.network;

import com.huawei.hvi.ability.util.TrafficInfo;

/**
 * 流量回调接口
 *
 */
public interface ITrafficCallback {
    /**
     * 返回流量信息的回调
     *
     * @param trafficInfo trafficInfo
     */
    void onTrafficInfo(TrafficInfo trafficInfo);
}
