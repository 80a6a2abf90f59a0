package com.huawei.lives.widget.bannerlayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a page view to a page.
 */
public final class ScrollHelper {
    private ScrollHelper() {
    }

    /**
     * Smooth-scrolls to the page at position. Past either end the position wraps round when the
     * manager loops, and is clamped otherwise.
     *
     * @param recyclerView the page view
     * @param manager its layout manager
     * @param position target position
     */
    public static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager manager,
        int position) {
        if (recyclerView == null || manager == null) {
            return;
        }
        int itemCount = manager.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        int target;
        if (manager.getInfinite()) {
            target = ((position % itemCount) + itemCount) % itemCount;
        } else {
            target = Math.max(0, Math.min(position, itemCount - 1));
        }
        recyclerView.smoothScrollToPosition(target);
    }
}
