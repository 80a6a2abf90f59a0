/*
 * Stand-in for com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout of Huawei's UI kit, which no
 * registry serves: a plain FrameLayout; the bubble colour is drawn as its background colour (no
 * arrow).
 */
package com.huawei.uikit.hwbubblelayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwBubbleLayout extends FrameLayout {
    public HwBubbleLayout(Context context) {
        super(context);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBubbleColor(int color) {
        setBackgroundColor(color);
    }
}
