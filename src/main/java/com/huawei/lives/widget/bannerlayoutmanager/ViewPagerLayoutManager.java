package com.huawei.lives.widget.bannerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager for page-by-page lists (banners, grid pages). It knows the page that is
 * nearest the centre, and whether paging runs on past the last page back to the first
 * (infinite).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private boolean infinite = true;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public boolean getInfinite() {
        return infinite;
    }

    /**
     * Whether paging past the last page goes on with the first one.
     *
     * @param enable true to loop
     */
    public void setInfinite(boolean enable) {
        if (infinite == enable) {
            return;
        }
        infinite = enable;
        requestLayout();
    }

    /**
     * The adapter position of the page nearest the centre, or 0 with no page laid out.
     *
     * @return adapter position
     */
    public int getCurrentPositionOffset() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        boolean horizontal = getOrientation() == RecyclerView.HORIZONTAL;
        int center = horizontal ? getWidth() / 2 : getHeight() / 2;
        int nearest = 0;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = getPosition(child);
            }
        }
        return nearest;
    }

    /**
     * The page nearest the centre, within 0 .. itemCount - 1.
     *
     * @return current page position
     */
    public int getCurrentPosition() {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return 0;
        }
        int position = getCurrentPositionOffset() % itemCount;
        return position < 0 ? position + itemCount : position;
    }
}
