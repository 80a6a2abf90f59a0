/*
 * Stand-in for com.huawei.uikit.hwbutton.widget.HwButton of Huawei's UI kit, which no registry serves: drawn as a plain
 * Button.
 */
package com.huawei.uikit.hwbutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HwButton extends Button {
    public HwButton(Context context) {
        super(context);
    }

    public HwButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The kit's waiting state: while waiting the button shows the given text and takes no clicks
     * (the kit also spins a progress mark, which is not drawn here).
     */
    public void setWaitingEnable(boolean waiting, String waitingText) {
        setEnabled(!waiting);
        if (waiting && waitingText != null) {
            setText(waitingText);
        }
    }
}
