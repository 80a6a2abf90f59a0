/*
 * Stand-in for com.huawei.uikit.phone.hwbubblelayout.widget.HwBubbleLayout of Huawei's UI kit, which no
 * registry serves: the kit's HwBubbleLayout stand-in (a FrameLayout), with the corner radius of the
 * bubble.
 */
package com.huawei.uikit.phone.hwbubblelayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwBubbleLayout extends com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout {
    private int bubbleRadius;

    public HwBubbleLayout(Context context) {
        super(context);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }
}
