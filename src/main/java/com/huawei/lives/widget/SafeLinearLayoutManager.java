/*
 * Only onLayoutChildren differs from LinearLayoutManager; both constructors pass their arguments
 * straight through.
 */
package com.huawei.lives.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.log.Logger;

/**
 * LinearLayoutManager that logs an IndexOutOfBoundsException during layout (data changed without
 * a matching notify) instead of crashing.
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {
    /**
     * Tag under which the caught exception's message is logged.
     */
    private static final String TAG = "SafeLinearLayoutManager";

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error(TAG, "onLayoutChildren IndexOutOfBoundsException: " + e.getMessage());
        }
    }
}
