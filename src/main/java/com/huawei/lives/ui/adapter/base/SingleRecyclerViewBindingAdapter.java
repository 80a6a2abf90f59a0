/*
 * Binding adapter that uses one layout for every row and reads rows from the list it was given,
 * held by reference. When a click event is set, tapping a row sends that row's item through the
 * event.
 */
package com.huawei.lives.ui.adapter.base;

import android.view.View;

import com.huawei.lives.databindings.event.LiveEvent;

import java.util.List;

public class SingleRecyclerViewBindingAdapter<T> extends BaseRecyclerViewBindingAdapter {

    public final int layoutId;

    public List<T> items;

    public LiveEvent<T> clickEvent;

    public SingleRecyclerViewBindingAdapter(int layoutId, List<T> list) {
        this.layoutId = layoutId;
        this.items = list;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (clickEvent != null) {
            // The listener is replaced on every bind, so a recycled view reports the item at the
            // position it was last bound to; with no click event set, a listener left from an
            // earlier bind stays in place.
            holder.itemView.setOnClickListener(v -> clickEvent.callWith(items.get(position)));

        }
    }

    public void setClickEvent(LiveEvent<T> clickEvent) {
        this.clickEvent = clickEvent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        return layoutId;
    }

    @Override
    public T getObjForPosition(int position) {
        return items.get(position);
    }
}
