/*
 * Touch listener that, on down, sets the dark or light pressed drawable with the 8 suffix, asking
 * UIModeUtil on each press, and sets a transparent color on up or cancel.
 */
package com.huawei.maps.commonui.utils;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.maps.commonui.R;

class PressItemTouchListener8 implements View.OnTouchListener {
    public View pressedView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            pressedView.setBackgroundResource((UIModeUtil.isDarkMode()) ?
                    R.drawable.map_item_press_bg_dark8:R.drawable.map_item_press_bg8);
        } else if ((MotionEvent.ACTION_CANCEL == motionEvent.getAction())
                || (MotionEvent.ACTION_UP == motionEvent.getAction())) {
            // Release and cancel clear to a transparent color; moves leave the pressed background
            // as it is.
            pressedView.setBackgroundResource(R.color.transparent);
        }
        // False leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
