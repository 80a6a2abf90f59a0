/*
 * Holds the process-wide callback objects that connect the location-sharing module and the app. It
 * forwards share-state, stop and ETA notifications to them and clears them all in release. Each
 * forward does nothing while its target is unset.
 */
package com.huawei.maps.dependencycallback.locationshare

object ShareLocationDependencyCallbackHelper {
    // 位置分享模块提供的回调
    var shareCallbackToShare: ShareLocationDependencyCallbackToShare? = null

    // 用于位置分享方调用应用方的公用方法
    var appCallback: ShareLocationDependencyCallbackToApp? = null

    // 公共监听
    var commonListener:ShareLocationCommonListen? = null

    // 深浅色变化
    var darkListener:ShareLocationDarkListener? = null

    // ETA查询状态监听
    var futureEtaListener:FutrueEtaCommonListen? = null

    /**
     * 释放所有回调
     */
    fun release(){
        shareCallbackToShare?.release()
        shareCallbackToShare = null

        appCallback?.release()
        appCallback = null

        // These two interfaces declare no release method, so their holders are only dropped.
        commonListener = null
        darkListener = null

        futureEtaListener?.release()
        futureEtaListener = null
    }

    /**
     * 分享的位置变化更新位置信息
     */
    fun notifyShareState(data:String?){
        shareCallbackToShare?.updateShareState(data)
    }

    /**
     * 分享通知分享停止
     */
    fun notifyShareStopped(){
        shareCallbackToShare?.onShareStopped()
    }

    /**
     * ETA查询通知状态变化
     */
    fun notifyEtaChanged(state:Boolean){
        futureEtaListener?.notifyEtaState(state)
    }
}
