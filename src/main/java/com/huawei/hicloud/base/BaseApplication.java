package com.huawei.hicloud.base;

/**
 * Marker interface with no members; implementers only take on the type.
 */
public interface BaseApplication {
}
