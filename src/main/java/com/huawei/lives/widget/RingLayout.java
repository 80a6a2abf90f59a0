/*
 * A FrameLayout that, from every constructor, passes itself to the RingScreenUtils singleton's
 * applyPadding right after the superclass is set up. Measuring is left to FrameLayout unchanged.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.lives.utils.RingScreenUtils;

public class RingLayout extends FrameLayout {
    private static final String TAG = "RingLayout";

    public RingLayout(Context context) {
        super(context);
        // Each of the four constructors calls super directly instead of chaining, so each repeats
        // this call, and any new constructor must do the same.
        RingScreenUtils.getInstance().applyPadding(this);
    }

    public RingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RingScreenUtils.getInstance().applyPadding(this);
    }

    public RingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        RingScreenUtils.getInstance().applyPadding(this);
    }

    public RingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        RingScreenUtils.getInstance().applyPadding(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
