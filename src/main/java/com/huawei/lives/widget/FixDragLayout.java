/*
 * Settles touch conflicts with an enclosing scrolling parent. On touch-down it stops the parent
 * from intercepting; during a move it lets the parent take over unless the finger has moved mostly
 * vertically beyond the system touch slop. The touch-down coordinates are kept between events, and
 * interception is handed back on up or cancel. The layout itself intercepts only as FrameLayout
 * does by default.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 修复滑动冲突的
 **/
public class FixDragLayout extends FrameLayout {
    /**
     * System distance in pixels a touch must move before it counts as a scroll; set in every
     * constructor.
     */
    public int scaledTouchSlop;

    private float downX = 0;

    private float downY = 0;

    public FixDragLayout(@NonNull Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    public FixDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    public FixDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    public FixDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // Example with slop 8: moving 20 right and 10 down gives false, so the parent may
            // intercept; moving 3 right and 12 down gives true, so this layout keeps the gesture.
            case MotionEvent.ACTION_MOVE:
                float absX = Math.abs(ev.getX() - downX);
                float absY = Math.abs(ev.getY() - downY);
                boolean b = absY > scaledTouchSlop && absY >= absX;
                getParent().requestDisallowInterceptTouchEvent(b);
                break;
            // Up and cancel both hand interception back to the parent for the next gesture.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
