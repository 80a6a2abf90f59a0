/*
 * Sends each legacy NestedScrollingParent callback to its typed NestedScrollingParent2 version
 * with TYPE_TOUCH, so old and new scrolling children reach the same code. The axes of an accepted
 * scroll are recorded in a NestedScrollingParentHelper between accept and stop, and
 * getNestedScrollAxes reads them back from it. Flings are never consumed, so the child always
 * flings on its own.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * LinearLayout that takes part in nested scrolling as a parent (NestedScrollingParent2). It
 * accepts vertical nested scrolls and consumes nothing itself; subclasses decide in
 * onNestedPreScroll how much of a child's scroll they take.
 */
public class NestedScrollingParent2Layout extends LinearLayout implements NestedScrollingParent2 {
    /**
     * Holds the axes of the current nested scroll; it only stays correct if both
     * onNestedScrollAccepted and onStopNestedScroll reach it.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);

    public NestedScrollingParent2Layout(Context context) {
        super(context);
    }

    public NestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Bit-mask test: a horizontal-only scroll returns false, so the child scrolls alone, while
        // a scroll that has the vertical bit and the horizontal bit set is accepted.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    /**
     * Empty, so any distance the child could not use is dropped and this layout does not scroll.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
        int dyUnconsumed, int type) {
    }

    /**
     * Leaves consumed untouched, so the child keeps all of dx and dy; an override writes its share
     * into consumed[0] and consumed[1].
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    }

    /**
     * From here on each legacy callback forwards to its typed version with TYPE_TOUCH, so
     * overriding only the typed methods covers older children too.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View child) {
        onStopNestedScroll(child, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Returning false here and in onNestedPreFling lets the child handle the whole fling.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}
