/*
 * Stand-in for com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView of Huawei's UI kit, which no
 * registry serves: a plain androidx RecyclerView (no kit over-scroll or scroll-bar effects).
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HwRecyclerView extends RecyclerView {
    public HwRecyclerView(Context context) {
        super(context);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The kit's spring over-scroll; here the platform edge effect is switched on or off.
     */
    public void enableOverScroll(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /**
     * The kit's physics-based fling; the plain RecyclerView keeps its own fling.
     */
    public void enablePhysicalFling(boolean enable) {
    }
}
