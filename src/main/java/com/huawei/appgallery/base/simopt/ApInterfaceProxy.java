package com.huawei.appgallery.base.simopt;

/**
 * 上层代理接口类
 * 
 */
public class ApInterfaceProxy implements ApInterface.Interface {
}
