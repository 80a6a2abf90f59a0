/*
 * Lets a WebView share drags with a scrolling parent and report a tap through its own click
 * listener. onScrollChanged keeps isTop up to date. On each move, onTouchEvent uses isTop, the
 * intercept flag and the down point to decide whether the parent may intercept. A release with no
 * move past the touch slop fires the listener from setOnCpClickListener.
 */
package com.huawei.lives.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;

/**
 * 自定义WebView
 */
public class ScrollWebView extends LivesWebView {
    private static final String TAG = "CustomWebView";

    /**
     * Distance in pixels a finger may travel before the gesture counts as a drag, read from
     * ViewConfiguration in every constructor.
     */
    private final int touchSlop;
    private float mPointY;
    private float mPointX;
    // 是否开启父容器拦截
    private boolean intercept;
    // 是否正在拖动
    private boolean mIsBeingDragged;
    // 是否位于顶部
    private boolean isTop;
    private View.OnClickListener onClickListener;

    public ScrollWebView(final Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    public ScrollWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    public ScrollWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // isTop is true only when scrollY is 0 and the bottom of the scaled content is at least
        // 100 px away. For example, content 800 at scale 1 in a 750 px view at scrollY 0 leaves a
        // gap of 50, so isTop stays false.
        if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) < 100) {
            isTop = false;
        } else {
            if (getScrollY() == 0) {
                isTop = true;
            } else {
                isTop = false;
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Read before super handles the event, so the move checks use the offset from before this
        // event.
        int scrollY = getScrollY();
        Logger.debugObject(TAG, "onTouchEvent scrollY " + scrollY);
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPointY = motionEvent.getY();
                mPointX = motionEvent.getX();
                mIsBeingDragged = false;
                requestDisallowInterceptTouchEvent(intercept);
                Logger.debugObject(TAG, "onTouchEvent intercept " + intercept);
                break;
            case MotionEvent.ACTION_UP:
                Logger.debugObject(TAG, "onTouchEvent ACTION_UP ");
                if (!mIsBeingDragged) {
                    Optional.ofNullable(onClickListener).ifPresent(listener -> listener.onClick(this));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = motionEvent.getY();
                float moveX = motionEvent.getX();
                // When the horizontal distance from the down point exceeds the vertical one, the
                // parent may intercept, and super never sees this move.
                if (Math.abs(moveX - mPointX) > Math.abs(moveY - mPointY)) {
                    requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                requestDisallowInterceptTouchEvent(true);
                if (Math.abs(moveX - mPointX) > touchSlop || Math.abs(moveY - mPointY) > touchSlop) {
                    mIsBeingDragged = true;
                }
                if (!intercept) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    // With intercept on and the page at its top, a finger moving up (y 500 to 480,
                    // a change of -20) keeps the parent out; a downward move lets the parent take
                    // over. Below the top, the parent stays blocked.
                    if (isTop || scrollY == 0) {
                        requestDisallowInterceptTouchEvent((moveY - mPointY) < 0);
                    }
                }
                break;
            default:
                // Cancel, and actions whose getAction() value carries pointer-index bits, land
                // here and let the parent intercept again.
                Logger.debugObject(TAG, "default");
                requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(motionEvent);
    }

    public boolean isIntercept() {
        return intercept;
    }

    public void setIntercept(final boolean intercept) {
        this.intercept = intercept;
    }

    public void setOnCpClickListener(final View.OnClickListener listener) {
        onClickListener = listener;
    }
}
