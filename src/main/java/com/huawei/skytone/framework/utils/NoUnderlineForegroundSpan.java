/*
 * Keeps the color that ForegroundColorSpan applies, then turns underline off on the paint; a null
 * paint is left untouched.
 */
package com.huawei.skytone.framework.utils;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Foreground color span that draws text without underline
 */
class NoUnderlineForegroundSpan extends ForegroundColorSpan {

    protected NoUnderlineForegroundSpan(int color) {
        super(color);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (textPaint == null) {
            return;
        }
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
