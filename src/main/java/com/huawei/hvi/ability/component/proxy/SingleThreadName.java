package com.huawei.hvi.ability.component.proxy;

/**
 * 线程名称标识接口
 *
 */
public interface SingleThreadName {
}
