/*
 * Logs and swallows any IllegalArgumentException that the base ViewPager throws while handling or
 * intercepting a touch, instead of letting it propagate; in that case the method returns false.
 * Both constructors only forward to ViewPager, so layout attributes behave as for the base class.
 */
package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import yedemo.AppLogger;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // An IllegalArgumentException from the superclass is logged and the event reported as not handled.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent = false;
        try {
            onTouchEvent = super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            AppLogger.d("ViewPagerFixed", "error log ViewPagerFixed:" + e.getMessage());
        }
        return onTouchEvent;
    }

    /**
     * Uses the same guard as onTouchEvent; returning false on the exception means the pager does
     * not claim the gesture, so the event keeps going to its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean onInterceptTouchEvent = false;
        try {
            onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            AppLogger.d("ViewPagerFixed", "error log ViewPagerFixed:" + e.getMessage());
        }
        return onInterceptTouchEvent;
    }
}
