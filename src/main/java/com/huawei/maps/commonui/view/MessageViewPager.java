/*
 * A ViewPager whose swiping can be turned off from outside. While showDeleteMenu is true it never
 * intercepts touches, so its child views receive the whole gesture and the pager does not turn
 * pages.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MessageViewPager extends ViewPager {
    public boolean showDeleteMenu = false;

    public MessageViewPager(@NonNull Context context) {
        super(context);
    }

    public MessageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowDeleteMenu(boolean showDeleteMenu) {
        this.showDeleteMenu = showDeleteMenu;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (showDeleteMenu) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
