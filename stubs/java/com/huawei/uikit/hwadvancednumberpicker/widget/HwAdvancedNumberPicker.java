/*
 * Stand-in for com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker of Huawei's UI
 * kit, which no registry serves: drawn as a plain NumberPicker.
 */
package com.huawei.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class HwAdvancedNumberPicker extends NumberPicker {
    public HwAdvancedNumberPicker(Context context) {
        super(context);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
