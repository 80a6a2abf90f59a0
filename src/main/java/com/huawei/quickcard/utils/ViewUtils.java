package com.huawei.quickcard.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.core.R;

/**
 * Length conversions for card views, by the view's display metrics.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static float dip2FloatPx(View view, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    /**
     * dp in whole pixels of the view's display, rounded.
     */
    public static int dip2IntPx(View view, float dp) {
        return Math.round(dip2FloatPx(view, dp));
    }

    public static float sp2FloatPx(View view, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, view.getResources().getDisplayMetrics());
    }

    /**
     * The number in the text (surrounding blanks ignored), def when there is none.
     */
    public static float parseFloat(String text, float def) {
        if (text == null) {
            return def;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The card context of the view: the one marked on it or on the nearest ancestor that has one;
     * null for a view of no card.
     */
    public static CardContext getCardContext(View view) {
        View current = view;
        while (current != null) {
            Object tag = current.getTag(R.id.quickcard_card_context);
            if (tag instanceof CardContext) {
                return (CardContext) tag;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * The screen density a card lays out with: that of the context (the card's own when the
     * context is null).
     */
    public static float getDensity(Context context, CardContext cardContext) {
        Context source = context != null ? context : cardContext == null ? null : cardContext.getContext();
        return source == null ? 1f : source.getResources().getDisplayMetrics().density;
    }

    /**
     * dp in px at the density, rounded.
     */
    public static int dpToPx(float density, float dp) {
        return Math.round(dp * density);
    }
}
