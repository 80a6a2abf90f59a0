package com.huawei.quickcard.framework.processor;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.utils.ResourceUtils;
import com.huawei.quickcard.framework.background.DrawableUtils;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;

/**
 * The backgroundColor style: the view's background colour (none for an empty or unknown colour),
 * under its border (the colour layer of its layered background).
 */
public class BackgroundColorProcessor<T extends View> implements PropertyProcessor<T> {
    @Override
    public void setProperty(@NonNull T view, String propertyName, QuickCardValue value) {
        DrawableUtils.setBackgroundColor(view,
            ResourceUtils.getColor(value == null ? null : value.getString(), Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object rawValue) {
        return ParserHelper.parseToString(rawValue, null);
    }
}
