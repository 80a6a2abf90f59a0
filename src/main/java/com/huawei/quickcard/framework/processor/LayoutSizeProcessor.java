package com.huawei.quickcard.framework.processor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.ViewUtils;

/**
 * The width and height styles of views laid out without Yoga (the views of this engine): a length
 * (dp by default, or "12px"), "100%" to fill the parent; anything else wraps the content.
 */
public class LayoutSizeProcessor<T extends View> implements PropertyProcessor<T> {
    private static final String FILL = "100%";

    @Override
    public void setProperty(@NonNull T view, String propertyName, QuickCardValue value) {
        int size;
        if (value != null && FILL.equals(value.getString())) {
            size = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (value != null && value.isPx()) {
            size = Math.round(value.getPx());
        } else if (value != null && value.isDp()) {
            size = Math.round(ViewUtils.dip2FloatPx(view, value.getDp()));
        } else {
            size = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if ("height".equals(propertyName)) {
            params.height = size;
        } else {
            params.width = size;
        }
        view.setLayoutParams(params);
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object rawValue) {
        if (rawValue instanceof String && FILL.equals(((String) rawValue).trim())) {
            return new QuickCardValue.StringValue(FILL);
        }
        if (rawValue instanceof Number || rawValue instanceof String) {
            QuickCardValue value = ParserHelper.parseToDP(rawValue, -1);
            return value.isDp() && value.getDp() < 0 ? QuickCardValue.EMPTY : value;
        }
        return QuickCardValue.EMPTY;
    }

    @Override
    public boolean isImmediate() {
        return true;
    }
}
