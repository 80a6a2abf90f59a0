/*
 * Click listener that passes a click to onResponseClick only when more than MIN_CLICK_DELAY_TIME
 * (1000 ms) has passed since the last accepted click.
 */
package com.huawei.lives.utils;

import android.view.View;

import com.huawei.skytone.framework.log.Logger;

/**
 * 快速点击规避
 */
public abstract class FastActionOnClick implements View.OnClickListener {
    private static final String TAG = "FastActionOnClick";

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long mLastClickTs = 0;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // Math.abs also drops clicks made right after the clock moves back; e.g. with the last
        // click at 5000, a click at 5800 is ignored and one at 6001 is accepted.
        if (Math.abs(now - mLastClickTs) <= MIN_CLICK_DELAY_TIME) {
            Logger.info(TAG, "ignore this fast click.");
        } else {
            mLastClickTs = now;
            onResponseClick(view);
        }
    }

    public abstract void onResponseClick(View view);
}
