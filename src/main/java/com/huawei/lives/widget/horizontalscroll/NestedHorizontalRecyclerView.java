/*
 * Keeps a horizontally scrolling list from losing its gestures to a scrolling parent. On each
 * touch-down it asks the parent not to intercept. On each move it lets the parent intercept again
 * only when the step since the previous event was more vertical than horizontal.
 */
package com.huawei.lives.widget.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.skytone.framework.log.Logger;

import java.util.Locale;

/**
 * 解决横向滑动列表与外层滑动冲突问题
 *
 */
public class NestedHorizontalRecyclerView extends SafeRecyclerView {
    private static final String TAG = "NestedHorizontalRecycle";
    /**
     * Raw screen position of the previous down or move event, or -1 until the first down.
     */
    private int lastX = -1;
    private int lastY = -1;

    public NestedHorizontalRecyclerView(Context context) {
        super(context);
    }

    public NestedHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = 0;
                int deltaY = 0;
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                Logger.debug(TAG, String.format(Locale.ROOT, "dispatchTouchEvent: dealtX - %d, dealtY - %d", deltaX, deltaY));
                // Ties count as horizontal. For example, a step from (100,200) to (110,240) gives
                // 10 and 40, so the parent may intercept and take the vertical scroll.
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The reference point moves on every event, so the test judges each small step,
                // not the whole drag from the down point.
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
