package com.huawei.live.core;

/**
 * CorePushProxyListener
 */
public interface CorePushProxyListener {

}
