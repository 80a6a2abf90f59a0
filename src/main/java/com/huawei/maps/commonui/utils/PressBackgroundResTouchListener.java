/*
 * Touch listener that shows a given background resource while a view is pressed, and restores a
 * stored Drawable when the touch is released or cancelled.
 */
package com.huawei.maps.commonui.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class PressBackgroundResTouchListener implements View.OnTouchListener {
    public View pressedView;

    /**
     * Resource id applied on ACTION_DOWN; the caller sets it before the listener receives events.
     */
    public int pressedBackgroundRes;

    /**
     * Drawable restored on up or cancel; moves leave the pressed background in place.
     */
    public Drawable normalBackground;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            pressedView.setBackgroundResource(pressedBackgroundRes);
        } else if ((MotionEvent.ACTION_CANCEL == motionEvent.getAction())
                || (MotionEvent.ACTION_UP == motionEvent.getAction())) {
            pressedView.setBackground(normalBackground);
        }
        // False leaves the event unconsumed, so clicks still fire.
        return false;
    }
}
