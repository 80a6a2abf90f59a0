/*
 * Wraps click handling so that onNoRepeatClick runs only when more than interval milliseconds have
 * passed since the last accepted click; faster clicks are dropped with a debug log. Each listener
 * keeps its own last time, unless it is built with globalInterval true. All such listeners share
 * one static time, so a click on one blocks the others.
 */
package com.huawei.lives.widget.databinding.utils;

import android.view.View;

import com.huawei.skytone.framework.log.Logger;

/**
 * 抽象了防重复点击事件
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    /**
     * 默认允许间隔时间
     */
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;

    private static final String TAG = "OnNoRepeatClickListener";

    /**
     * 上次点击时间
     */
    private long mLastClickTime = 0;
    private final long interval;
    private boolean globalInterval;
    /**
     * Shared by every instance built with globalInterval true; written only through
     * updateGlobalLastClickTime.
     */
    private static long globalLastClickTime;

    /**
     * 默认构造方法
     */
    public OnNoRepeatClickListener() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    /**
     * 带间隔时间的构造方法
     *
     * @param interval 间隔时间
     */
    public OnNoRepeatClickListener(long interval) {
        this.interval = interval;
    }

    /**
     * 带间隔时间的构造方法
     *
     * @param globalInterval 是否使用全局间隔
     * @param interval 间隔时间
     */
    public OnNoRepeatClickListener(boolean globalInterval, long interval) {
        this(interval);
        this.globalInterval = globalInterval;
    }

    @Override
    public void onClick(View view) {
        // 判断 间隔类型：全局间隔或当前监听器的间隔
        long lastTime;
        if (globalInterval) {
            lastTime = globalLastClickTime;
        } else {
            lastTime = mLastClickTime;
        }

        long curClickTime = System.currentTimeMillis();
        // Math.abs also blocks clicks if the clock moved back. With interval 500 and the last
        // accepted click at 1000, a click at 1400 (gap 400) is dropped and one at 1501 (gap 501)
        // runs. A dropped click does not move the last time, and the first click compares against
        // 0, so it runs.
        long timeD = Math.abs(curClickTime - lastTime);
        if (timeD > interval) {
            if (globalInterval) {
                updateGlobalLastClickTime(curClickTime);
            } else {
                mLastClickTime = curClickTime;
            }
            onNoRepeatClick(view);
        } else {
            Logger.debugObject(TAG, "You are click too fast!");
        }
    }

    private static void updateGlobalLastClickTime(long curClickTime) {
        globalLastClickTime = curClickTime;
    }

    /**
     * 非重复点击 事件
     * @param view 被点击的视图
     */
    public abstract void onNoRepeatClick(View view);
}
