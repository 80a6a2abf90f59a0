/*
 * Maps the disable property to the view's enabled state: a boolean true disables the view, and
 * false, invalid or non-boolean values leave it enabled.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickCardValueUtil;

/**
 * Parse the disable attribute to QuickCardValue
 *
 */
public class DisableProcessor<T extends View> implements PropertyProcessor<T> {
    @Override
    public void setProperty(@NonNull T target, String propertyName, QuickCardValue propertyValue) {
        if (QuickCardValueUtil.isInvalidValue(propertyValue) || !propertyValue.isBool()) {
            target.setEnabled(true);
        } else {
            target.setEnabled(!propertyValue.getBoolean());
        }
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object propertyValue) {
        // Inputs that cannot be parsed default to false, so the view stays enabled.
        return ParserHelper.parseToBool(propertyValue, false);
    }
}
