/*
 * Lays out children left to right, or right to left when the default locale is RTL, in one of two
 * ways chosen in onLayout. If the summed widths of all visible children, margins included, fit the
 * view's width, every visible child gets an equal-width slot on a single row. Otherwise children
 * flow in their measured widths and wrap onto new rows. onMeasure sizes the view from the same
 * wrapping rule, and generateLayoutParams supplies the MarginLayoutParams that both passes cast
 * to.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

import java.util.Locale;

/**
 * A layout that places its children in lines, wrapping to a new line when the width is exceeded
 */
public class CustomLineLayout extends ViewGroup {
    /**
     * One parameter construction method.
     *
     * @param context application context
     */
    public CustomLineLayout(Context context) {
        super(context);
    }

    /**
     * Two parameter construction method.
     *
     * @param context application context
     * @param attrs   attribute
     */
    public CustomLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Three parameter construction method.
     *
     * @param context  application context
     * @param attrs    attributes
     * @param defStyle define style
     */
    public CustomLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int availableWidth;
        int margins;
        int childCount = getChildCount();
        // Returning here also keeps the later division by childCount from dividing by zero.
        if (childCount == 0) {
            return;
        }
        // Direction comes from the default locale, not from the view's own layout direction, so
        // every RTL branch below mirrors positions against getWidth().
        boolean rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        int left = 0;
        int resWidth = 0;
        // The first pass only sums the space that visible children would need, so the code can
        // choose between the single-row and wrapping modes.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            if (childView.getVisibility() != GONE) {
                resWidth += childView.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();
            }
        }
        // Single-row mode: each slot has the same width, whatever the child's measured width.
        if (resWidth <= getWidth()) {
            // The availability of the width
            availableWidth = getWidth() - HwMapDisplayUtil.dpToPxFloat(getContext(), 8 * childCount);
            // childCount includes GONE children, so they still take a share of the width even
            // though they are skipped below. For example, with a width of 1000 px, 4 children and
            // 96 px returned for 32 dp, each slot is (1000 - 96) / 4 = 226 px.
            margins = availableWidth / childCount;
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                if (childView.getVisibility() != GONE) {
                    // The first child is anchored to the start edge, and in RTL its right side
                    // sits at the width minus its end margin.
                    if (i == 0) {
                        int childLeft = rtl ? getWidth() - (lp.getMarginEnd() + margins) : left  + lp.getMarginStart();
                        childView.layout(childLeft, 0 + lp.topMargin, rtl ? getWidth() - lp.getMarginEnd()
                                : childLeft + margins, 0 + lp.topMargin + childView.getMeasuredHeight());
                        left += lp.getMarginStart() + margins + lp.getMarginEnd();
                        // Setting the minimum width to the slot width makes the next measure pass
                        // report a width closer to the slot.
                        if (margins != childView.getMeasuredWidth()) {
                            childView.setMinimumWidth(margins);
                        }
                    } else {
                        // Later children start after the running offset left, which has already
                        // advanced by the slot width plus both margins of each earlier visible
                        // child.
                        int childLeft = rtl ? getWidth() - (left + margins + lp.getMarginEnd()) : left + lp.getMarginStart();
                        childView.layout(childLeft, 0 + lp.topMargin,
                                rtl ? getWidth() - (lp.getMarginEnd() + left) : childLeft + margins,
                                0 + lp.topMargin + childView.getMeasuredHeight());
                        left += lp.getMarginStart() + margins + lp.getMarginEnd();
                        if (margins != childView.getMeasuredWidth()) {
                            childView.setMinimumWidth(margins);
                        }
                    }
                }
            }
        } else {
            // Wrapping mode: left tracks the width used on the current row including this child,
            // and resWidth is the child's start offset within the row.
            left = 0;
            int top = 0;
            resWidth = 0;
            int lineHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                if (childView.getVisibility() != GONE) {
                    int childWidth = childView.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();
                    int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    left += childWidth;
                    // A child that pushes the row past the width starts a new row: top moves down
                    // by the tallest height seen on the previous row, and the child starts at
                    // offset 0.
                    if (left <= getWidth()) {
                        lineHeight = Math.max(lineHeight, childHeight);
                    } else {
                        top += lineHeight;
                        resWidth = 0;
                        left = childWidth;
                        lineHeight = childHeight;
                    }
                    // In RTL the offset is measured from the right edge, so the child ends at the
                    // width minus its start margin and the offset.
                    int childLeft = rtl ? getWidth() - (lp.getMarginStart() + resWidth) - childView.getMeasuredWidth()
                            : lp.getMarginStart() + resWidth;
                    childView.layout(childLeft, 0 + lp.topMargin + top,
                            rtl ? getWidth() - (lp.getMarginStart() + resWidth) : childLeft + childView.getMeasuredWidth(),
                            0 + lp.topMargin + top + childView.getMeasuredHeight());
                    resWidth += childWidth;
                }
            }


        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call is needed to produce a valid measurement, but its dimensions are replaced
        // by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalWidth = 0;
        int totalHeight = 0;
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Width and height of the current line
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Horizontal and vertical width of each sub-view
            int childWidth = child.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row keeps growing while the child fits. For example, with a width of 300 and
            // children 120/120/120 wide and 40/50/30 tall, the first row holds two children (240
            // wide, 50 tall) and the third child wraps.
            if (lineWidth + childWidth <= sizeWidth) {
                lineWidth += childWidth;// Accumulate line widths
                // Save by taking the maximum height in a line
                lineHeight = Math.max(lineHeight, childHeight);
            } else {
                // Beyond the maximum width
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += lineHeight;
                // Reset width
                lineWidth = childWidth;
                lineHeight = childHeight;
            }
            // The last row is never closed by a wrap, so it is added here. In the example above
            // this gives a total width of 240 and a height of 50 + 30 = 80.
            if (i == childCount - 1) {
                // Take the maximum
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += lineHeight;
            }
        }
        // Only an EXACTLY spec keeps the parent's size; any other mode shrinks the view to its
        // content.
        if (modeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = totalWidth;
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = totalHeight;
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * Children use margin layout params
     *
     * @param attrs  attributes
     * @return  result
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params here, which the MarginLayoutParams
        // casts in onMeasure and onLayout depend on.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
