package com.huawei.maps.commonui.databind;

/**
 * Base menu clicked callback for recycler view adapter.
 */
public interface OnMenuClickListener<T> {
}
