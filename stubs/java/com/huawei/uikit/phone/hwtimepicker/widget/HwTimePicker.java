/*
 * Stand-in for com.huawei.uikit.phone.hwtimepicker.widget.HwTimePicker of Huawei's UI kit, which no registry serves:
 * a plain layout that keeps the picker settings the app makes (24-hour mode, minute step, spinner colours) and the
 * selection divider drawable it recolours.
 */
package com.huawei.uikit.phone.hwtimepicker.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwTimePicker extends FrameLayout {
    private final Drawable selectionDivider = new GradientDrawable();

    private boolean is24HoursSystem;

    private boolean isMinuteIntervalFiveMinute;

    private int selectorPaintColor;

    private int unselectedPaintColor;

    public HwTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIs24HoursSystem(boolean is24HoursSystem) {
        this.is24HoursSystem = is24HoursSystem;
    }

    public void setIsMinuteIntervalFiveMinute(boolean isMinuteIntervalFiveMinute) {
        this.isMinuteIntervalFiveMinute = isMinuteIntervalFiveMinute;
    }

    public void setSpinnersSelectorPaintColor(int color) {
        this.selectorPaintColor = color;
    }

    public void setSpinnersUnselectedPaintColor(int color) {
        this.unselectedPaintColor = color;
    }

    public Drawable getSpinnersSelectionDivider() {
        return selectionDivider;
    }
}
