/*
 * Applies height, maxHeight and minHeight to a view's Yoga node. parseToValue parses each value as
 * a size, and setProperty returns early when the view has no Yoga node, then dispatches on the
 * property name. Each apply method branches on the value's unit: percent, dp or px. Percent values
 * reach Yoga multiplied by 100. applyHeight also records in the view's property cache whether a
 * height is defined and its percent, and writes pixel heights into the view's LayoutParams.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaNode;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickCardValueUtil;
import com.huawei.quickcard.utils.QuickJSViewUtils;
import com.huawei.quickcard.utils.SystemUtils;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.utils.ViewUtils;
import com.huawei.quickcard.utils.YogaUtils;

/**
 * Size style.
 */
public class HeightStyle<T extends View> implements PropertyProcessor<T> {
    @Override
    @NonNull
    public QuickCardValue parseToValue(String rawName, Object rawValue) {
        return ParserHelper.parseToSize(rawValue);
    }

    @Override
    public void setProperty(@NonNull T view, String rawName, QuickCardValue value) {
        // Without a Yoga node nothing is applied, including the animation bookkeeping done in
        // applyHeight.
        YogaNode node = YogaUtils.getYogaNode(view);
        if (node == null) {
            return;
        }
        switch (rawName) {
            case "height":
                applyHeight(view, node, value);
                break;
            case "maxHeight":
                applyMaxHeight(view, node, value);
                break;
            case "minHeight":
                applyMinHeight(view, node, value);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    public final void applyHeight(@NonNull T view, YogaNode node, QuickCardValue value) {
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(view);
        // For animation views the value is recorded under "height" before the validity check, so
        // invalid values are stored too.
        if (propertyCacheBean.isAnimationView()) {
            propertyCacheBean.getQAnimatorSet(view).getAnimatedProperties().put("height", value);
        }
        // An invalid value resets the node to auto height and clears both cache fields, so no
        // earlier percent or fixed height survives.
        if (QuickCardValueUtil.isInvalidValue(value)) {
            propertyCacheBean.setViewHeightPercent(0);
            propertyCacheBean.setHeightDefined(false);
            node.setHeightAuto();
            return;
        }
        if (value.isPercent()) {
            // view's height is percent,keep the percent value in propertyCacheBean
            propertyCacheBean.setViewHeightPercent(value.getPercent());
            propertyCacheBean.setHeightDefined(true);
            // Yoga expects a 0–100 percentage while the stored percent is multiplied by 100 first,
            // e.g. 0.5 becomes 50.
            node.setHeightPercent(value.getPercent() * 100.0F);
            return;
        } else if (value.isDp()) {
            // dp and px values go through different converters but end on the same pixel path,
            // which clears the stored percent.
            applyHeightPx(propertyCacheBean, ViewUtils.dip2IntPx(view, value.getDp()), view, node);
            return;
        } else if (value.isPx()) {
            applyHeightPx(propertyCacheBean, QuickJSViewUtils.dipSize2IntPx(view, value.getPx()), view, node);
            return;
        }
        // Reached only by a valid value that is none of percent, dp or px; the node becomes auto,
        // but the cache fields keep their previous state.
        node.setHeightAuto();
    }

    /**
     * The pixel height goes both into LayoutParams, when the view has them, and into the Yoga
     * node, so the two agree; the percent is cleared so a stale percentage is not kept alongside
     * the fixed height.
     */
    public final void applyHeightPx(PropertyCacheBean propertyCacheBean, int heightPx, T view, YogaNode node) {
        propertyCacheBean.setViewHeightPercent(0);
        propertyCacheBean.setHeightDefined(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = heightPx;
        }
        node.setHeight(heightPx);
    }

    public final void applyMaxHeight(@NonNull T view, YogaNode node, QuickCardValue value) {
        if (QuickCardValueUtil.isInvalidValue(value)) {
            // An invalid max height caps the node at the screen height instead of removing the
            // limit.
            node.setMaxHeight(SystemUtils.getScreenHeight(view.getContext()));
        } else if (value.isPercent()) {
            node.setMaxHeightPercent(value.getPercent() * 100.0F);
        } else if (value.isDp()) {
            node.setMaxHeight(ViewUtils.dip2IntPx(view, value.getDp()));
        } else if (value.isPx()) {
            node.setMaxHeight(QuickJSViewUtils.dipSize2IntPx(view, value.getPx()));
        }
    }

    public final void applyMinHeight(@NonNull T view, YogaNode node, QuickCardValue value) {
        if (QuickCardValueUtil.isInvalidValue(value)) {
            // An invalid min height resets to 0; a valid value with no known unit leaves the
            // node's minimum unchanged, and the same holds for maxHeight.
            node.setMinHeight(0);
        } else if (value.isPercent()) {
            node.setMinHeightPercent(value.getPercent() * 100.0F);
        } else if (value.isDp()) {
            node.setMinHeight(ViewUtils.dip2IntPx(view, value.getDp()));
        } else if (value.isPx()) {
            node.setMinHeight(QuickJSViewUtils.dipSize2IntPx(view, value.getPx()));
        }
    }
}
