/*
 * Holds one line style per side of a view. BorderDrawable reads these to dash or dot that side's
 * stroke, and every side starts as SOLID.
 */
package com.huawei.quickcard;

/**
 * The border line styles of the four sides of a view (solid when not set).
 */
public class BorderStyle {
    /**
     * How a border line is drawn.
     */
    public enum BorderStyleType {
        SOLID,
        DASHED,
        DOTTED
    }

    private BorderStyleType left = BorderStyleType.SOLID;

    private BorderStyleType top = BorderStyleType.SOLID;

    private BorderStyleType right = BorderStyleType.SOLID;

    private BorderStyleType bottom = BorderStyleType.SOLID;

    public BorderStyleType getLeft() {
        return left;
    }

    /**
     * Accepts null, which BorderDrawable then draws as solid.
     */
    public void setLeft(BorderStyleType left) {
        this.left = left;
    }

    public BorderStyleType getTop() {
        return top;
    }

    public void setTop(BorderStyleType top) {
        this.top = top;
    }

    public BorderStyleType getRight() {
        return right;
    }

    public void setRight(BorderStyleType right) {
        this.right = right;
    }

    public BorderStyleType getBottom() {
        return bottom;
    }

    public void setBottom(BorderStyleType bottom) {
        this.bottom = bottom;
    }

    /**
     * Equal styles on all sides are one of the conditions under which BorderDrawable draws a
     * single outline that follows the corner radii.
     */
    public void setAll(BorderStyleType all) {
        left = all;
        top = all;
        right = all;
        bottom = all;
    }
}
