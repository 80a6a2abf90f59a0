/*
 * Carries layout data for one component: a span type, left and right padding, and a position, each
 * stored as a public int with a matching getter and setter and no validation.
 */
package com.huawei.lives.ui.rebate.model;

public class ComponentType {
    public int spanType;
    public int leftPadding;
    public int rightPadding;
    /**
     * Starts at -1 rather than 0, so -1 is read back until setPosition stores another value;
     * padding and span type default to 0.
     */
    public int position = -1;

    /**
     * @return int
     */
    public int getLeftPadding() {
        return leftPadding;
    }

    /**
     * @return int
     */
    public int getRightPadding() {
        return rightPadding;
    }

    /**
     * @return int
     */
    public int getSpanType() {
        return spanType;
    }

    /**
     * @return int
     */
    public int getPosition() {
        return position;
    }

    /**
     * @param leftPadding int
     */
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    /**
     * @param rightPadding int
     */
    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    /**
     * @param spanType int
     */
    public void setSpanType(int spanType) {
        this.spanType = spanType;
    }

    /**
     * @param position int
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
