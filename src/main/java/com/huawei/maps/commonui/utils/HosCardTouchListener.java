/*
 * Touch listener that swaps a card view's background between a pressed card drawable and the
 * normal card drawable. It picks the dark or light variant from UIModeUtil.isDarkMode() on every
 * event, so a theme change applies from the next touch.
 */
package com.huawei.maps.commonui.utils;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.maps.commonui.R;

class HosCardTouchListener implements View.OnTouchListener {
    /**
     * View whose background is changed; it must be assigned before the first touch, because a null
     * value throws NullPointerException inside onTouch.
     */
    public View pressedView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            pressedView.setBackgroundResource((UIModeUtil.isDarkMode()) ?
                    R.drawable.transport_hos_card_bg_dark:R.drawable.transport_hos_card_bg);
        } else if ((MotionEvent.ACTION_CANCEL == motionEvent.getAction())
                || (MotionEvent.ACTION_UP == motionEvent.getAction())) {
            // Only release or cancel restores the normal card background; for both, the dark
            // variant is chosen when dark mode is active.
            pressedView.setBackgroundResource((UIModeUtil.isDarkMode()) ?
                    R.drawable.hos_card_bg_dark:R.drawable.hos_card_bg);
        } else {
            // Any other action, such as a move, applies the pressed drawable again, so the card
            // stays pressed until the gesture ends.
            pressedView.setBackgroundResource((UIModeUtil.isDarkMode()) ?
                    R.drawable.transport_hos_card_bg_dark:R.drawable.transport_hos_card_bg);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the background changes.
        return false;
    }
}
