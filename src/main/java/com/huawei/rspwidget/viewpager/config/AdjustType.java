/*
 * Adjustment strategies, each with an int code; getType returns the constant whose code matches,
 * or null when none does.
 */
package com.huawei.rspwidget.viewpager.config;

public enum AdjustType {

    /**
     * 页面居中显示，按页面数量选择单页或多页策略
     */
    CENTER(1),
    /**
     * 功能入口页面使用
     * 页面数量不超过最大页面数时按多页显示，页面高度保持不变
     */
    FUNC_ENTRANCE(2),;

    public final int value;

    AdjustType(int value) {
        this.value = value;
    }

    public static AdjustType getType(int value) {
        for (AdjustType adjustType : AdjustType.values()) {
            if (adjustType.value == value) {
                return adjustType;
            }
        }
        return null;
    }
}
