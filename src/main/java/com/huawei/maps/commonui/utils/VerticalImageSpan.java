/*
 * Image span that draws its drawable centred on the vertical middle of the surrounding text, and
 * reports line metrics sized to that image.
 */
package com.huawei.maps.commonui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与文字垂直居中对齐
 *
 */
public class VerticalImageSpan extends ImageSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
        Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        FontMetricsInt fm = paint.getFontMetricsInt();
        // The text middle is baseline + descent - half the font height, and subtracting half the
        // image height gives the image top. E.g. baseline 100, ascent -30, descent 10: the middle
        // is 90, so a 20px image starts at 80.
        int transY = y + fm.descent
            - (fm.descent - fm.ascent) / 2
            - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, transY);

        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int starts, int end, FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            FontMetricsInt fmInt = paint.getFontMetricsInt();
            int fontHeight = fmInt.descent - fmInt.ascent;
            int halfHeight = fontHeight / 2;
            int csHeight = rect.bottom - rect.top;
            // Line metrics are rewritten so the line spans the image centred on the text middle;
            // with ascent -30, descent 10 and a 40px image, cy is -10 and the line runs from -30
            // to 10.
            int cy = fmInt.ascent + halfHeight;
            fm.ascent = cy - csHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = cy + csHeight / 2;
            fm.descent = fm.bottom;
        }

        // The width is the bounds' right edge, so the bounds are expected to start at 0.
        return rect.right;
    }

    protected VerticalImageSpan() {
        super((Bitmap) null);
    }
}
