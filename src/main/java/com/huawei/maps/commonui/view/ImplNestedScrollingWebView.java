/*
 * Gives a web view the NestedScrollingChild3 API so it can pass scroll distances to a
 * nested-scrolling parent. Each overridden method forwards its arguments unchanged to one
 * NestedScrollingWebHelper created for this view, so the nested-scroll state lives in that helper.
 * The class is abstract, so concrete subclasses supply the rest.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;

public abstract class ImplNestedScrollingWebView extends MapSafeWebView implements NestedScrollingChild3 {

    public final NestedScrollingWebHelper nestedScrollingHelper;

    public ImplNestedScrollingWebView(Context context) {
        this(context, null);
    }

    public ImplNestedScrollingWebView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with the platform web view style as the
        // default, so every instance creates its helper there.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ImplNestedScrollingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is assigned only after super returns, so any nested-scroll call made during
        // the superclass constructor would see this field still null.
        nestedScrollingHelper = new NestedScrollingWebHelper(this);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    /**
     * Unlike the boolean overload, this one reports how much of the leftover distance the parent
     * used, through the consumed array.
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedScrollingHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedScrollingHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedScrollingHelper.stopNestedScroll(type);
    }
}
