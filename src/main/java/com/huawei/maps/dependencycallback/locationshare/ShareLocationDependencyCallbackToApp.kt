/*
 * Declares only release, which the callback helper invokes before dropping its app callback.
 */
package com.huawei.maps.dependencycallback.locationshare

/**
 * 位置分享模块调用应用方的接口
 */
interface ShareLocationDependencyCallbackToApp {

    fun release()
}
