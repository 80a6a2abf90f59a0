/*
 * Data observer that scrolls its RecyclerView when items are inserted, preferring the top when
 * both flags are set.
 */
package com.huawei.maps.businessbase.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Optional;

class RecyclerViewBindingAdapter$2 extends RecyclerView.AdapterDataObserver {
    public RecyclerView recyclerView;

    public boolean scrollToTopOnInsert
            ;

    public boolean scrollToBottomOnInsert
            ;

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (scrollToTopOnInsert
                ) {
            recyclerView.scrollToPosition(0);
        } else if (scrollToBottomOnInsert
                ) {
            // The bottom scroll goes to the position equal to the adapter's item count, and is
            // skipped when the view or adapter is null.
            Optional.ofNullable(recyclerView).map(RecyclerView::getAdapter).map(RecyclerView.Adapter::getItemCount).ifPresent(recyclerView::scrollToPosition);
        }
    }
}
