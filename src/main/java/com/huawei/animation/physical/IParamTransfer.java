package com.huawei.animation.physical;

/**
 * Marker interface for transferring a parameter along a chain
 */
public interface IParamTransfer<T> {
}
