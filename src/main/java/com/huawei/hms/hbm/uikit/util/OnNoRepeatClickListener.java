/*
 * Base click listener that drops any click arriving within interval milliseconds of the last
 * accepted one and forwards the rest to onNoRepeatClick; instances built with globalInterval true
 * compare against one static time instead of their own.
 */
package com.huawei.hms.hbm.uikit.util;

import android.view.View;

import com.huawei.hms.hbm.utils.HbmLog;

public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 800;
    private static final String TAG = "OnNoRepeatClickListener";
    private static long globalLastClickTime = 0;
    private long mLastClickTime;
    private boolean globalInterval;

    private final long interval;

    public OnNoRepeatClickListener() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    public OnNoRepeatClickListener(long interval) {
        this.mLastClickTime = 0;
        this.interval = interval;
    }

    public OnNoRepeatClickListener(boolean globalInterval, long interval) {
        this(interval);
        this.globalInterval = globalInterval;
    }

    private static void updateGlobalLastClickTime(long time) {
        OnNoRepeatClickListener.globalLastClickTime = time;
    }

    public abstract void onNoRepeatClick(View view);

    @Override
    public void onClick(View view) {
        // With globalInterval set, the last click time is shared by all listeners
        long temp = globalInterval ? globalLastClickTime : mLastClickTime;
        long currentTime = System.currentTimeMillis();
        // A dropped click leaves the stored time unchanged, so the window runs from the last
        // accepted click: with interval 800 and a last click at 1000, a click at 1700 is dropped
        // and one at 1900 passes. The starting value of 0 lets the first click through.
        if (Math.abs(currentTime - temp) <= interval) {
            HbmLog.d(TAG, "You are click too fast!");
            return;
        }
        if (globalInterval) {
            updateGlobalLastClickTime(currentTime);
        } else {
            mLastClickTime = currentTime;
        }
        onNoRepeatClick(view);
    }
}
