/*
 * Draws an image span vertically centred on the text line instead of resting it on the baseline.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * CenteredImageSpan
 *
 */
public class CenteredImageSpan extends ImageSpan {
    private static final int DOUBLE_VAL = 2;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float startPosition, int top, int imgBottom, int otherViewBottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // imgBottom is the baseline argument of ReplacementSpan.draw, so the first term is the
        // midpoint between ascent and descent, less half the drawable's bottom bound. With
        // baseline 100, ascent -30 and descent 10: (200 - 20) / 2 = 90, and a 40 px drawable is
        // drawn from 70 to 110.
        int transY = ((imgBottom + imgBottom + fontMetricsInt.descent + fontMetricsInt.ascent) / DOUBLE_VAL) - rect.bottom / DOUBLE_VAL;
        canvas.save();
        canvas.translate(startPosition, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
