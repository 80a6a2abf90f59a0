/*
 * Holds one shared LimitedQueue, created with argument 3, in a singleton that is created lazily.
 */
package com.huawei.lives.utils;

/**
 * 商品详情，loca服务项详情，单例工具类
 *
 */
public class ProductDetailsSingleton {
    public static volatile ProductDetailsSingleton instance;
    public LimitedQueue queue = new LimitedQueue(3);

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static ProductDetailsSingleton getInstance() {
        // Double-checked locking. The volatile field and the second null check inside the lock
        // make sure only one instance is created and that it is published fully constructed.
        if (instance == null) {
            synchronized (ProductDetailsSingleton.class) { // 同步代码块
                if (instance == null) {
                    instance = new ProductDetailsSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * 获取队列
     *
     * @return 队列
     */
    public LimitedQueue getQueue() {
        return queue;
    }
}
