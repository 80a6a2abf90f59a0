/*
 * Holds one stroke width per side. BorderDrawable uses each as that side's stroke width and skips
 * any side whose width is zero or less.
 */
package com.huawei.quickcard;

/**
 * The border widths of the four sides of a view, in pixels (0 when not set).
 */
public class BorderWidth {
    private float left;

    private float top;

    private float right;

    private float bottom;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    /**
     * Equal widths are one of the conditions under which BorderDrawable draws a single rounded
     * outline rather than four separate lines.
     */
    public void setAll(float width) {
        left = width;
        top = width;
        right = width;
        bottom = width;
    }
}
