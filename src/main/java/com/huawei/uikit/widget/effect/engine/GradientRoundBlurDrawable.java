/*
 * Paints a left-to-right gradient-filled circle into an offscreen bitmap whenever the bounds
 * change, then blurs it into a second bitmap through ImageFuzzyProcessorUtils. On draw, the
 * blurred image is painted first, and a circle is then cleared out of it with DST_OUT, leaving a
 * soft coloured halo. onBoundsChange has to run before draw, because only it assigns
 * blurredBitmap. Both bitmaps are reused until the bounds outgrow them.
 */
package com.huawei.uikit.widget.effect.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * GradientRoundBlurDrawable, draw the gradient circle source image and draw the target image by handover mode.
 */
public class GradientRoundBlurDrawable extends Drawable {
    private Paint paint;

    private Bitmap blurredBitmap;

    private Bitmap sourceBitmap;

    private Context context;

    private int[] gradientColors;

    private float[] gradientPositions;

    private int inset;

    private int offset;

    /**
     * The gradient colors and positions fill the circle; inset widens it and offset shifts the cut-out circle up.
     */
    public GradientRoundBlurDrawable(Context context, int[] gradientColors, float[] gradientPositions, int inset,
            int offset) {
        this.context = context;
        this.gradientColors = gradientColors;
        this.gradientPositions = gradientPositions;
        this.inset = inset;
        this.offset = offset;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawBitmap(blurredBitmap, 0, 0, paint);

        Paint tempPaint = new Paint();
        tempPaint.setColor(Color.WHITE);
        tempPaint.setAntiAlias(true);
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The cut-out is raised and shrunk by offset: with a 200-pixel-wide bounds and offset 10,
        // the centre moves up 10 pixels and the radius becomes 90.
        canvas.drawCircle(getBounds().centerX(), getBounds().centerY() - offset,
                (getBounds().width() >> 1) - offset, tempPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect tempRect = new Rect(bounds);
        // Shrinking by 25 matches the blur radius of 25, so the blur can spread without hitting
        // the bitmap edges; a larger inset widens the circle. With a 200-pixel bounds and inset 5,
        // tempRect is 160 wide and the radius is 80.
        tempRect.inset(25 - inset, 25 - inset);
        if (sourceBitmap == null || sourceBitmap.getWidth() < bounds.width()
                || sourceBitmap.getHeight() < bounds.height()) {
            int boundsWidth = bounds.width();
            int boundsHeight = bounds.height();
            sourceBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
            blurredBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
        }
        // Both end points share bounds.top, so the colours change only horizontally across the
        // full bounds width.
        Shader shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, gradientColors,
                gradientPositions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Canvas sourceCanvas = new Canvas(sourceBitmap);
        // The bitmap may be reused, so pixels from an earlier bounds must be cleared before
        // redrawing.
        sourceCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        sourceCanvas.drawCircle(tempRect.centerX(), tempRect.centerY(), (tempRect.width() >> 1), paint);
        // Fall back to the unblurred image when blurring fails
        if (!ImageFuzzyProcessorUtils.blurImage(context, sourceBitmap, 25, blurredBitmap)) {
            blurredBitmap = sourceBitmap;
        }
    }
}
