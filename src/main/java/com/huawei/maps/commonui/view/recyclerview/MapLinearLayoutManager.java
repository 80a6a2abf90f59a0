/*
 * Extends LinearLayoutManager to turn off predictive item animations and to keep a layout pass
 * that throws IndexOutOfBoundsException from propagating. The constructors only forward to the
 * superclass; the two overrides carry all the changed behaviour.
 */
package com.huawei.maps.commonui.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.LogM;

/**
 * LinearLayoutManager that logs IndexOutOfBoundsException during layout instead of crashing.
 */
public class MapLinearLayoutManager extends LinearLayoutManager {

    public MapLinearLayoutManager(Context context) {
        super(context);
    }

    public MapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false tells RecyclerView not to run the pre-layout pass used to predict item
     * positions for change animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        // predictive item animations disabled
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the superclass throws partway, the pass ends with the children it had already
            // laid out; only this exception type is caught, and others still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ex) {
            LogM.logError("MapLinearLayoutManager", ex.getMessage());
        }
    }
}
