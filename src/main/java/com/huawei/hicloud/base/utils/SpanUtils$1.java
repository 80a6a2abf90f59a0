/*
 * Foreground color span built with color 0 that keeps the parent's draw state but turns
 * underlining off. A null paint is left untouched.
 */
package com.huawei.hicloud.base.utils;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

final class SpanUtils$1 extends ForegroundColorSpan {
    @Override
    public void updateDrawState(TextPaint paint) {
        if (paint != null) {
            super.updateDrawState(paint);
            paint.setUnderlineText(false);
        }
    }

    protected SpanUtils$1() {
        super(0);
    }
}
