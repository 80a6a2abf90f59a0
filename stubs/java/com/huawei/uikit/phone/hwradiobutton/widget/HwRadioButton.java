/*
 * Stand-in for com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton of Huawei's UI kit, which no registry serves: a plain RadioButton.
 */
package com.huawei.uikit.phone.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwRadioButton extends android.widget.RadioButton {
    public HwRadioButton(Context context) {
        super(context);
    }

    public HwRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
