/*
 * Linear layout on the HwColumnLinearLayout grid system whose three constructors only forward to
 * the parent, adding no behavior of its own, so layouts can use it under this package.
 */
package com.huawei.lives.widget.emui.gridlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * emui框架的线性布局视图，基于{@link HwColumnLinearLayout}的栅格布局
 */
public class GridLinearLayout extends HwColumnLinearLayout {

    public GridLinearLayout(Context context) {
        super(context);
    }

    public GridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
