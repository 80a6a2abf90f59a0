/*
 * Shows a six-digit hours:minutes:seconds countdown and ticks it down once a second. startTimer
 * runs a java.util.Timer whose background thread only posts message 0 to the handler. The handler
 * runs on the thread that created the view and decrements the digit TextViews with borrow. When a
 * response bean is the view's tag, the handler resyncs the digits from the bean's start or end
 * time whenever the wall-clock second has moved. Once every digit has wrapped, the timer stops,
 * the display resets to zero and the listener is told.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageSeckillResponseBean;
import com.huawei.lives.R;

import java.util.Timer;
import java.util.TimerTask;

import yedemo.AppUtils;
import yedemo.CountDownListener;
import yedemo.Logger;

@SuppressLint("HandlerLeak")
public class CountDownTimerView extends LinearLayout {
    private static final String TAG = "CountDownTimerView";

    private CountDownListener countDownListener;

    private TextView hourDecadeView;

    private TextView hourUnitView;

    private TextView minDecadeView;

    private TextView minUnitView;

    private TextView secDecadeView;

    private TextView secUnitView;

    /**
     * Chooses which bean time the handler resyncs from: the purchase end time when true, the start
     * time when false. It is cleared when the countdown finishes.
     */
    private boolean active;

    /**
     * Last sync point in milliseconds. setTime sets it to now and each tick advances it by 1000,
     * so the handler only resyncs when the wall clock and this count fall in different seconds.
     */
    private long currentTimeMillis;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_countdowntimer, this);
        hourDecadeView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public Timer timer;

    /**
     * Set only when onDetachedFromWindow stops a running timer, so attaching again resumes
     * ticking; a view that was never started stays stopped.
     */
    private boolean restartOnAttach;

    /**
     * Starts a timer that posts a tick to the handler every second.
     */
    public final void startTimer() {
        // The null check keeps repeated calls from scheduling a second timer, which would
        // decrement the digits twice per second.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void setTime(int[] data) {
        if (data.length != 3) {
            throw new IllegalArgumentException("data length is error,please check out your code");
        } else {
            setTime(data[0], data[1], data[2]);
        }
    }

    public void setCurrentTimeMillis(long currentMillis) {
        currentTimeMillis = currentMillis;
    }

    public void setTime(int h, int m, int s) {
        // Each explicit set becomes the new sync point, so the handler does not resync over it at
        // once.
        setCurrentTimeMillis(System.currentTimeMillis());
        if (m >= 60 || s >= 60 || h < 0 || m < 0 || s < 0) {
            throw new IllegalArgumentException("Time format is error,please check out your code");
        }
        // Splits each value into tens and ones digits; for example 23 hours gives 2 and 3.
        int hDecade = h / 10;
        int hUnit = h - hDecade * 10;
        int mDecade = m / 10;
        int mUnit = m - mDecade * 10;
        int sDecade = s / 10;
        int sUnit = s - sDecade * 10;

        hourDecadeView.setText(String.valueOf(hDecade));
        hourUnitView.setText(String.valueOf(hUnit));
        minDecadeView.setText(String.valueOf(mDecade));
        minUnitView.setText(String.valueOf(mUnit));
        secDecadeView.setText(String.valueOf(sDecade));
        secUnitView.setText(String.valueOf(sUnit));
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            HomePageSeckillResponseBean bean = (HomePageSeckillResponseBean) getTag();
            int[] time;
            // 取整，非毫秒级误差
            if ((System.currentTimeMillis() / 1000 != currentTimeMillis / 1000)
                    && bean != null) {
                if (bean.getPurchase_endTime() > 0) {
                    currentTimeMillis = System.currentTimeMillis();
                    if (active) {
                        time = AppUtils.toTimeParts(bean.getPurchase_endTime());
                    } else {
                        time = AppUtils.toTimeParts(bean.getPurchase_startTime());
                    }

                    // The resynced parts are applied only when their third element is positive;
                    // otherwise the decrement below works from the digits already shown.
                    if (time[2] > 0) {
                        setTime(time);
                    }
                }
            }
            // Advancing the sync point by one second matches the one-second decrement below, so
            // ticks arriving on schedule do not trigger a resync.
            currentTimeMillis += 1000;
            // The && chain borrows like subtraction: each digit is decremented only if the one
            // below it wrapped under zero. It is true only when all six wrap, meaning 00:00:00 was
            // shown before this tick. For example 01:00:00 becomes 00:59:59, and the chain stops
            // with false at the hours ones digit, which goes from 1 to 0.
            if (decrementUnit(secUnitView) && decrementDecade(secDecadeView) && decrementUnit(
                    minUnitView)
                    && decrementDecade(minDecadeView) && decrementUnit(hourUnitView)
                    && decrementDecade(hourDecadeView)) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    handler.removeMessages(0);
                }

                // The wrap left the digits showing nines and fives, so they are reset to zero.
                setTime(0, 0, 0);
                setActive(false);
                if (countDownListener != null) {
                    countDownListener.onCountDownFinish();
                }
            }
        }
    };

    /**
     * Returns true when the tens digit wraps from 0 to 5; text that does not parse counts as 0 and
     * so also wraps.
     */
    private static boolean decrementDecade(TextView view) {
        int time = 0;
        try {
            time = Integer.parseInt(view.getText().toString());
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseInt error");
        }
        if (--time < 0) {
            view.setText("5");
            return true;
        } else {
            view.setText(String.valueOf(time));
        }
        return false;
    }

    /**
     * Same as decrementDecade, but the ones digit wraps from 0 to 9.
     */
    private static boolean decrementUnit(TextView view) {
        int time = 0;
        try {
            time = Integer.parseInt(view.getText().toString());
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseInt error");
        }
        if (--time < 0) {
            view.setText("9");
            return true;
        } else {
            view.setText(String.valueOf(time));
        }
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the background thread from posting ticks while the view is off
        // screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
            handler.removeMessages(0);
            restartOnAttach = true;
        }
        super.onDetachedFromWindow();
    }
}
