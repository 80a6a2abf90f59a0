/*
 * Turns raw width, minWidth and maxWidth values into size values and applies them to the view's
 * Yoga node. setProperty looks up the node and dispatches on the style name. Only width also
 * updates the view's PropertyCacheBean (percent share and defined flag), and records the value for
 * the view's animator when the view animates. isImmediate answers true, so values apply at once
 * rather than with the next layout pass.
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
 * The width styles (width, minWidth, maxWidth) on the view's Yoga node, the counterpart of
 * {@link HeightStyle}: a length in dp or px, or a percent of the parent; invalid values make the
 * width auto, the min width 0 and the max width the screen width.
 */
public class WidthStyle<T extends View> implements PropertyProcessor<T> {
    @Override
    @NonNull
    public QuickCardValue parseToValue(String rawName, Object rawValue) {
        return ParserHelper.parseToSize(rawValue);
    }

    @Override
    public void setProperty(@NonNull T view, String rawName, QuickCardValue value) {
        YogaNode node = YogaUtils.getYogaNode(view);
        // A view without a Yoga node gets no size styles, and there is no error.
        if (node == null) {
            return;
        }
        // Component registers one instance under all three names, so the name is the only thing
        // that tells the styles apart; other names are ignored.
        switch (rawName) {
            case "width":
                applyWidth(view, node, value);
                break;
            case "maxWidth":
                applyMaxWidth(view, node, value);
                break;
            case "minWidth":
                applyMinWidth(view, node, value);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    public final void applyWidth(@NonNull T view, YogaNode node, QuickCardValue value) {
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(view);
        // The animator records the value before it is validated, so an invalid width is tracked
        // too.
        if (propertyCacheBean.isAnimationView()) {
            propertyCacheBean.getQAnimatorSet(view).getAnimatedProperties().put("width", value);
        }
        // An invalid value clears the percent to 0 and the defined flag, so the cache describes a
        // content-sized width.
        if (QuickCardValueUtil.isInvalidValue(value)) {
            propertyCacheBean.setViewWidthPercent(0);
            propertyCacheBean.setWidthDefined(false);
            node.setWidthAuto();
            return;
        }
        if (value.isPercent()) {
            propertyCacheBean.setViewWidthPercent(value.getPercent());
            propertyCacheBean.setWidthDefined(true);
            // The percent is a fraction and Yoga expects 0–100, so 0.5 becomes 50.
            node.setWidthPercent(value.getPercent() * 100.0F);
            return;
        } else if (value.isDp()) {
            applyWidthPx(propertyCacheBean, ViewUtils.dip2IntPx(view, value.getDp()), view, node);
            return;
        } else if (value.isPx()) {
            applyWidthPx(propertyCacheBean, QuickJSViewUtils.dipSize2IntPx(view, value.getPx()), view, node);
            return;
        }
        // A valid value of any other kind, such as sp, ends here and makes the width auto.
        node.setWidthAuto();
    }

    /**
     * Sets a fixed pixel width on both the Yoga node and the layout params, and marks the width as
     * defined with no percent.
     */
    public final void applyWidthPx(PropertyCacheBean propertyCacheBean, int widthPx, T view, YogaNode node) {
        propertyCacheBean.setViewWidthPercent(0);
        propertyCacheBean.setWidthDefined(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has not been added to a parent yet may have no layout params; then only the
        // node is set.
        if (params != null) {
            params.width = widthPx;
        }
        node.setWidth(widthPx);
    }

    /**
     * Unlike width, max and min width leave the cache alone, and a valid value in an unhandled
     * unit changes nothing.
     */
    public final void applyMaxWidth(@NonNull T view, YogaNode node, QuickCardValue value) {
        if (QuickCardValueUtil.isInvalidValue(value)) {
            node.setMaxWidth(SystemUtils.getScreenWidth(view.getContext()));
        } else if (value.isPercent()) {
            node.setMaxWidthPercent(value.getPercent() * 100.0F);
        } else if (value.isDp()) {
            node.setMaxWidth(ViewUtils.dip2IntPx(view, value.getDp()));
        } else if (value.isPx()) {
            node.setMaxWidth(QuickJSViewUtils.dipSize2IntPx(view, value.getPx()));
        }
    }

    public final void applyMinWidth(@NonNull T view, YogaNode node, QuickCardValue value) {
        if (QuickCardValueUtil.isInvalidValue(value)) {
            // An invalid min width resets to 0, which removes the lower bound.
            node.setMinWidth(0);
        } else if (value.isPercent()) {
            node.setMinWidthPercent(value.getPercent() * 100.0F);
        } else if (value.isDp()) {
            node.setMinWidth(ViewUtils.dip2IntPx(view, value.getDp()));
        } else if (value.isPx()) {
            node.setMinWidth(QuickJSViewUtils.dipSize2IntPx(view, value.getPx()));
        }
    }
}
