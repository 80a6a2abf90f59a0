/*
 * A plain View with the same behaviour: each constructor passes the view to
 * RingScreenUtils.applyPadding after super, and onMeasure only delegates.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.lives.utils.RingScreenUtils;

public class RingView extends View {

    public RingView(Context context) {
        super(context);
        // The constructors call super directly rather than chaining, so every one of them,
        // including any new one, must repeat the applyPadding call.
        RingScreenUtils.getInstance().applyPadding(this);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RingScreenUtils.getInstance().applyPadding(this);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RingScreenUtils.getInstance().applyPadding(this);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        RingScreenUtils.getInstance().applyPadding(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
