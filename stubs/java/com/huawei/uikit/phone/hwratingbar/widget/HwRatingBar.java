/*
 * Stand-in for com.huawei.uikit.phone.hwratingbar.widget.HwRatingBar of Huawei's UI kit, which no
 * registry serves: drawn as a plain RatingBar.
 */
package com.huawei.uikit.phone.hwratingbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class HwRatingBar extends RatingBar {
    public HwRatingBar(Context context) {
        super(context);
    }

    public HwRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
