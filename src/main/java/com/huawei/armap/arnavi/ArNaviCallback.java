/*
 * Single-method listener that receives navigation state codes as ints.
 */
package com.huawei.armap.arnavi;

public interface ArNaviCallback {
    void onArNaviStateChanged(int state);
}
