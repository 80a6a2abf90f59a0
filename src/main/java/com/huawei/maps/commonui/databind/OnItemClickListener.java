package com.huawei.maps.commonui.databind;

/**
 * Base item clicked callback for recycler view adapter.
 */
public interface OnItemClickListener<T> {
    /**
     * Executed when an item is clicked.
     */
    void onItemClick(T entity, int position);

}
