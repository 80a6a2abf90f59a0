/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.huawei.petal.ride.search.ui.adapter;

public interface OnFeedListWebViewClickListener {
}
