/*
 * Relative layout on the HwColumnRelativeLayout grid system whose three constructors only forward
 * to the parent, adding no behavior of its own, so layouts can reference it under this package.
 */
package com.huawei.lives.widget.emui.gridlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * emui框架相对布局视图，基于{@link HwColumnRelativeLayout}的栅格布局
 */
public class GridRelativeLayout extends HwColumnRelativeLayout {

    public GridRelativeLayout(Context context) {
        super(context);
    }

    public GridRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
