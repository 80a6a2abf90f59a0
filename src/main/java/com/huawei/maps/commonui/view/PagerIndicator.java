/*
 * Drawing state for one pager indicator: an anti-aliased paint with round stroke caps, its bounds,
 * a stroke width of 3 and whether it is selected.
 */
package com.huawei.maps.commonui.view;

import android.graphics.Paint;
import android.graphics.Rect;

public class PagerIndicator {
    public Paint paint;
    public Rect bounds = new Rect();

    public int strokeWidth = 3;
    public boolean selected;

    public PagerIndicator() {
        this.paint = new Paint();
        selected = false;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }
}
