package com.huawei.lives.widget.databinding.layout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for the "layoutManager" binding attribute of RecyclerView.
 */
public final class LayoutManagers {

    private LayoutManagers() {
    }

    /**
     * Creates the layout manager of one RecyclerView.
     */
    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
