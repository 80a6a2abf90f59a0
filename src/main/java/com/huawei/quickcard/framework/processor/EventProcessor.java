package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binds one kind of card event to a view: when the event happens the card's action (a function
 * of its script) runs.
 *
 * @param <T> the views the processor serves
 */
public interface EventProcessor<T extends View> {
    void bindEvent(@NonNull T view, String event, String action);

    void removeEvent(@NonNull T view, String event);
}
