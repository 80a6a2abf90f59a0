/*
 * Holds the four corner radii of a border as separate length values. Each corner can be set on its
 * own, or all four at once.
 */
package com.huawei.quickcard.framework.border;

import com.huawei.quickcard.LengthValue2;

/**
 * The corner radii of a view's border (null when not set: a square corner).
 */
public class BorderRadius {
    private LengthValue2 topLeft;

    private LengthValue2 topRight;

    private LengthValue2 bottomLeft;

    private LengthValue2 bottomRight;

    public LengthValue2 getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(LengthValue2 topLeft) {
        this.topLeft = topLeft;
    }

    public LengthValue2 getTopRight() {
        return topRight;
    }

    public void setTopRight(LengthValue2 topRight) {
        this.topRight = topRight;
    }

    public LengthValue2 getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(LengthValue2 bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public LengthValue2 getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(LengthValue2 bottomRight) {
        this.bottomRight = bottomRight;
    }

    /**
     * The same LengthValue2 instance is stored in all four corners, and passing null clears every
     * corner together.
     */
    public void setAllRadius(LengthValue2 radius) {
        topLeft = radius;
        topRight = radius;
        bottomLeft = radius;
        bottomRight = radius;
    }
}
