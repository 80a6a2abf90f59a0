/*
 * Receives share-state and stop notifications from the callback helper, which calls release before
 * clearing it.
 */
package com.huawei.maps.dependencycallback.locationshare

/**
 * 位置分享模块提供的回调接口
 */
interface ShareLocationDependencyCallbackToShare {

    // 通知界面更新分享状态
    fun updateShareState(data:String?)

    // 通知分享停止
    fun onShareStopped()

    fun release()
}
