package com.huawei.quickcard.views.image.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.border.Border;

/**
 * Draws the border of an image view over its picture: prepared with the border and the view
 * bounds, it cuts the picture to the rounded corners (mask layer) and draws the border line.
 */
public interface IBorderDrawer {
    void prepare(@NonNull Border border, @NonNull Rect bounds);

    void drawBorderStroke(@NonNull Canvas canvas, @NonNull Rect rect);

    void drawMaskLayer(@NonNull Canvas canvas, @NonNull Rect rect);
}
