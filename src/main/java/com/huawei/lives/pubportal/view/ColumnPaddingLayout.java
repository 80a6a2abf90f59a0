/*
 * Keeps equal left and right padding that matches the current grid margin, refreshing it when the
 * view is attached or the configuration changes.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.skytone.framework.utils.GridUtils;

public class ColumnPaddingLayout extends LinearLayout {
    public int sidePadding;

    public ColumnPaddingLayout(Context context) {
        this(context, null);
    }

    public ColumnPaddingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnPaddingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The value is cached so onAttachedToWindow can skip re-padding when the grid margin has
        // not changed.
        sidePadding = GridUtils.getGridMargin();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sidePadding != GridUtils.getGridMargin()) {
            sidePadding = GridUtils.getGridMargin();
            setPadding(sidePadding, getPaddingTop(), sidePadding, getPaddingBottom());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The margin is re-read before reapplying, because setLayoutParams pads with the cached
        // value instead of querying the grid.
        sidePadding = GridUtils.getGridMargin();
        setLayoutParams(getLayoutParams());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Every params assignment reapplies the horizontal padding and leaves top and bottom
        // untouched.
        setPadding(sidePadding, getPaddingTop(), sidePadding, getPaddingBottom());
        super.setLayoutParams(params);
    }
}
