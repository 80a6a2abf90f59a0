/*
 * Spaces and draws dividers between the items of a RecyclerView grid, reading every size and flag
 * from a DecorationBuilder. getItemOffsets turns each item's layout position, shifted by one when
 * a header is present, into a column index and row checks. It splits dividerWidth so every column
 * gets the same total, then adds optional spacing through adjustHorizontalSpacing. onDraw paints a
 * bar under each child and one to the right of each child outside the first column. The span count
 * comes from a GridLayoutManager or StaggeredGridLayoutManager and is -1 for any other manager.
 */
package com.huawei.maps.commonui.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * item divider of recyclerView
 */
public class SpaceGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * dividerPaint draws the bars under children; verticalDividerPaint draws the bars beside them.
     */
    private Paint dividerPaint;
    private Paint verticalDividerPaint;

    /**
     * Every method reads its sizes and flags from this on each call, so it must be set before the
     * decoration is used.
     */
    private DecorationBuilder builder;

    private int getSpanCount(@NonNull RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * In a horizontal staggered grid the spans are rows, so the first line is each item that
     * starts a column: with spanCount 3, that is positions 0, 3 and 6.
     */
    private boolean isFirstLine(@NonNull RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos < spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos < spanCount) {
                    return true;
                }
            } else {
                if (pos % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastLine(@NonNull RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // First position of the last row.
        int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
        if (layoutManager instanceof GridLayoutManager) {
            // With fewer than two full rows, every item counts as the last line; for example, 5
            // items in 3 columns gives 5 / 3 = 1, so even position 0 returns true.
            if (childCount / spanCount <= 1) {
                return true;
            }
            // Items in the last row, e.g. 7 items in 3 columns: position 6; 6 items: positions 3 to 5.
            if (pos >= lastRowStart) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= lastRowStart) {
                    return true;
                }
            } else {
                // A horizontal staggered grid ends a column at every spanCount-th item: with
                // spanCount 3, that is positions 2, 5 and 8.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves each column by steps of singleSpace so every column gains the same total. Example:
     * with both spacings 12 and spanCount 3, singleSpace is 8. Column 0 adds left 12 and right -4,
     * column 1 adds 4 and 4, and column 2 adds -4 and 12, so each column gains 8.
     */
    private void adjustHorizontalSpacing(Rect outRect, int spanCount, int pos) {
        if (builder.verticalSpacing == 0 && builder.horizontalSpacing == 0) {
            return;
        }
        int singleSpace = (builder.verticalSpacing + builder.horizontalSpacing) / spanCount;
        int leftOffset = singleSpace * (pos % spanCount);
        outRect.left += builder.horizontalSpacing - leftOffset;
        outRect.right += (pos % spanCount + 1) * singleSpace - builder.horizontalSpacing;
    }

    private void drawHorizontal(@NonNull Canvas c, @NonNull RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Items of view type 1 get no bar beneath them unless showHeaderDivider is set.
            if (parent.getChildViewHolder(child).getItemViewType() == 1 && !builder.showHeaderDivider) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            // The bar starts at the edge of the child's bottom margin and is dividerHeight tall,
            // matching the bottom gap getItemOffsets reserves.
            int bottom = top + builder.dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    private void drawVertical(@NonNull Canvas c, @NonNull RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Applies the same header shift as getItemOffsets; the header itself is skipped.
            int pos = parent.getChildViewHolder(child).getAdapterPosition() - (builder.hasHeader ? 1 : 0);
            // Items in the first column get no bar; with 3 columns, for example, positions 0 and 3
            // are skipped.
            if (pos < 0 || pos % getSpanCount(parent) == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            // Extending the bar by dividerHeight makes it also cover the gap below the child,
            // where the horizontal bars run.
            int bottom = child.getBottom() + params.bottomMargin + builder.dividerHeight;
            int left = child.getRight() + params.rightMargin;
            int right = left + builder.dividerWidth;
            c.drawRect(left, top, right, bottom, verticalDividerPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Starts from an empty rect, so a missing adapter leaves the item with no offset.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int childCount = adapter.getItemCount();
        // Uses the layout position, whereas drawVertical uses the adapter position.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (builder.hasHeader) {
            pos = pos - 1;
        }

        // The header (pos -1) gets only a bottom gap, and only when showHeaderDivider is set; the
        // return below keeps the grid math away from it.
        if (builder.showHeaderDivider && pos == -1) {
            outRect.set(0, 0, 0, builder.dividerHeight);
        }

        if (pos < 0) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Splits dividerWidth so adjacent items share each gap. Example: width 30 and 3 columns
        // give before/after offsets of 0/20, 10/10 and 20/0, so each neighbouring pair sums to 30
        // and each column totals 20.
        int beforeOffset = builder.dividerWidth * (pos % spanCount) / spanCount;
        int afterOffset = builder.dividerWidth - (builder.dividerWidth * ((pos % spanCount) + 1)) / spanCount;
        // The top gap appears only on the first line, and only with topEdgeEnabled; the bottom gap
        // appears everywhere except the last line when bottomEdgeEnabled is false.
        outRect.set(beforeOffset, isFirstLine(parent, pos, spanCount, childCount) && builder.topEdgeEnabled ? builder.dividerHeight : 0,
            afterOffset, isLastLine(parent, pos, spanCount, childCount) && !builder.bottomEdgeEnabled ? 0 : builder.dividerHeight);
        adjustHorizontalSpacing(outRect, spanCount, pos);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal bars are drawn first, so the vertical bars paint over the points where they
        // cross.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Holds the settings the decoration reads. All flags start false and all sizes start at zero,
     * in which case no offsets or spacing are added.
     */
    public static class DecorationBuilder {

        private Context context;
        private boolean topEdgeEnabled = false;    //true: add divider to the top edge
        private boolean bottomEdgeEnabled = false; //true: add divider to the bottom edge
        private boolean hasHeader = false;
        private boolean showHeaderDivider = false;

        private int dividerHeight;
        private int dividerWidth;
        private int verticalSpacing;
        private int horizontalSpacing;

        public DecorationBuilder(Context context) {
            this.context = context;
        }
    }
}
