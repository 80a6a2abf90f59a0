/*
 * Stand-in for com.huawei.uikit.hwimagebutton.widget.HwImageButton of Huawei's UI kit, which no registry serves: drawn as a plain
 * ImageButton.
 */
package com.huawei.uikit.hwimagebutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class HwImageButton extends ImageButton {
    public HwImageButton(Context context) {
        super(context);
    }

    public HwImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
