package com.huawei.hvi.ability.component.proxy;

/**
 * 线程调用代理
 *
 */
public class ThreadInvocationProxy<T> {
}
