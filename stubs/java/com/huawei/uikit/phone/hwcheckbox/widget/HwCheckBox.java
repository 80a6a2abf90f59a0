/*
 * Stand-in for com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox of Huawei's UI kit, which no registry serves: drawn as a plain
 * CheckBox.
 */
package com.huawei.uikit.phone.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class HwCheckBox extends CheckBox {
    public HwCheckBox(Context context) {
        super(context);
    }

    public HwCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
