/*
 * Clickable text span that forwards taps to the helper's bubble click listener, ignoring repeated
 * taps within 800 ms, and draws its text without an underline.
 */
package com.huawei.petal.ride.travel.mine.layout;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.DoubleClickUtil;

class PopBubbleWithBtnHelper$1 extends ClickableSpan {
    public PopBubbleWithBtnHelper helper;

    @Override
    public void onClick(View widget) {

        // The key is the class name, so all instances share one throttle window.
        if (DoubleClickUtil.isKeyClickWithin(getClass().getName(), 800L)) {
            return;
        }

        if (helper.bubbleClickListener != null) {
            helper.bubbleClickListener.onBubbleClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
