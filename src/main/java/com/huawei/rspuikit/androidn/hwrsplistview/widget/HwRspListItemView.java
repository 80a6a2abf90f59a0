/*
 * Holds one row of a multi-column list: child views sit side by side, each with a fixed width and
 * wrapped height, on a transparent horizontal LinearLayout. setViews fills a new row and keeps the
 * given list as the record of its children. addItemView appends to that same list, so it relies on
 * setViews having run first.
 */
package com.huawei.rspuikit.androidn.hwrsplistview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 用于缓存多列的View的容器，横向排列一行中的多个item
 *
 */
public class HwRspListItemView extends LinearLayout {

    public List<View> views;

    public HwRspListItemView(Context context) {
        this(context, null);
    }

    /**
     * 动态添加view
     *
     */
    public void addItemView(View view, int width, int space, boolean isLeft, boolean isRight) {
        if (view == null) {
            return;
        }
        LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first column gets no left margin, so the row starts flush with its left edge
        // and later columns are separated by space pixels.
        layoutParams.setMargins(isLeft ? 0 : space, 0, 0, 0);
        addView(view, layoutParams);
        views.add(view);
    }

    /**
     * 初始化view
     *
     */
    public void setViews(Context context, List<View> viewList, int itemWidth, int itemSpace, int colNum) {
        if (viewList == null) {
            return;
        }
        views = viewList;
        for (int i = 0; i < views.size(); i++) {
            LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This uses the same gap rule as addItemView: index 0 has no margin, and each later
            // item sits itemSpace pixels after the previous one.
            layoutParams.setMargins(i == 0 ? 0 : itemSpace, 0, 0, 0);
            addView(views.get(i), layoutParams);
        }
    }


    public HwRspListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwRspListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HwRspListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public List<View> getViews() {
        return views;
    }
}
