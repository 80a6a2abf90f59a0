package com.huawei.quickcard.views.div;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The view of a div element: its children one after another, in a column by default or in a row
 * (flexDirection).
 */
public class DivLayout extends LinearLayout {
    public DivLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
