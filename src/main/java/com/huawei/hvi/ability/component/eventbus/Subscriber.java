package com.huawei.hvi.ability.component.eventbus;

/**
 * Subscriber.
 */
public interface Subscriber {
}
