/*
 * Ways to derive a page dimension, each with an int code; getType maps a code back to its constant
 * and returns null for an unknown code.
 */
package com.huawei.rspwidget.viewpager.config;

public enum ResizeType {
    /**
     * 保持原有ViewPager的宽高不变
     */
    UN_CHANGE(1),
    /**
     * 按传入的缩放比调整
     */
    SCALE(2),
    /**
     * 按页面高宽比调整
     */
    ASPECT(3);

    public final int value;

    ResizeType(int value) {
        this.value = value;
    }

    public static ResizeType getType(int value) {
        for (ResizeType resizeType : ResizeType.values()) {
            if (resizeType.value == value) {
                return resizeType;
            }
        }
        return null;
    }
}
