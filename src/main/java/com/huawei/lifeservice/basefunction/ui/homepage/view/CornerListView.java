/*
 * ListView that, on every touch-down reaching onInterceptTouchEvent, sets its selector drawable
 * before the normal ListView handling runs. The superclass result is always returned, so which
 * touches get intercepted does not change.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.huawei.lives.R;

public class CornerListView extends ListView {

    public CornerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                pointToPosition(x, y);

                // Runs on each ACTION_DOWN, before the superclass handles the event.
                setSelector(R.drawable.usercenter_button);
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
