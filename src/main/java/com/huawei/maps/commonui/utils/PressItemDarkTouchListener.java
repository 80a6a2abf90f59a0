/*
 * Touch listener for list items: on down it applies a pressed drawable, choosing dark or light
 * from its own isDarkMode field rather than the current UI mode, and on up or cancel it clears the
 * background to transparent.
 */
package com.huawei.maps.commonui.utils;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.maps.commonui.R;

class PressItemDarkTouchListener implements View.OnTouchListener {
    public View pressedView;

    /**
     * Fixed when the listener is configured; a later UI mode change does not affect it.
     */
    public boolean isDarkMode;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            pressedView.setBackgroundResource((isDarkMode) ? R.drawable.map_item_press_bg_dark:R.drawable.item_down_color);
        } else if ((MotionEvent.ACTION_CANCEL == motionEvent.getAction())
                || (MotionEvent.ACTION_UP == motionEvent.getAction())) {
            pressedView.setBackgroundResource(R.color.transparent);
        }
        // False keeps the view's click handling working.
        return false;
    }
}
