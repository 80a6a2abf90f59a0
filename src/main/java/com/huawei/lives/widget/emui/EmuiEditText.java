/*
 * Subclass of the uikit edit text whose three constructors forward their arguments to the parent
 * unchanged, adding no behaviour.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

/**
 * emuieditText
 *
 */
public class EmuiEditText extends HwEditText {

    public EmuiEditText(Context context) {
        super(context);
    }

    public EmuiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
