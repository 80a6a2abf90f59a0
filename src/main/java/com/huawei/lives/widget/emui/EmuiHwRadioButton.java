/*
 * Subclass of the uikit radio button whose three constructors pass their arguments to the parent
 * unchanged and add no behaviour.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;

/**
 * EmuiHwRadioButton
 *
 */
public class EmuiHwRadioButton extends HwRadioButton {

    public EmuiHwRadioButton(Context context) {
        super(context);
    }

    public EmuiHwRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiHwRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
