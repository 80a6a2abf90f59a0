/*
 * Grid view that measures itself against an almost unbounded height rather than the parent's
 * limit, so its height follows its content instead of scrolling; isOnMeasure is true from the
 * start of measuring until layout begins.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.rspuikit.hwrspgridview.widget.HwRspGridView;

/**
 * 无滚动的gridview
 */
public class NoScrollGridView extends HwRspGridView {

    public boolean isOnMeasure = false; //处于onMeasure过程中

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // Replaces the incoming height spec with AT_MOST 536870911 (Integer.MAX_VALUE >> 2), the
        // largest size a MeasureSpec can hold, so the base class is not clipped to the parent's
        // height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
