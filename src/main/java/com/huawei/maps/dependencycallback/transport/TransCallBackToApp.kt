package com.huawei.maps.dependencycallback.transport

/**
 * 公交模块调用应用方的接口
 */
interface TransCallBackToApp{
}
