/*
 * A ViewPager that tells an optional listener when a touch gesture starts and ends, then passes
 * every event on to normal paging. dispatchTouchEvent maps ACTION_DOWN to onTouchStart, and
 * ACTION_UP or ACTION_CANCEL to onTouchEnd. The listener sits in a public field, is set through
 * setOnBannerPagerTouchEventListener, and may be null.
 */
package com.huawei.petal.ride.search.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that notifies a listener when a touch gesture starts and ends.
 */
public class BannerViewPager extends ViewPager {
    public BannerPagerTouchEventListener touchListener;

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the raw action code is compared. Other actions, such as moves or extra pointers,
        // fall to the default case and notify nobody.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchStart();
                }

                break;
            // Cancel also counts as an end, so a gesture taken over by a parent still closes the
            // start/end pair.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchEnd();
                }

                break;
            default:
                break;
        }

        // The event always reaches super after the callback, so the listener observes paging but
        // cannot block it.
        return super.dispatchTouchEvent(ev);
    }

    public interface BannerPagerTouchEventListener {
        /**
         * Touch event start.
         */
        void onTouchStart();

        /**
         * Touch event end.
         */
        void onTouchEnd();
    }

    public void setOnBannerPagerTouchEventListener(BannerPagerTouchEventListener listener) {
        touchListener = listener;
    }
}
