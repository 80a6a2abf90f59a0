package com.huawei.hvi.ability.component.eventbus;

/**
 * Marks receivers that take event-bus callbacks.
 */
public interface EventReceiverCallback {
}
