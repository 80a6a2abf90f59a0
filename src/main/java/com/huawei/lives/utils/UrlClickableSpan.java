/*
 * Link span for styled text: drawing drops underline, skew and fake bold, and a click passes the
 * url field to StartActivityUtils.dialPhoneNumber.
 */
package com.huawei.lives.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 链接处理类
 *
 */
class UrlClickableSpan extends ClickableSpan {

    /**
     * Set by the code that creates the span and passed unchanged on click.
     */
    public String url;

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        // 取消倾斜
        ds.setTextSkewX(0F);
        // 取消粗体
        ds.setFakeBoldText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        StartActivityUtils.dialPhoneNumber(url);
    }
}
