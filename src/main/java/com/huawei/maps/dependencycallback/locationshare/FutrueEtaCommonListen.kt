package com.huawei.maps.dependencycallback.locationshare

/**
 * ETA查询状态监听
 */
interface FutrueEtaCommonListen {
    /**
     * 通知ETA查询结果
     */
    fun notifyEtaState(state: Boolean)

    /**
     * 释放监听
     */
    fun release()
}
