package com.huawei.lifeservice.basefunction.ui.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The order pages' list of order lines, inside their scrolling page: it is as tall as all its rows
 * (it does not scroll by itself).
 */
public class OrderListView extends ListView {
    public OrderListView(Context context) {
        super(context);
    }

    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
