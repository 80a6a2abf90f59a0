/*
 * Stand-in for com.huawei.hms.hbm.api.view.FlowRelativeLayout of the HBM kit API, which no
 * registry serves: the container of a card's buttons, laid out as a plain RelativeLayout.
 */
package com.huawei.hms.hbm.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FlowRelativeLayout extends RelativeLayout {
    public FlowRelativeLayout(Context context) {
        super(context);
    }

    public FlowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
