/*
 * Draws row dividers for a vertical search result list backed by a MapMultipleAdapter. For each
 * pair of adjacent rows it chooses between a full-width bottomDivider and an inset divider drawn
 * through dividerLayer. Any other orientation uses the base class's horizontal drawing. Both
 * drawables need to be assigned before the first vertical draw, since drawResultDividers uses them
 * without checks.
 */
package com.huawei.petal.ride.search.ui.adapter;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.view.CustomRvDecoration;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.common.MapMultipleAdapter;
import com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem;
import com.huawei.petal.ride.search.ui.result.item.LoadMoreItem;
import com.huawei.petal.ride.search.ui.result.item.NewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;

public class SearchResultDecoration extends CustomRvDecoration {
    /**
     * Full-width divider placed after feedback or new-place rows and before a load-more row; its
     * height comes from the inset divider's intrinsic height.
     */
    public Drawable bottomDivider;
    /**
     * Drawn across the full width for ordinary rows, right after divider's bounds have been set.
     */
    public LayerDrawable dividerLayer;

    /**
     * Protected, so only subclasses or code in the same package can create instances.
     */
    protected SearchResultDecoration() {
        super(null, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        // Vertical gets the result-specific dividers. Any other value uses the base horizontal
        // drawing.
        if (this.orientation == RecyclerView.VERTICAL) {
            this.drawResultDividers(canvas, parent);
        } else {
            this.drawHorizontal(canvas, parent);
        }
    }

    private void drawResultDividers(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one child early because each step also reads the next child, and trailingSkip
        // drops further trailing rows; for example, 6 children with trailingSkip 1 give the pairs
        // 0-1 through 3-4.
        int childCount = parent.getChildCount() - 1 - this.trailingSkip;

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            View nextChild = parent.getChildAt(i + 1);
            int pos = parent.getChildAdapterPosition(child);
            int nextPos = parent.getChildAdapterPosition(nextChild);
            MapMultipleAdapter adapter = (MapMultipleAdapter) parent.getAdapter();
            // A child without an adapter position (-1) ends drawing for the whole pass, not just
            // for this pair.
            if (adapter != null && pos != -1 && nextPos != -1) {
                BaseData baseData = adapter.getItem(pos);
                BaseData nextItem = adapter.getItem(nextPos);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                // A load-more row gets the full-width divider above it and ends the loop, so
                // nothing after it is drawn.
                if (nextItem instanceof LoadMoreItem) {
                    bottomDivider.setBounds(0, top, parent.getWidth(),
                            top + divider.getIntrinsicHeight());
                    bottomDivider.draw(c);
                    break;
                }
                int bottom;
                // these item types get a full-width divider
                if (nextItem instanceof NewPlaceAddItem || baseData instanceof NewPlaceAddItem
                        || baseData instanceof ResultFeedbackItem) {
                    bottomDivider.setBounds(0, top, parent.getWidth(),
                            top + divider.getIntrinsicHeight());
                    bottomDivider.draw(c);
                } else {
                    // A correction or verify row gets a zero-height divider, with bottom equal to
                    // top.
                    if (baseData instanceof CorrectionOrVerifyItem) {
                        bottom = top;
                    } else {
                        bottom = top + divider.getIntrinsicHeight();
                    }

                    // With an inset, the full strip is first filled with backgroundPaint, then the
                    // divider is shortened on the start side: the right in RTL layouts and the
                    // left otherwise.
                    if (startInset > 0) {
                        c.drawRect(left, top, right, bottom, backgroundPaint);
                        if (DeviceInfoUtils.isRtlLayout()) {
                            divider.setBounds(left, top, right - startInset, bottom);
                        } else {
                            divider.setBounds(left + startInset, top, right, bottom);
                        }
                    } else {
                        divider.setBounds(left, top, right, bottom);
                    }
                    dividerLayer.setBounds(0, top, parent.getWidth(), bottom);
                    dividerLayer.draw(c);
                }
            } else {
                break;
            }
        }
    }
}
