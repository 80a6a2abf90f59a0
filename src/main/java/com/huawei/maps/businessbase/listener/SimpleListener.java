/*
 * Single callback, onComplete, taking no arguments and returning nothing.
 */
package com.huawei.maps.businessbase.listener;

public interface SimpleListener {
    void onComplete();
}
