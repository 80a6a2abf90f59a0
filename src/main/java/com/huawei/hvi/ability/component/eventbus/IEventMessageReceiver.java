package com.huawei.hvi.ability.component.eventbus;

/**
 * Event message receiver.
 */
public interface IEventMessageReceiver {
}
