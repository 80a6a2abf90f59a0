package com.huawei.quickcard;

/**
 * The border colours of a view (colour texts such as "#ff0000"): the one set for all sides and
 * each side's own; null when not set.
 */
public class BorderColor {
    private String color;

    private String left;

    private String top;

    private String right;

    private String bottom;

    /**
     * The colour last set for all sides.
     */
    public String getColor() {
        return color;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public void setAll(String all) {
        color = all;
        left = all;
        top = all;
        right = all;
        bottom = all;
    }
}
