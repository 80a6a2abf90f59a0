/*
 * Frame layout on the HwColumnFrameLayout grid system whose three constructors only forward to the
 * parent, adding no behavior of its own, so layouts can use it under this package.
 */
package com.huawei.lives.widget.emui.gridlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;

/**
 * emui框架的帧布局视图，基于{@link HwColumnFrameLayout}的栅格布局
 */
public class GridFrameLayout extends HwColumnFrameLayout {

    public GridFrameLayout(Context context) {
        super(context);
    }

    public GridFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
