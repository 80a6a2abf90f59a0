package com.huawei.maps.dependencycallback.locationshare

/**
 * 深浅色模式监听器
 */
interface ShareLocationDarkListener {
}
