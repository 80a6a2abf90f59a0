/*
 * Paints a view's background colour as a single layer. It fills the bounds as a plain rectangle,
 * or as a rounded path when the border yields radii. setColor and setBorder trigger a redraw, and
 * alpha and the colour filter go to the one paint.
 */
package com.huawei.quickcard.framework.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.quickcard.BorderDrawable;
import com.huawei.quickcard.framework.border.Border;

/**
 * The background colour layer of a card view: fills its bounds, rounded by the corner radii of
 * the view's border.
 */
public class BackgroundColorDrawable extends Drawable implements IBorderRadiusDrawable {
    private final float density;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Border border;

    public BackgroundColorDrawable(Context context) {
        // The display density is kept for BorderDrawable.getRadii when the radii are worked out at
        // draw time.
        this.density = context.getResources().getDisplayMetrics().density;
        // Colour 0 is fully transparent, so a new layer draws nothing until setColor is called.
        paint.setColor(0);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public Border getBorder() {
        return border;
    }

    @Override
    public void setBorder(Border border) {
        this.border = border;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float[] radii = BorderDrawable.getRadii(border, getBounds(), density);
        // Null radii take the plain rectangle fill; otherwise a new Path is built on each draw.
        if (radii == null) {
            canvas.drawRect(getBounds(), paint);
            return;
        }
        Path path = new Path();
        // Path.addRoundRect reads an x and y radius for each of the four corners, so the radii
        // array must hold at least eight values.
        path.addRoundRect(new RectF(getBounds()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The layer reports itself as translucent because the colour may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
