/*
 * Posts EventMessage objects to a greenrobot EventBus. Any Exception thrown while posting is
 * logged and not rethrown.
 */
package com.huawei.hvi.ability.component.eventbus;

import com.huawei.hvi.ability.component.log.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Publisher.
 */
public class Publisher {
    public EventBus eventBus;

    public Publisher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * post event message.
     * @param eventMessage
     */
    public void post(EventMessage eventMessage) {
        try {
            // Subscriber exceptions that EventBus rethrows end here and never reach the caller of
            // post.
            eventBus.post(eventMessage);
        } catch (Exception e) {
            Logger.logException("Publisher", "post failed. this is " + this, e);
        }

    }
}
