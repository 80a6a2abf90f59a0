package com.huawei.maps.dependencycallback.transport

/**
 * 公交给应用方提供的接口
 */
interface TransCallBackToTransport{

}
