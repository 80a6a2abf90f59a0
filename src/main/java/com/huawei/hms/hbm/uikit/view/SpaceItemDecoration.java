/*
 * Adds a fixed bottom gap below items of a vertical linear list, leaving the last two items
 * without one. Any other layout manager, or a horizontal list, gets no offsets. Example: with five
 * items and a gap of 16, positions 0 to 2 get 16 pixels below them and positions 3 and 4 get 0.
 */
package com.huawei.hms.hbm.uikit.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels written to outRect.bottom.
     */
    private int topBottom;

    public SpaceItemDecoration(int topBottom) {
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager == null || !(mLayoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Positions below itemCount - 2 get the gap, so the final two positions get none.
            outRect.bottom =
                    parent.getChildAdapterPosition(view) < layoutManager.getItemCount() - 2 ? topBottom : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
