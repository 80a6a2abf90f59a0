/*
 * A single adapter, fillAdapter, gives an EmuiHwRecyclerView a new vertical LinearLayoutManager
 * and then attaches the bound adapter; a null view is skipped.
 */
package com.huawei.lives.databindings.bindingadapters;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;

/**
 * RecycleViewBindAdapter
 *
 */
public class RecycleViewBindAdapter {
    @BindingAdapter("fillAdapter")
    /**
     * 设置纵向布局管理器并绑定adapter
     */
    public static void setFillAdapter(EmuiHwRecyclerView recycleView, BaseRecyclerViewBindingAdapter adapter) {
        if (recycleView == null) {
            return;
        }
        // A new layout manager is created on every binding and replaces any earlier one. The
        // adapter is set after it, and a null adapter is passed through unchanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recycleView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
    }
}
