/*
 * Lazily creates one EventBus and one Publisher wrapping it for each subclass instance. Each is
 * created under its own lock on first request. getPublisher takes publisherLock and then
 * eventBusLock.
 */
package com.huawei.hvi.ability.component.eventbus;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBus {
    public EventBus eventBus;
    public Publisher publisher;

    public Object publisherLock = new Object();
    public Object eventBusLock = new Object();

    public final EventBus getEventBus() {
        synchronized (eventBusLock) {
            if (eventBus == null) {
                eventBus = new EventBus();
            }
            return eventBus;
        }
    }

    /**
     * get eventbus publisher here.
     *
     * @return publisher
     */
    public Publisher getPublisher() {
        synchronized (publisherLock) {
            if (publisher == null) {
                // The Publisher is built from getEventBus(), so it always wraps the same bus that
                // getEventBus returns.
                publisher = new Publisher(getEventBus());
            }
            return publisher;
        }

    }
}
