/*
 * Flow layout that places visible children in rows, wrapping to a new row when the next child plus
 * the horizontal gap would pass the available width. onMeasure and onLayout run the same wrapping
 * walk: the first totals the height and the second positions the children. The two must stay in
 * step, or children land outside the measured area. Rows run left to right or, in right-to-left
 * layout, from the right edge leftwards.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.View;
import android.view.ViewGroup;

public class AutoAdapterWidthLayout extends ViewGroup  {

    // 横向间隔
    public int mHSpace =(0);

    // 竖向间隔
    public int mVSpace =8;

    public AutoAdapterWidthLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();

        int startX;
        int currY = 0;
        int lineHeight = 0;

        int count = getChildCount();

        // The row origin is the left edge for left-to-right layout and the right edge otherwise.
        // Each child's own direction then decides whether it is placed rightwards or leftwards
        // from currX.
        if (getLayoutDirection() == LayoutDirection.LTR) {
            startX = 0;
        } else {
            startX = width;
        }
        int currX = startX;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (child.getLayoutDirection() == LayoutDirection.LTR) {
                // A row that is still empty always takes the child, even one wider than the
                // layout, so no row stays empty. E.g. width 100, gap 0, children 60 and 50 wide
                // with the first 60 high: the second child wraps to y = 60 + mVSpace.
                if (currX != startX && (currX + childWidth + mHSpace > width)) {
                    currY += lineHeight + mVSpace;
                    currX = startX;
                }
                child.layout(currX, currY, currX + childWidth, currY + childHeight);
                currX += (childWidth + mHSpace);
                // Row height is the last placed child's height, not the tallest child in the row.
                lineHeight = childHeight;
            } else {
                if (currX != startX && (currX - childWidth - mHSpace < 0)) {
                    currY += lineHeight + mVSpace;
                    currX = startX;
                }
                child.layout(currX - childWidth, currY, currX, currY + childHeight);
                currX -= (childWidth + mHSpace);
                lineHeight = childHeight;
            }
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Width is the size the parent offers, or the suggested minimum when unspecified; only the
        // height is computed.
        int maxWidth = ViewGroup.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int count = getChildCount();

        int currX = 0;
        int currY = 0;
        int lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            final int childW = child.getMeasuredWidth();
            final int childH = child.getMeasuredHeight();
            if (currX != 0 && currX + childW + mHSpace > maxWidth) {
                // 该行放不下这个view，另起一行
                currY += lineHeight + mVSpace;
                currX = 0;
            }
            currX += (childW + mHSpace);
            lineHeight = childH;
        }

        // Height is all wrapped rows plus the last row's height plus one trailing mVSpace; with no
        // visible children it is just mVSpace.
        setMeasuredDimension(maxWidth, currY + lineHeight + mVSpace);
    }

    public AutoAdapterWidthLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public AutoAdapterWidthLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
    }

    // 设置横向左右间隔
    public void setHSpace(int hSpace){
        this.mHSpace = hSpace;
    }

    // 设置竖向上下间隔
    public void setVSpace(int vSpace){
        this.mVSpace = vSpace;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoAdapterWidthLayout.LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
