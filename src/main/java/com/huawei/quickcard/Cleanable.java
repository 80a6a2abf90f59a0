package com.huawei.quickcard;

/**
 * Something of a card that holds resources until it is released.
 */
public interface Cleanable {
    void release();
}
