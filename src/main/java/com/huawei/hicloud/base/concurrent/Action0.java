package com.huawei.hicloud.base.concurrent;

/**
 * Represents a zero argument action.
 */
public interface Action0 {
}
