/*
 * The static initializer builds one instance, whose constructor creates a map and keeps no
 * reference to it.
 */
package com.huawei.hvi.ability.component.proxy;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 单线程管理类
 *
 */
public final class SingleThreadManager {

    static {
        new SingleThreadManager();
    }

    public SingleThreadManager() {
        new ConcurrentHashMap<Long, SingleThreadName>();
    }
}
