package com.huawei.petal.ride.search.listener;

/**
 * The interface On search btn click listener.
 *
 */
public interface OnSearchBtnClickListener {
    /**
     * On search button click.
     */
    default void onSearchButtonClick() {
    }

    /**
     * On search button reset.
     */
    default void onSearchButtonReset() {
    }
}
