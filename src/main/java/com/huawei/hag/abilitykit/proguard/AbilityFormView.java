/*
 * Watches touches passing through this RelativeLayout and decides when to take them from its
 * children. A press that stays within the system touch slop for at least the long-press timeout is
 * intercepted, and the parent is told not to take it. A drag past the slop marks the gesture as
 * moved and falls back to the default intercept choice. Releases closer than 500 ms apart are only
 * logged as too frequent. ACTION_DOWN sets the start point, start time and both flags, and later
 * MOVE and UP events read them, so DOWN must come first for these checks to hold.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class AbilityFormView extends RelativeLayout {
    private static final String TAG = "AbilityFormView";

    /**
     * System long-press time in ms; a finger held within the slop for this long counts as a long
     * press.
     */
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Set once when the class loads, so AppContextProvider.getAppContext() must already return a
     * context the first time this class is used.
     */
    public static final int TOUCH_SLOP = ViewConfiguration.get(AppContextProvider.getAppContext()).getScaledTouchSlop();

    public int downX;
    public int downY;
    public long downTime;
    /**
     * Time of the previous ACTION_UP in ms; 0 means there has been none yet.
     */
    public long lastClickTime = 0L;
    public boolean longPressed = false;
    public boolean moved = false;

    /**
     * Only stops any running animation on rpkView; that view is not added to this layout here.
     */
    public AbilityFormView(Context context, View rpkView) {
        super(context);
        rpkView.clearAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used, so the distance check does not depend on where this
        // view sits on screen.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                this.longPressed = false;
                this.downTime = System.currentTimeMillis();
                AbilityKitLog.logInfo(TAG, "ACTION_DOWN");
                this.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                long timeDiff = currentTime - this.lastClickTime;
                // Example: releases at 1000 ms and 1300 ms are 300 apart, under 500, so the second
                // is logged as too often; lastClickTime still moves, so tapping every 300 ms is
                // rejected each time.
                if (timeDiff > 0L && timeDiff < MIN_CLICK_DELAY_TIME) {
                    AbilityKitLog.logDebug(TAG, "click too often");
                    this.lastClickTime = currentTime;
                } else {
                    this.lastClickTime = currentTime;
                    AbilityKitLog.logInfo(TAG, "ACTION_UP");
                    if (System.currentTimeMillis() - this.downTime >= LONG_PRESS_TIMEOUT || this.moved) {
                        AbilityKitLog.logInfo(TAG, "action up is not clicked");
                    }
                }
                this.moved = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                AbilityKitLog.logInfo(TAG, "out side ");
                break;

            case MotionEvent.ACTION_CANCEL:
                AbilityKitLog.logInfo(TAG, "ACTION_CANCEL");
                this.moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int moveThreshold = Math.abs(this.downX - x);
                int moveThreshold2 = Math.abs(this.downY - y);
                // Example with a slop of 8 px: a drift of 5 px in x and 3 px in y stays inside it,
                // so the press can still become a long press.
                if (moveThreshold > TOUCH_SLOP || moveThreshold2 > TOUCH_SLOP) {
                    this.longPressed = false;
                    AbilityKitLog.logInfo(TAG, "ACTION_MOVE");
                    this.moved = true;
                    return super.onInterceptTouchEvent(event);
                } else {
                    // Still inside the slop but before the timeout, so fall through and return
                    // longPressed, which DOWN reset to false.
                    if (System.currentTimeMillis() - this.downTime < LONG_PRESS_TIMEOUT) {
                        break;
                    }
                    if (getParent() != null) {
                        // Once this view claims the gesture, ancestors are asked not to intercept
                        // the rest of it.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    this.longPressed = true;
                    return true;
                }

            default:
                break;
        }

        AbilityKitLog.logInfo(TAG, "onInterceptTouchEvent :" + this.longPressed);
        return this.longPressed;
    }
}
