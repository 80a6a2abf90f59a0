/*
 * Stand-in for com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView of Huawei's UI kit, which no
 * registry serves: the kit's HwRecyclerView stand-in (a plain androidx RecyclerView).
 */
package com.huawei.uikit.phone.hwrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwRecyclerView extends com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView {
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
     * The kit's spring over-scroll at the top edge; the plain RecyclerView has only the platform edge
     * effect for both ends, which is left as it is.
     */
    public void enableTopOverScroll(boolean enable) {
    }
}
