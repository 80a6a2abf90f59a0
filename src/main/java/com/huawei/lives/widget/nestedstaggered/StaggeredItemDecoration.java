/*
 * Spaces items of a staggered grid by writing margins into each item's own layout params, not into
 * outRect. Neighbouring columns each get half of a standard spacing on their shared side. Items
 * outside the first span positions also get a full top gap, except while only one or two children
 * are attached.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.lives.widget.R;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 双列网格decoration
 *
 */
class StaggeredItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Half of the spacing dimension. Two neighbouring columns each add one half, giving one full
     * spacing between them.
     */
    private final int horizontalMargin = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle) / 2;

    public StaggeredItemDecoration() {}

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        // 获取当前 View 在 RecyclerView 中的位置索引
        final int pos = parent.getChildAdapterPosition(view);

        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (adapter == null || layoutManager == null) {
            return;
        }

        int spanCount = 0;
        int spanIndex = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            final StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = sglp.getSpanIndex();
        }
        final int itemCount = adapter.getItemCount();
        final int childCount = layoutManager.getChildCount();

        // Skips positions past the adapter's end, and views whose span index is -1, meaning no
        // span has been assigned yet.
        if (pos >= itemCount || spanIndex == -1) {
            return;
        }

        int topMargin = 0;
        // No top gap when one or two children are attached or pos < spanCount. E.g. with 2 spans
        // and more children, positions 0 and 1 get 0, and position 2 gets the full dimension.
        if (!(childCount == 1 || childCount == 2 || pos < spanCount)) {
            topMargin = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        }

        final ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) viewLayoutParams;
        } else {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The first column keeps its left edge flush and the last column its right edge; middle
        // columns get both halves. E.g. with 2 spans, index 0 gets right = horizontalMargin and
        // index 1 gets left = horizontalMargin.
        int spanPos = spanIndex % spanCount;
        if (spanPos == 0) {
            params.setMargins(0, topMargin, horizontalMargin, 0);
        } else if (spanPos == spanCount - 1) {
            params.setMargins(horizontalMargin, topMargin, 0, 0);
        } else {
            params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
        }
    }
}
