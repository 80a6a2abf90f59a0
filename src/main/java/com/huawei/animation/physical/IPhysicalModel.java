package com.huawei.animation.physical;

/**
 * Top interface of physical model
 */
public interface IPhysicalModel {
}
