/*
 * Holds four padding values that only the constructor sets; every field is final, so changing a
 * padding means building a new model.
 */
package com.huawei.petal.ride.search.poi;

/**
 * Padding, in pixels, that the "viewPadding" binding adapter applies to a view.
 */
public class ViewPaddingModel {
    private final int left;

    private final int top;

    private final int right;

    private final int bottom;

    /**
     * No range check is made, so zero or negative values are kept as given.
     */
    public ViewPaddingModel(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
