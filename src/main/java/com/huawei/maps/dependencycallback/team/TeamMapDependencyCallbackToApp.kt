package com.huawei.maps.dependencycallback.team

/**
 * 供组队模块调用应用方的接口
 */
interface TeamMapDependencyCallbackToApp {
}
