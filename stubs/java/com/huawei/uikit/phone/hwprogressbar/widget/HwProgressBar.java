/*
 * Stand-in for com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar of Huawei's UI kit, which no registry serves: a plain ProgressBar
 * (the flicker switch of the kit's progress light effect is only kept).
 */
package com.huawei.uikit.phone.hwprogressbar.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwProgressBar extends android.widget.ProgressBar {
    public HwProgressBar(Context context) {
        super(context);
    }

    public HwProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean flickerEnable;

    public void setFlickerEnable(boolean flickerEnable) {
        this.flickerEnable = flickerEnable;
    }

    public boolean isFlickerEnable() {
        return flickerEnable;
    }
}
