/*
 * Draws the border described by a Border object within this drawable's bounds. draw takes one of
 * two paths. When all four sides match in width, style and colour, it strokes a single rectangle,
 * rounded by getRadii when radii are set. Otherwise each side is stroked as a straight line
 * through drawSide. Both paths share one Paint, which setPaint fully reconfigures before every
 * stroke. MaskLayerDrawer reuses getRadii so its cut-out matches these corners.
 */
package com.huawei.quickcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.quickcard.BorderStyle.BorderStyleType;
import com.huawei.quickcard.base.utils.ResourceUtils;
import com.huawei.quickcard.framework.border.Border;
import com.huawei.quickcard.framework.border.BorderRadius;

/**
 * Draws a view's border inside its bounds: each side's width, colour (black when not set) and line
 * style; the same border on all sides follows the corner radii.
 */
public class BorderDrawable extends Drawable {
    /**
     * Used by getRadii to turn DP corner radii into pixels.
     */
    private final float density;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drawable alpha from 0 to 255. setPaint multiplies it into each colour's own alpha, so 255
     * leaves colours unchanged.
     */
    private int alpha = 255;

    private Border border;

    public BorderDrawable(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        // The path and lines are outlined, not filled. Each stroke is centred on its geometry,
        // which is why the drawing code offsets by half a width.
        paint.setStyle(Paint.Style.STROKE);
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
        // Asks the host to redraw with the new border.
        invalidateSelf();
    }

    /**
     * The corner radii of the border in pixels for the bounds, in the order Path.addRoundRect takes
     * (x and y of top-left, top-right, bottom-right, bottom-left); null without radii.
     */
    @Nullable
    public static float[] getRadii(Border border, Rect bounds, float density) {
        BorderRadius radius = border == null ? null : border.getBorderRadius();
        if (radius == null) {
            return null;
        }
        // Corner i fills radii[2i] (x, taken from the bounds width) and radii[2i+1] (y, taken from
        // the height). For example, a PERCENT 0.5 corner on 200x100 bounds gives x 100 and y 50. A
        // null corner stays 0, which leaves it square.
        LengthValue2[] corners = {radius.getTopLeft(), radius.getTopRight(), radius.getBottomRight(),
            radius.getBottomLeft()};
        float[] radii = new float[8];
        for (int i = 0; i < corners.length; i++) {
            if (corners[i] != null) {
                radii[2 * i] = corners[i].toPx(density, bounds.width());
                radii[2 * i + 1] = corners[i].toPx(density, bounds.height());
            }
        }
        return radii;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        BorderWidth width = border == null ? null : border.getBorderWidth();
        if (width == null) {
            return;
        }
        Rect bounds = getBounds();
        BorderColor color = border.getBorderColor();
        BorderStyle style = border.getBorderStyle();
        // A missing colour or style yields four nulls. setPaint paints a null colour with black as
        // the fallback and a null style as solid.
        String[] colors = color == null ? new String[4]
            : new String[] {color.getLeft(), color.getTop(), color.getRight(), color.getBottom()};
        BorderStyleType[] styles = style == null ? new BorderStyleType[4]
            : new BorderStyleType[] {style.getLeft(), style.getTop(), style.getRight(), style.getBottom()};
        float[] widths = {width.getLeft(), width.getTop(), width.getRight(), width.getBottom()};
        // Stays true only if the top, right and bottom sides each equal the left in width, style
        // and colour; colours are compared null-safely. For example, widths 2, 2, 2, 3 make this
        // false.
        boolean uniform = true;
        for (int i = 1; i < 4; i++) {
            uniform &= widths[i] == widths[0] && styles[i] == styles[0]
                && (colors[i] == null ? colors[0] == null : colors[i].equals(colors[0]));
        }
        if (uniform) {
            // A shared width of zero or less draws nothing.
            if (widths[0] <= 0F) {
                return;
            }
            setPaint(widths[0], colors[0], styles[0]);
            RectF rect = new RectF(bounds);
            // Insetting by half the width keeps the whole stroke inside the bounds. For example,
            // width 4 on 0..100 puts the path at 2..98, and the stroke covers 0..100.
            rect.inset(widths[0] / 2F, widths[0] / 2F);
            Path path = new Path();
            float[] radii = getRadii(border, bounds, density);
            if (radii == null) {
                path.addRect(rect, Path.Direction.CW);
            } else {
                for (int i = 0; i < radii.length; i++) {
                    // Shrinking each radius by half the stroke width makes the stroke's outer edge
                    // follow the requested radius; the result is clamped at 0. For example, radius
                    // 10 with width 4 becomes 8.
                    radii[i] = Math.max(0F, radii[i] - widths[0] / 2F);
                }
                path.addRoundRect(rect, radii, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
            return;
        }
        // Sides differ, so radii are ignored and each side becomes a line across the full bounds,
        // offset inward by half its own width. Adjacent lines overlap at the corners, and the
        // later ones (top over left, right over top, bottom over both) paint on top.
        drawSide(canvas, widths[0], colors[0], styles[0], bounds.left + widths[0] / 2F, bounds.top,
            bounds.left + widths[0] / 2F, bounds.bottom);
        drawSide(canvas, widths[1], colors[1], styles[1], bounds.left, bounds.top + widths[1] / 2F,
            bounds.right, bounds.top + widths[1] / 2F);
        drawSide(canvas, widths[2], colors[2], styles[2], bounds.right - widths[2] / 2F, bounds.top,
            bounds.right - widths[2] / 2F, bounds.bottom);
        drawSide(canvas, widths[3], colors[3], styles[3], bounds.left, bounds.bottom - widths[3] / 2F,
            bounds.right, bounds.bottom - widths[3] / 2F);
    }

    private void drawSide(Canvas canvas, float width, String color, BorderStyleType style, float startX,
        float startY, float stopX, float stopY) {
        // A side with width zero or less is skipped; the other sides are still drawn.
        if (width <= 0F) {
            return;
        }
        setPaint(width, color, style);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private void setPaint(float width, String color, BorderStyleType style) {
        paint.setStrokeWidth(width);
        paint.setColor(ResourceUtils.getColor(color, Color.BLACK));
        // setColor reset the alpha to the colour's own value, so the drawable alpha is applied on
        // top. For example, an opaque colour at alpha 128 gives 128, and a colour with alpha 128
        // gives 128*128/255 = 64.
        paint.setAlpha(paint.getAlpha() * alpha / 255);
        // Dash lengths scale with the stroke: dashed uses 3w on and 3w off, dotted uses w on and w
        // off. Width 2 gives 6px dashes or 2px dots. The effect is cleared for any other style
        // because the paint is shared.
        if (style == BorderStyleType.DASHED) {
            paint.setPathEffect(new DashPathEffect(new float[] {3 * width, 3 * width}, 0));
        } else if (style == BorderStyleType.DOTTED) {
            paint.setPathEffect(new DashPathEffect(new float[] {width, width}, 0));
        } else {
            paint.setPathEffect(null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // The filter stays on the shared paint and so applies to every later stroke; no redraw is
        // requested here.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The interior stays transparent and the alpha may be partial.
        return PixelFormat.TRANSLUCENT;
    }
}
