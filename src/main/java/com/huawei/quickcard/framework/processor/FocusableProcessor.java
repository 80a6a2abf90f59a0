/*
 * Turns a boolean property into view focusability. parseToValue passes false as the fallback, and
 * setProperty applies the same flag to both normal and touch-mode focusability. A null value
 * leaves the view unchanged.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;

public class FocusableProcessor<T extends View> implements PropertyProcessor<T> {
    @Override
    public void setProperty(@NonNull T view, String rawName, QuickCardValue value) {
        if (value == null) {
            return;
        }

        // Both flags take the same value, so enabling focus also lets the view take focus on
        // touch, and disabling clears both.
        view.setFocusable(value.getBoolean());
        view.setFocusableInTouchMode(value.getBoolean());
    }

    @Override
    @NonNull
    public QuickCardValue parseToValue(String rawName, Object rawValue) {
        return ParserHelper.parseToBool(rawValue, false);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }
}
