/*
 * Rounds a view's corners by clipping it to a rounded-rectangle outline whose radius comes from a
 * dp or sp value; any value that does not give a positive radius turns clipping off.
 */
package com.huawei.quickcard.framework.processor;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickCardValueUtil;
import com.huawei.quickcard.utils.ViewUtils;

public class OutLineProcessor<T extends View> implements PropertyProcessor<T> {

    @Override
    public void setProperty(@NonNull final T view, String key, QuickCardValue value) {
        if (QuickCardValueUtil.isInvalidValue(value)) {
            view.setClipToOutline(false);
            return;
        }
        // Negative infinity marks that there is no usable radius; only a positive dp or sp length
        // replaces it, and the sp check runs last, so it wins if both report true.
        float radius = Float.NEGATIVE_INFINITY;
        if (value.isDp() && value.getDp() > 0) {
            radius = ViewUtils.dip2FloatPx(view, value.getDp());
        }
        if (value.isSp() && value.getSp() > 0) {
            radius = ViewUtils.sp2FloatPx(view, value.getSp());
        }
        if (radius <= 0) {
            view.setClipToOutline(false);
            return;
        }
        view.setClipToOutline(true);
        final float providerRadius = radius;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                // Width and height are read each time the outline is requested, so the rounded
                // rectangle follows later size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), providerRadius);
            }
        });
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String key, Object input) {
        return ParserHelper.parseToSP(input, Float.NEGATIVE_INFINITY);
    }
}
