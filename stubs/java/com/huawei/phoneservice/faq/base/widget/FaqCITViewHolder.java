// Stand-in for the FAQ SDK's view holder (com.huawei.phoneservice.faq.base.widget.FaqCITViewHolder):
// finds the item's child views by id, once each.
package com.huawei.phoneservice.faq.base.widget;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FaqCITViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public FaqCITViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
