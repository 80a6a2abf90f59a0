/*
 * Applies CSS-like padding keys to a view. setProperty maps each key to a YogaEdge, and
 * applyPaddingValue converts the value to pixels and then takes one of two paths: a CardYogaLayout
 * gets the padding on its Yoga node, with start and end edges passed unchanged, while any other
 * view has start and end turned into left or right by its layout direction and gets Android
 * padding that keeps the other three sides.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.ui.IViewDirection;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickJSViewUtils;
import com.huawei.quickcard.utils.ViewUtils;
import com.huawei.quickcard.utils.YogaUtils;
import com.huawei.quickcard.views.div.CardYogaLayout;

public class PaddingStyle<T extends View> implements PropertyProcessor<T> {

    /**
     * Views implementing IViewDirection supply their own content direction, which is used instead
     * of the Android layout direction.
     */
    public final int resolveLayoutDirection(@NonNull T view) {
        if (view instanceof IViewDirection) {
            return ((IViewDirection) view).getContentDirection();
        } else {
            return view.getLayoutDirection();
        }
    }

    /**
     * Only dp and px values produce padding; any other kind of value yields 0 pixels, which clears
     * that edge.
     */
    public final int toPixels(T view, @NonNull QuickCardValue value) {
        if (value.isDp()) {
            return ViewUtils.dip2IntPx(view, value.getDp());
        }
        if (value.isPx()) {
            return QuickJSViewUtils.dipSize2IntPx(view, value.getPx());
        }
        return 0;
    }

    /**
     * In right-to-left layout START maps to RIGHT and END to LEFT; otherwise START is LEFT and END
     * is RIGHT. Any other edge is returned unchanged.
     */
    public final YogaEdge resolveEdge(@NonNull T view, @NonNull YogaEdge yogaEdge) {
        if (yogaEdge == YogaEdge.START) {
            return (resolveLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL)
                    ? YogaEdge.RIGHT
                    : YogaEdge.LEFT;
        }
        if (yogaEdge == YogaEdge.END) {
            return (resolveLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL)
                    ? YogaEdge.LEFT
                    : YogaEdge.RIGHT;
        }
        return yogaEdge;
    }


    /**
     * Current padding is read first so that a single-edge change keeps the other three sides; ALL
     * overwrites all four, and edges with no case here, including an unresolved START or END,
     * change nothing.
     */
    public final void applyPadding(@NonNull T view, int valuePixels, @NonNull YogaEdge yogaEdge) {
        int tempPaddingLeft = view.getPaddingLeft();
        int tempPaddingRight = view.getPaddingRight();
        int tempPaddingTop = view.getPaddingTop();
        int tempPaddingBottom = view.getPaddingBottom();
        switch (yogaEdge) {
            case LEFT:
                view.setPadding(valuePixels, tempPaddingTop, tempPaddingRight, tempPaddingBottom);
                break;
            case RIGHT:
                view.setPadding(tempPaddingLeft, tempPaddingTop, valuePixels, tempPaddingBottom);
                break;
            case TOP:
                view.setPadding(tempPaddingLeft, valuePixels, tempPaddingRight, tempPaddingBottom);
                break;
            case BOTTOM:
                view.setPadding(tempPaddingLeft, tempPaddingTop, tempPaddingRight, valuePixels);
                break;
            case ALL:
                view.setPadding(valuePixels, valuePixels, valuePixels, valuePixels);
                break;
            default:
                break;
        }
    }

    public final void applyPaddingValue(@NonNull T view, @NonNull QuickCardValue value,
                                   @NonNull YogaEdge yogaEdge) {
        int valuePixels = toPixels(view, value);
        // The path depends only on the view's class, so a CardYogaLayout never gets Android
        // padding from this method.
        if (view instanceof CardYogaLayout) {
            applyYogaPadding(view, valuePixels, yogaEdge);
        } else {
            applyPadding(view, valuePixels, resolveEdge(view, yogaEdge));
        }
    }

    public final void applyYogaPadding(@NonNull T view, int padding, @NonNull YogaEdge yogaEdge) {
        YogaNode yogaNode = YogaUtils.getYogaNode(view);
        // When the view has no Yoga node, the padding is dropped without any error.
        if (yogaNode != null) {
            yogaNode.setPadding(yogaEdge, padding);
        }
    }

    @Override
    public void setProperty(@NonNull T view, String key, QuickCardValue value) {
        // Keys not listed are ignored; paddingInlineStart and paddingInlineEnd become START and
        // END, which are turned into left or right only on the non-Yoga path.
        switch (key) {
            case "paddingLeft":
                setPaddingLeft(view, value);
                break;
            case "paddingRight":
                setPaddingRight(view, value);
                break;
            case "paddingTop":
                setPaddingTop(view, value);
                break;
            case "paddingBottom":
                setPaddingBottom(view, value);
                break;
            case "padding":
                setPadding(view, value);
                break;
            case "paddingInlineStart":
                setPaddingStart(view, value);
                break;
            case "paddingInlineEnd":
                setPaddingEnd(view, value);
                break;
            default:
                break;
        }
    }

    public final void setPadding(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.ALL);
    }

    public final void setPaddingBottom(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.BOTTOM);
    }

    public final void setPaddingEnd(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.END);
    }

    public final void setPaddingStart(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.START);
    }

    public final void setPaddingLeft(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.LEFT);
    }

    public final void setPaddingRight(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.RIGHT);
    }

    public final void setPaddingTop(T view, QuickCardValue value) {
        applyPaddingValue(view, value, YogaEdge.TOP);
    }


    @NonNull
    @Override
    public QuickCardValue parseToValue(String key, Object input) {
        // Input is parsed as a dp length, with 0 passed as the fallback value.
        return ParserHelper.parseToDP(input, 0.0F);
    }
}
