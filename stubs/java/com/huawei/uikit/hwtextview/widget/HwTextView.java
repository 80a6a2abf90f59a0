/*
 * Stand-in for com.huawei.uikit.hwtextview.widget.HwTextView of Huawei's UI kit, which no
 * registry serves: drawn as a plain TextView.
 */
package com.huawei.uikit.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HwTextView extends TextView {
    public HwTextView(Context context) {
        super(context);
    }

    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The kit's own step-wise shrinking of the text to fit; the plain TextView keeps its size.
     */
    public void setAutoTextInfo(int minTextSize, int stepGranularity, int unit) {
    }
}
