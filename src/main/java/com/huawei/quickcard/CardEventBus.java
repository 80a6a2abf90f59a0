/*
 * Delivers posted events to subscribers by event class. post copies the subscription list under
 * the lock and delivers outside it, so a subscriber may subscribe or unsubscribe during delivery
 * without changing who receives the current event.
 */
package com.huawei.quickcard;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The events of one card: subscribers of an event class get every event of that class posted,
 * in the order they subscribed.
 */
public class CardEventBus {
    private final List<Subscription<?>> subscriptions = new ArrayList<>();

    public synchronized <T> void subscribe(Class<T> type, Consumer<? super T> subscriber) {
        subscriptions.add(new Subscription<>(type, subscriber));
    }

    public synchronized void unsubscribe(Consumer<?> subscriber) {
        // Matches by identity and removes every subscription of that consumer, whatever its event
        // type.
        subscriptions.removeIf(subscription -> subscription.subscriber == subscriber);
    }

    public void post(Object event) {
        List<Subscription<?>> current;
        synchronized (this) {
            current = new ArrayList<>(subscriptions);
        }
        for (Subscription<?> subscription : current) {
            subscription.deliver(event);
        }
    }

    private static final class Subscription<T> {
        private final Class<T> type;

        private final Consumer<? super T> subscriber;

        Subscription(Class<T> type, Consumer<? super T> subscriber) {
            this.type = type;
            this.subscriber = subscriber;
        }

        void deliver(Object event) {
            // isInstance also matches subclasses of the subscribed type; a null event matches
            // nothing.
            if (type.isInstance(event)) {
                subscriber.accept(type.cast(event));
            }
        }
    }
}
