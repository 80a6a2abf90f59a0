package com.huawei.maps.dependencycallback.team

/**
 * 供分享模块的使用的接口
 */
interface TeamMapDependencyCallbackToShare {
}
