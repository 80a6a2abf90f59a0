/*
 * A view that measures to the offered width and to a height equal to the status bar height, which
 * is read once at construction.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * 状态栏占位View，高度为状态栏高度
 *
 */
public class StatusBarView extends View {
    private final int mStatusBarHeight = ScreenUtils.getStatusBarHeight();

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec's size whatever its mode, and the height spec is ignored
        // entirely.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mStatusBarHeight);
    }
}
