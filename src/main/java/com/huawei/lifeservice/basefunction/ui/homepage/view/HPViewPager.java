package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The legacy home page's pager: its pages change only through the bottom tabs when swiping is
 * switched off ({@link #setNoScroll}).
 */
public class HPViewPager extends ViewPager {
    private boolean noScroll;

    public HPViewPager(Context context) {
        super(context);
    }

    public HPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }
}
