package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.value.QuickCardValue;

/**
 * Binds one kind of card attribute to a view: parseToValue turns the raw attribute (from the
 * template or an evaluated expression) into a QuickCardValue, setProperty applies it to the view.
 *
 * @param <T> the views the processor serves
 */
public interface PropertyProcessor<T extends View> {
    void setProperty(@NonNull T view, String propertyName, QuickCardValue value);

    @NonNull
    QuickCardValue parseToValue(String propertyName, Object rawValue);

    /**
     * Whether the value is applied at once rather than with the next layout pass.
     */
    default boolean isImmediate() {
        return false;
    }
}
