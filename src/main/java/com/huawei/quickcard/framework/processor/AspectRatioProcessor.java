/*
 * Sets the yoga aspect ratio of a view from a numeric property value and uses NaN for any
 * non-numeric value.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaNode;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.YogaUtils;

/**
 * Applies the aspect ratio property to the view's yoga node.
 *
 */
public class AspectRatioProcessor<T extends View> implements PropertyProcessor<T> {
    @Override
    public void setProperty(@NonNull T view, String propertyName, QuickCardValue propertyValue) {
        YogaNode node = YogaUtils.getYogaNode(view);
        // NaN is the default, so a non-numeric value overwrites an older ratio with NaN instead of
        // leaving it in place.
        float aspectRatio = Float.NaN;
        if (propertyValue.isNumber()) {
            aspectRatio = propertyValue.getNumber().floatValue();
        }
        // Views without a yoga node are left unchanged.
        if (node != null) {
            node.setAspectRatio(aspectRatio);
        }
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object propertyValue) {
        // The parse fallback is also NaN, matching the default in setProperty.
        return ParserHelper.parseToRatio(propertyValue, Float.NaN);
    }
}
