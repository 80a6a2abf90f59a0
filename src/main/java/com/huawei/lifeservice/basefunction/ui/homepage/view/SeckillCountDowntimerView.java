/*
 * Shows a fixed hours:minutes:seconds value in six digit views and does not tick on its own.
 * setTime(long) converts a time with AppUtils.toSeckillTimeParts and hands the parts to
 * setTime(int, int, int), which validates them and splits them into digits.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lives.R;

import yedemo.AppUtils;

public class SeckillCountDowntimerView extends LinearLayout {
    private TextView hourDecadeView;

    private TextView hourUnitView;

    private TextView minDecadeView;

    private TextView minUnitView;

    private TextView secDecadeView;

    private TextView secUnitView;

    /**
     * Stored by the setter; the interface declares no methods.
     */
    private SeckillCountDownListener seckillListener;

    public interface SeckillCountDownListener {
    }

    public SeckillCountDowntimerView(Context context, AttributeSet attrs2) {
        super(context, attrs2);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.countdown_timer_view, this);
        hourDecadeView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public void setSeckillCountDownListener(SeckillCountDownListener countDownListener) {
        this.seckillListener = countDownListener;
    }

    public void setTime(long time) {
        // An all-zero result shows all zeros.
        int[] data = AppUtils.toSeckillTimeParts(time);
        // The parts must be exactly hours, minutes and seconds.
        if (data.length != 3) {
            throw new IllegalArgumentException("data length is error,please check out your code");
        } else if (data[0] > 0 || data[1] > 0 || data[2] > 0
                || (data[0] == 0 && data[1] == 0 && data[2] == 0)) {
            // Parts that have no positive value but are not all zero, such as zero hours and
            // minutes with negative seconds, leave the display as it was.
            setTime(data[0], data[1], data[2]);
        }
    }

    public void setTime(int h, int m, int s) {
        // Minutes and seconds must be 0 to 59 and no part may be negative. Hours has no upper
        // bound, so 100 or more puts a two-digit number in the tens view.
        if (m >= 60 || s >= 60 || h < 0 || m < 0 || s < 0) {
            throw new IllegalArgumentException("Time format is error,please check out your code");
        } else {
            // For 5:07:30 the views show 0 5, 0 7 and 3 0.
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
    }
}
