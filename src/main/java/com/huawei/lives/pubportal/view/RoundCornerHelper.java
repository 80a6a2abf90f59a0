/*
 * Clips a view's drawing to rounded corners or to a circle. readAttributes fills the eight corner
 * radii and the circle flag from RoundCornerImageView attributes. setSize records the view size
 * and calls updateClipPath, which builds clipPath inside the padding. draw then masks whatever was
 * drawn in the current layer using that path. It needs a saved layer drawn beforehand, as
 * RoundCornerImageView.onDraw provides, and at least one setSize call.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.lives.R;

class RoundCornerHelper {

    /**
     * DST_IN keeps destination pixels only where the source paints, while DST_OUT erases
     * destination pixels where the source paints.
     */
    public final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public final PorterDuffXfermode dstOutXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public Paint paint;

    public RectF viewBounds;

    public Path clipPath;

    /**
     * Holds eight values in Path.addRoundRect order: an x and a y radius for top-left, top-right,
     * bottom-right and bottom-left.
     */
    public float[] cornerRadii;

    public boolean roundAsCircle;

    public Region clipRegion;

    public RectF contentBounds;

    public Region contentRegion;

    public Path outlinePath;

    public RoundCornerHelper() {
        this.cornerRadii = new float[8];
        this.roundAsCircle = false;
        this.viewBounds = new RectF();
        this.clipPath = new Path();
        this.clipRegion = new Region();
        this.paint = new Paint();
        this.contentBounds = new RectF();
        this.contentRegion = new Region();
        this.outlinePath = new Path();
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageView);
        this.roundAsCircle =
                typedArray.getBoolean(6, false);
        // Each corner falls back to the common radius when its own attribute is absent. With a
        // radius of 12 and only top-left set to 4, the corners become 4, 12, 12, 12.
        int radius = typedArray.getDimensionPixelSize(1, 0);
        int topLeftRadius = typedArray.getDimensionPixelSize(3, radius);
        int topRightRadius = typedArray.getDimensionPixelSize(5, radius);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(2, radius);
        int bottomRightRadius = typedArray.getDimensionPixelSize(4, radius);
        typedArray.recycle();
        // Each corner uses one value for both its x and its y radius.
        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = cornerRadii[0];
        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = cornerRadii[2];
        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = cornerRadii[4];
        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = cornerRadii[6];
        // -1 is opaque white, and only the paint's alpha affects the DST_IN and DST_OUT results in
        // draw.
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
        // Up to Android 8.1 the clip path itself is painted with DST_IN, which keeps layer pixels
        // inside the shape and clears everything else.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            this.paint.setXfermode(this.dstInXfermode);
            canvas.drawPath(this.clipPath, this.paint);
            return;
        }
        // On later versions, the view rectangle minus the clip path is painted with DST_OUT, which
        // erases only the pixels outside the shape.
        this.paint.setXfermode(this.dstOutXfermode);
        outlinePath.reset();
        outlinePath.addRect(0.0f, 0.0f, (int) viewBounds.width(), (int) viewBounds.height(),
                Path.Direction.CW);
        outlinePath.op(clipPath, Path.Op.DIFFERENCE);
        canvas.drawPath(outlinePath, this.paint);
    }

    public void setSize(View view, int width, int height) {
        this.viewBounds.set(0.0f, 0.0f, width, height);
        updateClipPath(view);
    }

    public void updateClipPath(View view) {
        float width = viewBounds.width();
        float height = viewBounds.height();
        contentBounds.setEmpty();
        // contentBounds is the view rectangle minus padding, so the rounding applies to the padded
        // content area.
        contentBounds.left = view.getPaddingLeft();
        contentBounds.top = view.getPaddingTop();
        contentBounds.right = width - view.getPaddingRight();
        contentBounds.bottom = height - view.getPaddingBottom();
        clipPath.reset();
        if (roundAsCircle) {
            // The circle fits the smaller content side but is centred on the whole view. Example:
            // a 100x80 view with 10 px padding has 80x60 content, so radius 30 and centre (50,
            // 40).
            float radius = Math.min(this.contentBounds.width(), this.contentBounds.height()) / 2.0f;
            float centerY = height / 2.0f;
            PointF center = new PointF(width / 2.0f, centerY);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                clipPath.moveTo(0.0f, 0.0f);
                clipPath.moveTo(width, height);
            } else {
                float circleTop = centerY - radius;
                clipPath.moveTo(this.contentBounds.left, circleTop);
                clipPath.addCircle(center.x, circleTop + radius, radius, Path.Direction.CW);
            }
        } else {
            // Without the circle flag the shape is a rounded rectangle over contentBounds using
            // the per-corner radii.
            clipPath.addRoundRect(this.contentBounds, cornerRadii, Path.Direction.CW);
        }
        this.contentRegion.setEmpty();
        this.contentRegion.set((int) contentBounds.left, (int) contentBounds.top,
                (int) contentBounds.right, (int) contentBounds.bottom);
        // clipRegion holds the path's area, limited to the content rectangle.
        clipRegion.setPath(clipPath, contentRegion);
    }
}
