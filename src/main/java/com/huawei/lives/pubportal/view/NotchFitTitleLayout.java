package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.lives.pubportal.callback.NotchRotationListener;

/**
 * This RelativeLayout class used to processes view's padding of notch screen.
 *
 */
public class NotchFitTitleLayout extends RelativeLayout implements NotchRotationListener {
    /**
     * Constructor
     * 
     * @param context the view's Context
     */
    public NotchFitTitleLayout(Context context) {
        super(context);
    }

    /**
     * Constructor
     * 
     * @param context the view's Context
     * @param attrs {@link AttributeSet}
     */
    public NotchFitTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     * 
     * @param context the view's Context
     * @param attrs {@link AttributeSet}
     * @param defStyle defStyleAttr
     */
    public NotchFitTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void applyLeftInset(WindowInsets insets) {
        // Each inset method pads one side by the status bar height and zeroes the other three, so
        // the latest call replaces any earlier one. The insets argument is not read.
        setPadding(PubPortalUtil.getStatusBarHeight(), 0, 0, 0);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void applyTopInset(WindowInsets insets) {
        setPadding(0, PubPortalUtil.getStatusBarHeight(), 0, 0);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void applyRightInset(WindowInsets insets) {
        setPadding(0, 0, PubPortalUtil.getStatusBarHeight(), 0);
    }
}
