package com.huawei.lives.pubportal.callback;

import android.view.WindowInsets;

/**
 * Each method receives the current window insets so one edge can be offset.
 */
public interface NotchRotationListener {
    /**
     * 截面顶部进行偏移接口
     * @param insets windowInsets
     */
    void applyTopInset(WindowInsets insets);

    /**
     * 截面左侧进行偏移接口
     * @param insets windowInsets
     */
    void applyLeftInset(WindowInsets insets);

    /**
     * 截面右侧进行偏移接口
     * @param insets windowInsets
     */
    void applyRightInset(WindowInsets insets);
}
