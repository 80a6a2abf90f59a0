/*
 * Offers two optional cleanup hooks, recycle and release, both no-ops by default.
 */
package com.huawei.maps.businessbase.leakavoid;

/**
 * 释放基类
 */
public interface Recycler {
    default void recycle() {

    }

    default void release() {

    }
}
