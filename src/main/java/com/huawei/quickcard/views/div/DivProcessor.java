package com.huawei.quickcard.views.div;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.processor.FlexContainerStyle;
import com.huawei.quickcard.framework.value.QuickCardValue;

/**
 * The flex container styles of a div (flexDirection, flexWrap, justifyContent, alignItems,
 * alignContent, alignSelf): set on its Yoga node, and taken into its layout at once.
 */
public class DivProcessor extends FlexContainerStyle<CardYogaLayout> {
    @Override
    public void setProperty(@NonNull CardYogaLayout view, String propertyName, QuickCardValue value) {
        super.setProperty(view, propertyName, value);
        view.applyYogaStyle();
    }
}
