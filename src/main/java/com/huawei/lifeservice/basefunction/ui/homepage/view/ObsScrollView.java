/*
 * A ScrollView that flags when its content has been scrolled to the bottom and, after each finger
 * lift, polls the scroll position until it stops changing. A lift clears the flag and starts the
 * polling handler. onScrollChanged sets the flag again whenever the visible bottom reaches the
 * scroll range.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class ObsScrollView extends ScrollView {
    public boolean reachedBottom = false;

    public int lastScrollY;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the view. It re-posts
     * itself every 5 ms while scrollY keeps changing and stops after two reads that match, which
     * is when a fling has settled.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            int scrollY = ObsScrollView.this.getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
        }
    };

    public ObsScrollView(Context context) {
        // Passes a null AttributeSet instead of chaining to the three-argument constructor.
        super(context, null);
    }

    public ObsScrollView(Context context,
                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObsScrollView(Context context,
                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl,
                                int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Bottom means scrollY + height reaches the scroll range. For example, 1500 + 800 ≥ 2300.
        if (getScrollY() + getHeight() >= computeVerticalScrollRange()
                && !isReachedBottom()) {
            reachedBottom = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing at each lift means the flag only reports reaching the bottom after the
            // latest lift, fling included. The first poll runs 20 ms later.
            reachedBottom = false;
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
        }
        return super.onTouchEvent(event);
    }

    public boolean isReachedBottom() {
        return reachedBottom;
    }
}
