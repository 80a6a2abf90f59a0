package com.huawei.maps.commonui.databind;

/**
 * Base item long clicked callback for recycler view adapter.
 */
public interface OnItemLongClickListener<T> {
    /**
     * Executed when an item is long clicked.
     */
    void onItemLongClick(T entity, int position);
}
