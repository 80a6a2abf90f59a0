package com.huawei.petal.ride.travel.mine.layout;

/**
 * A header that collapses between a maximum and a minimum height above a nested scrolling list
 * (the mine page's personal header).
 */
public interface INestedTopView {
    /**
     * @return whether the header is scrolled to its top (fully expanded) state
     */
    boolean isTop();

    /**
     * Applies the current scroll rate to the header's views again.
     */
    void refreshScroll();

    /**
     * @return the expanded height in pixels
     */
    int getMaxHeight();

    /**
     * @return the collapsed height in pixels
     */
    int getMinHeight();
}
