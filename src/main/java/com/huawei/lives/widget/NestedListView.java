/*
 * List view that reports a height covering all of its rows instead of the height its parent
 * offers; the public isOnMeasure flag is set when measuring starts and cleared when layout starts.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * NestedListView
 */
public class NestedListView extends ListView {
    public boolean isOnMeasure = false; //处于onMeasure过程中

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Integer.MAX_VALUE >> 2 (536870911) is the largest size that fits the 30 size bits of a
        // MeasureSpec; with AT_MOST, ListView sums its children's heights, so the parent's height
        // limit is ignored.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
