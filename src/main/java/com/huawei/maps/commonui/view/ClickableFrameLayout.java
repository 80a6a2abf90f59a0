package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the home slide panel: a FrameLayout that takes the touches falling on it, so they
 * do not reach the map below.
 */
public class ClickableFrameLayout extends FrameLayout {
    public ClickableFrameLayout(Context context) {
        this(context, null);
    }

    public ClickableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
