/*
 * Stand-in for com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView of Huawei's UI kit, which no
 * registry serves: the phone variant of the kit's list, here the kit list stand-in without extras.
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
}
