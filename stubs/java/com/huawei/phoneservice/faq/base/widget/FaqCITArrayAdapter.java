// Stand-in for the FAQ SDK's list adapter base (com.huawei.phoneservice.faq.base.widget.FaqCITArrayAdapter):
// a RecyclerView adapter over a list of items.
package com.huawei.phoneservice.faq.base.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FaqCITArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items = new ArrayList<>();

    public void setResource(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
