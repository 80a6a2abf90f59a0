package com.huawei.lives.widget.databinding.handler;

import com.huawei.lives.widget.databinding.recyclerview.BindingRecyclerViewAdapter;

/**
 * The interface exposure handler
 * @param <T> the item type
 */
public interface ExposureHandler<T> {
    /**
     * exposure the item
     *
     * @param item the item
     * @param holder the ViewHolder
     * @param position the position
     */
    void exposure(BindingRecyclerViewAdapter.ViewHolder holder, T item, int position);
}
