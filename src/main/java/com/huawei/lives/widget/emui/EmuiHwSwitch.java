/*
 * Subclass of the uikit switch; each of its three constructors forwards its arguments to the
 * parent unchanged, with no added behaviour.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;

/**
 * EmuiHwSwitch
 *
 */
public class EmuiHwSwitch extends HwSwitch {

    public EmuiHwSwitch(@NonNull Context context) {
        super(context);
    }

    public EmuiHwSwitch(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiHwSwitch(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
