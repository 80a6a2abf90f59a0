/*
 * Switch control whose three constructors only forward to HwSwitch, adding no behavior of its own,
 * so layouts can refer to it under this package.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;

/**
 * Emui开关控件，继承自{@link HwSwitch}
 */
public class EmuiSwitch extends HwSwitch {

    public EmuiSwitch(Context context) {
        super(context);
    }

    public EmuiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
