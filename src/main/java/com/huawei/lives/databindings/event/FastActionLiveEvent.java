/*
 * Drops any value that arrives within one second of the last accepted one, so rapid repeated taps
 * fire the event only once.
 */
package com.huawei.lives.databindings.event;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.log.Logger;

public class FastActionLiveEvent<T> extends SingleLiveEvent<T> {
    private static final String TAG = "FastActionLiveEvent";
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @MainThread
    @Override
    public void call() {
        // Goes through the throttled setValue, so call() is throttled as well.
        setValue(null);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        long curTime = System.currentTimeMillis();
        // Math.abs also lets a value through if the clock moved back by more than 1000 ms. A
        // dropped value is lost, not queued.
        if (Math.abs(curTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curTime;
            super.setValue(t);
        } else {
            Logger.info(TAG, "double clicked");
        }
    }
}
