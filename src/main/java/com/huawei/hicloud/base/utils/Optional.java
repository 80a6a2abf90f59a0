/*
 * Final generic wrapper that holds one shared empty instance in EMPTY_OPT_OBJ.
 */
package com.huawei.hicloud.base.utils;

/**
 * 一个封装优化的类，帮助用户避免一定的空指针引用
 */
public final class Optional<T> {
    private static final Optional<?> EMPTY_OPT_OBJ = new Optional();
}
