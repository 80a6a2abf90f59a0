/*
 * Draws the tab underline for a row of tab children built by ViewPagerTabs. The children are the
 * first tab, then a separator view, then the remaining tabs, so tab i sits at child 0 for i = 0
 * and at child i + 1 after that; tabViews keeps only the TextViews, in tab order. ViewPagerTabs
 * writes position and positionOffset while the pager scrolls and then invalidates, and onDraw
 * slides the indicator from the current tab toward the next one.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

import yedemo.AppUtils;

public class ViewPagerTabStrip extends LinearLayout {
    private final Paint selectedPaint;

    private final Paint defaultPaint;
    private boolean reversed = false;

    /**
     * Fraction from 0 to 1 of the way from position to the next tab, as reported by ViewPager
     * scrolling.
     */
    float positionOffset;

    int position;
	private int indicatorHeight;

    public ViewPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; clearing this flag is what lets the indicator be
        // painted.
        setWillNotDraw(false);
        final Resources res = context.getResources();

        // Indicator thickness of 2 dp, converted to pixels.
        indicatorHeight = AppUtils.dp2px(context, 2.0F);

        int selectedIndicatorColor = res.getColor(com.huawei.lives.R.color.white_always);
        int defaultIndicatorColor = res.getColor(com.huawei.lives.R.color.transparent);
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedIndicatorColor);
        defaultPaint = new Paint();
        defaultPaint.setColor(defaultIndicatorColor);

    }

    public ViewPagerTabStrip(Context context) {
        this(context, null);
    }

    /**
     * Filled by ViewPagerTabs.setViewPager with one TextView per page, in page order, without the
     * separator.
     */
    final List<TextView> tabViews = new ArrayList<TextView>();

    /**
     * Only position 1 switches both paints to the homepage underline colors; other positions keep
     * the current colors. No redraw is requested here because the scrolling caller invalidates.
     */
    public void setUnderLineColor(int mSelectedPosition) {
        if (selectedPaint != null) {
            switch (mSelectedPosition) {
            case 0:
                break;

            case 1:
                selectedPaint
                        .setColor(getContext().getResources().getColor(com.huawei.lives.R.color.isw_hw_homepage_underline_select_color));
                defaultPaint
                        .setColor(getContext().getResources().getColor(com.huawei.lives.R.color.isw_hw_homepage_underline_default_color));
                break;
                
            default:
                break;
            }
        }
    }

    /**
     * The argument is a color resource id that is resolved here; setDefaultUnderlineColor takes
     * the same kind of id.
     */
    public void setScrollUnderlineColor(int color) {
        if (selectedPaint != null) {
            selectedPaint.setColor(getContext().getResources().getColor(color));
        }
        invalidate();
    }

    public void setDefaultUnderlineColor(int color) {
        defaultPaint.setColor(getContext().getResources().getColor(color));
        invalidate();
    }

    /**
     * Applies the color to every tab, with alpha scaled by ratio; a ratio of 0.5 gives alpha 127
     * after the int cast.
     */
    public void setSelectTextColor(int color, float ratio) {
        ColorStateList seletedcolor = getResources().getColorStateList(color);
        if (!tabViews.isEmpty()) {
            for (TextView tv : tabViews) {
                if (seletedcolor != null) {
                    tv.setTextColor(seletedcolor.withAlpha((int) (255 * ratio)));
                }
            }
        }
    }

    public void setRedPoint(int tabIndex, boolean isShow) {
        if (tabViews != null && tabViews.size() > tabIndex) {
            TextView textView = tabViews.get(tabIndex);
            if (textView == null) {
                return;
            }
            final Drawable drawable = this.getResources()
                    .getDrawable(R.drawable.isw_percenter_redflag);
            if (drawable != null) {
                if (isShow) {
                    // setCompoundDrawables needs bounds set beforehand, so they are set to the
                    // drawable's minimum size before it is placed on the right.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()); 
                    textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
            textView.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Below, position 1 is read from child 2 because child 1 is the separator; other positions
        // use their own index.
        int childCount = getChildCount();
        if (childCount > 0) {
            // Now draw the indicator for the currently selected position
            View selectedTitle = position == 1 ? getChildAt(position + 1) : getChildAt(position);
            int left = selectedTitle.getLeft(); 

            boolean hasNext = false;
            if (reversed) {
                hasNext = position > 0;
            } else {
                hasNext = position < getChildCount() - 1; 
            }
            // While the pager scrolls, the left edge is interpolated toward the next tab; from
            // position 0 the next tab is child 2, skipping the separator. With left 0, next left
            // 300 and offset 0.5, left becomes 150.
            if (positionOffset > 0f && hasNext) {
                View nextTitle = position == 0 ? getChildAt(position + 1 + (reversed ? -1 : 1))
                        : getChildAt(position + (reversed ? -1 : 1)); 

                int nextTitleLeft = nextTitle.getLeft();
                left = (int) (positionOffset * nextTitleLeft + (1.0f - positionOffset) * left);
            }

        

            final int height = getHeight(); 
            // The full-width default line is drawn first, then the selected segment on top of it,
            // half the strip's width wide and starting at left.
            canvas.drawRect(0.0F, height - indicatorHeight, getWidth(), height, defaultPaint);
            canvas.drawRect(left, height - indicatorHeight, (getWidth()) / 2 + left, height,
                    selectedPaint);
        }
    }
    
}
