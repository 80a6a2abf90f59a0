/*
 * A callback that takes no arguments and returns nothing.
 */
package com.huawei.skytone.framework.concurrent;

/**
 * 无参回调
 */
public interface Action0 {
    void call();
}
