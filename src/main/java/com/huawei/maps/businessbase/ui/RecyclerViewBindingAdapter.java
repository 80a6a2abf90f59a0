/*
 * Data-binding adapters for RecyclerView attributes. bindAdapter installs the adapter once and
 * then feeds every new list through submitList; the other three forward a boolean attribute to
 * MapRecyclerView.
 */
package com.huawei.maps.businessbase.ui;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.commonui.view.MapRecyclerView;

import java.util.List;

/**
 * recyclerview binding adapter
 *
 */
public class RecyclerViewBindingAdapter {
    // bind adapter for recycleview
    @SuppressWarnings("rawtypes")
    @BindingAdapter(value = {"adapter", "submitList", "autoScrollToTopWhenInsert",
            "autoScrollToBottomWhenInsert"}, requireAll = false)
    public static void bindAdapter(RecyclerView recyclerView, ListAdapter adapter, List array,
        boolean autoScrollToTopWhenInsert, boolean autoScrollToBottomWhenInsert) {
        // With no list yet nothing is installed, so the adapter is set on the first call that
        // carries a list.
        if (null == recyclerView || array == null) {
            return;
        }
        // The adapter and its scroll observer are registered only once. Later calls submit to the
        // passed adapter without replacing the installed one.
        if (null == recyclerView.getAdapter()) {
            recyclerView.setAdapter(adapter);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Top wins if both flags are set; attributes left unset default to false,
                    // since requireAll is false.
                    if (autoScrollToTopWhenInsert) {
                        recyclerView.scrollToPosition(0);
                    } else if (autoScrollToBottomWhenInsert) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // Scrolls to the last index: with 10 items, position 9.
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                }
            });
        }

        // ListAdapter diffs the new list against the old one off the main thread, then dispatches
        // the insertions that trigger the scroll above.
        adapter.submitList(array);
    }

    @BindingAdapter(value = "enableOverScroll")
    public static void setOverScrollEnabled(MapRecyclerView view, boolean enableOverScroll) {
        view.enableOverScroll(enableOverScroll);
    }

    @BindingAdapter(value = "enablePhysicalFling")
    public static void setPhysicalFlingEnabled(MapRecyclerView view, boolean enablePhysicalFling) {
        view.enablePhysicalFling(enablePhysicalFling);
    }

    @BindingAdapter(value = "nestedScrollingEnabled")
    public static void setNestedScrollingEnabled(MapRecyclerView view, boolean nestedScrollingEnabled) {
        view.setNestedScrollingEnabled(nestedScrollingEnabled);
    }
}
