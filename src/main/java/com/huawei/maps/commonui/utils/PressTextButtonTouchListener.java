/*
 * Touch listener for text buttons: on down it shows the dark or light click background, asking
 * UIModeUtil each time, and on up or cancel it sets a transparent color.
 */
package com.huawei.maps.commonui.utils;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.maps.commonui.R;

class PressTextButtonTouchListener implements View.OnTouchListener {
    public View pressedView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            pressedView.setBackgroundResource((UIModeUtil.isDarkMode()) ?
                    R.drawable.click_text_button_bg_dark:R.drawable.click_text_button_bg);
        } else if ((MotionEvent.ACTION_CANCEL == motionEvent.getAction())
                || (MotionEvent.ACTION_UP == motionEvent.getAction())) {
            // Moves leave the pressed background in place until the gesture ends.
            pressedView.setBackgroundResource(R.color.transparent);
        }
        // False lets the view still handle the click.
        return false;
    }
}
