/*
 * Abstract LinearLayout base that declares the global-layout and scroll-changed observer callbacks
 * for subclasses to implement. It holds no state, and its constructors only chain to the
 * three-argument form, passing null attributes and style 0 by default.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The abstract class of service message view for show.
 */
public abstract class BaseServiceMsgView extends LinearLayout
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    public BaseServiceMsgView(Context context) {
        this(context, null);
    }

    public BaseServiceMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseServiceMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
