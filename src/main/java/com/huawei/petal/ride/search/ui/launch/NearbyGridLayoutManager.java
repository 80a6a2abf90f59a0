/*
 * A grid layout manager that reports no vertical or horizontal scrolling, so a RecyclerView using
 * it never scrolls its items itself.
 */
package com.huawei.petal.ride.search.ui.launch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NearbyGridLayoutManager extends GridLayoutManager {

    public NearbyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
