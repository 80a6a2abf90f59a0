/*
 * Sets a view's alpha from the opacity property, falling back to fully opaque for missing,
 * non-numeric or out-of-range values.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.ValueUtils;

public class OpacityProcessor<T extends View> implements PropertyProcessor<T> {

    @Override
    public void setProperty(@NonNull T view, String key, QuickCardValue value) {
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(view);
        // Animated views record the raw value, even an invalid one, before it is checked.
        if (propertyCacheBean.isAnimationView()) {
            propertyCacheBean.getQAnimatorSet(view).getAnimatedProperties().put("opacity", value);
        }
        if (value == null || !value.isNumber() || QuickCardValue.EMPTY.equals(value)) {
            view.setAlpha(1f);
            return;
        }
        float alpha = value.getNumber().floatValue();
        // Values outside 0 to 1 become 1, not the nearest bound: 1.5 and -0.2 both give 1, while
        // 0.4 stays 0.4.
        if (alpha < 0 || alpha > 1) {
            alpha = 1f;
        }
        view.setAlpha(alpha);
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String key, Object input) {
        return ParserHelper.parseToNumber(input, 1);
    }
}
