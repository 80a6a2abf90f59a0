/*
 * Holds one adjustable value with min and max bounds and a ratio, and the fluent setters return
 * the same bean so calls can be chained. Nothing here checks the value against the bounds or
 * applies the ratio, and bounds that are never set stay 0.
 */
package com.huawei.lives.widget.horizontalscroll;

/**
 * 横向滑动参数
 */
public class ParamsBean {
    private int minValue;
    private int maxValue;
    private float initValue;
    private int ratio;

    /**
     * 构造函数
     *
     * @param ratio 缩放比例
     */
    public ParamsBean(final int ratio) {
        this.ratio = ratio;
    }

    public int getRatio() {
        return ratio;
    }

    public float getValue() {
        return initValue;
    }

    /**
     * Writes the same field as setInitValue, so getValue and getInitValue always return the same
     * number.
     */
    public void setValue(final float value) {
        setInitValue(value);
    }

    public float getInitValue() {
        return initValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * 设置初始值
     *
     * @param step float
     * @return ParamsBean
     */
    public ParamsBean setInitValue(final float step) {
        this.initValue = step;
        return this;
    }

    /**
     * 设置最大值
     *
     * @param max int
     * @return ParamsBean
     */
    public ParamsBean setMax(final int max) {
        this.maxValue = max;
        return this;
    }

    /**
     * 设置最小值
     *
     * @param min int
     * @return ParamsBean
     */
    public ParamsBean setMin(final int min) {
        this.minValue = min;
        return this;
    }
}
