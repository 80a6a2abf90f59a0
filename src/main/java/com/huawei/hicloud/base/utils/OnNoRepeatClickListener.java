/*
 * A click listener that drops clicks arriving within intervalMillis of the last accepted click and
 * passes the rest to onSingleClick. The last accepted time is kept per listener, or in a static
 * field shared by every listener that sets useGlobalTime.
 */
package com.huawei.hicloud.base.utils;

import android.view.View;

import com.huawei.hicloud.base.log.Logger;

/**
 * 防止快速点击触发
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    // Last click time
    public long lastClickTime = 0;

    // Whether to use global time
    public boolean useGlobalTime;

    // Global last click time
    public static long globalLastClickTime;

    public final long intervalMillis;

    public OnNoRepeatClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public OnNoRepeatClickListener() {
        this(500);
    }

    @Override
    public void onClick(View v) {
        // local or global clicked time
        long finalClickTime = useGlobalTime ? globalLastClickTime : lastClickTime;
        // current system time
        long currentTimestamp = System.currentTimeMillis();

        // A dropped click does not move the timer: with 500 ms, after a click accepted at 1000, a
        // click at 1400 gives 400 and is dropped, while one at 1501 gives 501 and passes. Math.abs
        // also lets a click through after a backward clock jump larger than the interval.
        if ((Math.abs(currentTimestamp - finalClickTime) > intervalMillis)) {
            if (useGlobalTime) {
                setGlobalLastClickTime(currentTimestamp);
            } else {
                lastClickTime = currentTimestamp;
            }
            // single click event
            onSingleClick(v);
        } else {
            Logger.debug("OnNoRepeatClickListener", "You are click too fast!");
        }
    }

    public abstract void onSingleClick(View v);

    public static void setGlobalLastClickTime(long globalLastClickTime) {
        OnNoRepeatClickListener.globalLastClickTime = globalLastClickTime;
    }
}
