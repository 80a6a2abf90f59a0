/*
 * A radio button that can draw a red dot near the top-right corner of its top compound drawable,
 * switched on and off by setShowRedDot.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

public class RedRadioButton extends RadioButton {

    // redpoint
    private boolean showRedDot;

    private float dotRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedRadioButton(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        paint.setColor(Color.RED);
        // COMPLEX_UNIT_PX returns the value unchanged, so the radius is 10 pixels on every screen.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, mContext.getResources()
                .getDisplayMetrics());
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
        // Redraws so the dot appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRedDot) {
            // top compound drawable
            Drawable topxx = getCompoundDrawables()[1];
            // Index 1 of getCompoundDrawables is the top drawable, which must be set whenever the
            // dot is shown.
            Rect bounds = topxx.getBounds();
            // Puts the dot's center at the drawable's right edge, moved in by half a radius,
            // assuming the drawable is centered horizontally. With width 200, drawable width 80
            // and radius 10 this gives 100 + 40 - 5 = 135.
            float dotCx = getMeasuredWidth() / 2 + bounds.width() / 2 - dotRadius / 2;
            float dotCy = getPaddingTop() + bounds.height() / 4;
            canvas.drawCircle(dotCx, dotCy, dotRadius, paint);
        }
    }
}
