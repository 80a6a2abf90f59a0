/*
 * Draws the dividers between rows of a RecyclerView. For vertical lists, every gap between two
 * adjacent bound children gets a full-width line from dividerDrawable. Most gaps then get a
 * second, inset line from the inherited divider, whose bounds depend on layout direction,
 * startInset and endInset. When the adapter is a MapMultipleAdapter, the inset line is left out
 * before an ACNewPlaceAddItem and after a ResultFeedbackItem. Both drawables are chosen once, in
 * the constructor, from the dark-mode and RTL state at that moment, so a later theme or direction
 * change is not picked up by an existing instance.
 */
package com.huawei.petal.ride.search.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.CustomRvDecoration;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.common.MapMultipleAdapter;
import com.huawei.petal.ride.search.ui.result.item.ACNewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;

import java.util.Optional;

public class AutoCompleteDecoration extends CustomRvDecoration {

    // 整行宽度的分隔线
    public Drawable dividerDrawable;

    public AutoCompleteDecoration(Context context, int orientationId, int start, int end) {
        super(context, orientationId, start, end);
        // Dark mode is read once here and picks the resource for both the full-width line and,
        // under RTL, the inset line.
        boolean isDarkMode = UIModeUtil.isDarkMode();
        dividerDrawable = context.getResources().getDrawable(isDarkMode ? R.drawable.search_res_rv_divider_fill_dark :
            R.drawable.search_res_rv_divider_fill, null);

        // RTL下替换自动补全列表分隔线
        if (DeviceInfoUtils.isRtlLayout()) {
            // Only under RTL is the inherited divider replaced. In LTR the inset line keeps
            // whatever drawable the superclass set up.
            divider = context.getResources().getDrawable(isDarkMode ? R.drawable.auto_rv_divider_fill_rtl_dark :
                R.drawable.auto_rv_divider_fill_rtl, null);
        }
    }

    /**
     * Inset of the start-inset divider from the end edge (right in LTR), in px.
     */
    public void setPaddingRight(int paddingRight) {
        // Only the inset line drawn by drawNormalDivider reads endInset. The full-width
        // dividerDrawable line is not affected.
        endInset = paddingRight;
    }

    /**
     * Walks the visible children in pairs, (i, i+1), and draws in the gap below child i. Both
     * drawables share one band whose height is the inset divider's intrinsic height.
     */
    private void drawDividers(int childCount, RecyclerView parent, Canvas c, int left, int right,
        RecyclerView.Adapter adapter) {
        // trailingSkip drops gaps at the end. Example: 6 children and trailingSkip 1 give 4, so i
        // runs 0 to 3 and no divider is drawn below children 4 and 5.
        final int lastChildPosition = childCount - 1 - trailingSkip;
        for (int i = 0; i < lastChildPosition; i++) {
            final View slideDraggingItemLayout = parent.getChildAt(i);
            final View nextSlideDraggingItemLayout = parent.getChildAt(i + 1);
            int slideDraggingItemLayoutPosition = parent.getChildAdapterPosition(slideDraggingItemLayout);
            int nextSlideDraggingItemLayoutPosition = parent.getChildAdapterPosition(nextSlideDraggingItemLayout);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) slideDraggingItemLayout.getLayoutParams();
            // The band starts right under the child's bottom margin, so the divider sits in the
            // space that margin leaves.
            final int top = slideDraggingItemLayout.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // A next child without an adapter position stops the whole loop, not just this gap, so
            // no later gaps get either line on this frame.
            if (nextSlideDraggingItemLayoutPosition == RecyclerView.NO_POSITION) {
                break;
            }
            // Spans 0 to the parent's full width and ignores its padding, unlike the inset line,
            // which uses left and right.
            dividerDrawable.setBounds(0, top, parent.getWidth(), bottom);
            dividerDrawable.draw(c);
            // With any other adapter type, every drawn gap also gets the inset line.
            if (adapter instanceof MapMultipleAdapter) {
                MapMultipleAdapter multipleAdapter = (MapMultipleAdapter) adapter;
                BaseData data = multipleAdapter.getItem(slideDraggingItemLayoutPosition);
                // Only the type of the next item and the current item matter here; the full-width
                // line above is already drawn either way.
                if (multipleAdapter.getItem(nextSlideDraggingItemLayoutPosition) instanceof ACNewPlaceAddItem
                    || data instanceof ResultFeedbackItem) {
                    continue;
                }
            }
            drawNormalDivider(c, left, top, right, bottom);
        }
    }

    /**
     * The inset is removed on the start side: from the left in LTR and from the right in RTL. A
     * startInset of zero or less gives a divider from the padded start edge. endInset is removed
     * on the end side.
     */
    private void drawNormalDivider(Canvas canvas, int left, int top, int right, int bottom) {
        // endInset is taken off first, then startInset. Example with left 0, right 1080, endInset
        // 24, startInset 48: LTR gives 48 to 1056; RTL gives 24 to 1032.
        if (DeviceInfoUtils.isRtlLayout()) {
            left += endInset;
        } else {
            right -= endInset;
        }
        Drawable drawable = divider;
        if (startInset > 0) {
            if (DeviceInfoUtils.isRtlLayout()) {
                drawable.setBounds(left, top, right - startInset, bottom);
            } else {
                drawable.setBounds(left + startInset, top, right, bottom);
            }
        } else {
            drawable.setBounds(left, top, right, bottom);
        }
        drawable.draw(canvas);
    }

    /**
     * left and right come from the parent's padding and are used only by the inset line.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // With no adapter set, nothing is drawn for the vertical case.
        Optional.ofNullable(parent.getAdapter())
            .ifPresent(adapter -> drawDividers(childCount, parent, canvas, left, right, adapter));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        // Only vertical lists use the custom logic. Other orientations go to the inherited
        // drawHorizontal.
        if (orientation == RecyclerView.VERTICAL) {
            drawVerticalDividers(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }
}
