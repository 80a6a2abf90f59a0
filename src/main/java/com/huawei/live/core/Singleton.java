/*
 * Lazily builds one value through the subclass's create under a lock and caches it for later get
 * calls. If create returns null, the next get calls create again.
 */
package com.huawei.live.core;

/**
 * 创建单例的抽象类
 */
public abstract class Singleton<T> {

    public final Object lock = new Object();

    public volatile T value;

    /**
     * 如果没有单例就需要重新new一个，由具体子类实现
     * @return T
     */
    public abstract T create();

    public final T get() {
        synchronized (lock) {
            if (value == null) {
                this.value = create();
            }
            return value;
        }
    }

}
