package com.huawei.maps.dependencycallback.locationshare

/**
 * 位置分享公共监听接口
 */
interface ShareLocationCommonListen {
}
