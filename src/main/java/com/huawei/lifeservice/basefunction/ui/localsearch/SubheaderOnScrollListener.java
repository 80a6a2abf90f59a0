/*
 * Receives scroll offsets and scroll state changes forwarded after the pinned header is updated.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import androidx.recyclerview.widget.RecyclerView;

public interface SubheaderOnScrollListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onStateChanged(RecyclerView recyclerView, int newState);
}
