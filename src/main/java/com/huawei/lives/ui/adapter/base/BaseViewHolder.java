/*
 * Plain RecyclerView holder that exposes its item view as rootView and owns an initially empty
 * SparseArray of views keyed by int.
 */
package com.huawei.lives.ui.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerViewHolder基类
 *
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views;
    public final View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);

        this.views = new SparseArray<>();
        this.rootView = itemView;
    }
}
