/*
 * Draws a drawable divider between RecyclerView items, either below each item in a vertical list
 * or to the right of each item in a horizontal one. getItemOffsets reserves the divider's
 * intrinsic height or width after every item, and onDraw sends drawing to drawVertical or
 * drawHorizontal based on the validated orientation. In vertical mode, optional start and end
 * insets shorten the divider, and a background-colored rectangle is painted under the full row
 * first. The last item gets no divider, and a chosen number of trailing items can also be skipped.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * A decoration class for RecyclerView
 */
public class CustomRvDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public Paint backgroundPaint;
    public int orientation;
    public int startInset;
    public int endInset;
    /**
     * The number of items at the end of a vertical list that get no divider, on top of the last
     * item, which never gets one.
     */
    public int trailingSkip = 0;

    /**
     * Constructor for decoration class.
     *
     * @param context     application context
     * @param orientation vertical or horizontal
     * @param resId       resource id
     * @param startInset  start line offset
     */
    public CustomRvDecoration(Context context, int orientation, int resId, int startInset) {
        divider = context.getResources().getDrawable(resId);
        this.startInset = startInset;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(
                context.getResources()
                        .getColor(UIModeUtil.isDarkMode()
                                ? R.color.hos_card_view_bg_dark
                                : R.color.hos_card_view_bg));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        // Alpha is set after the color, so it replaces the color's own alpha with 1 out of 255.
        backgroundPaint.setAlpha(1);
        setOrientation(orientation);
    }

    /**
     * Constructor for decoration class.
     *
     * @param context     application context
     * @param orientation vertical or horizontal
     * @param resId       resource id
     * @param startInset  start line offset
     * @param endInset    end line offset
     */
    public CustomRvDecoration(Context context, int orientation, int resId, int startInset, int endInset) {
        divider = context.getResources().getDrawable(resId);
        this.startInset = startInset;
        this.endInset = endInset;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(
                context.getResources()
                        .getColor(UIModeUtil.isDarkMode()
                                ? R.color.hos_card_view_bg_dark
                                : R.color.hos_card_view_bg));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setAlpha(1);
        setOrientation(orientation);
    }

    public final void setOrientation(int orientation) {
        // Any value other than the RecyclerView orientation constants is rejected, so onDraw's two
        // branches cover every stored orientation.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * Setting the number of to be skip view in the tail.
     * Usually used when the tail view contains info instead of decoration
     *
     * @param skipNumber the number
     */
    public void setTrailingSkip(int skipNumber) {
        this.trailingSkip = skipNumber;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Space is reserved after every item, including the last, even though the draw methods
        // skip the last divider.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * draw horizontally.
     *
     * @param c      canvas
     * @param parent parent view
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // The loop stops one short of the child count, so the last attached child gets no divider.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * draw vertically
     *
     * @param c      canvas
     * @param parent parent view
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // With 10 attached children and trailingSkip 2, dividers are drawn below children 0 to 6
        // only.
        for (int i = 0; i < childCount - 1 - trailingSkip; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin, inside the space reserved
            // by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            // When either inset is set, the full row is filled with the background color first, so
            // the gaps left at the divider's ends show that color.
            if (startInset > 0 || endInset > 0) {
                c.drawRect(left, top, right, bottom, backgroundPaint);
                // In RTL the start inset belongs on the right edge, so the two insets trade sides.
                if (DeviceInfoUtils.isRtlLayout()) {
                    divider.setBounds(left + endInset, top, right - startInset, bottom);
                } else {
                    divider.setBounds(left + startInset, top, right - endInset, bottom);
                }
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }
}
