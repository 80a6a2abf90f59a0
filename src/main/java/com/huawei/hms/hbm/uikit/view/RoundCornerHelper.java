/*
 * Computes and applies a rounded-rectangle or circle mask for an image view. The owning view sets
 * the layer size through onSizeChanged, which rebuilds the mask path from the padded area and the
 * corner radii. The view then calls onClipDraw after drawing its content into a saved layer, so
 * pixels outside the mask are removed. radii, mRoundAsCircle and mLayer are public so the view can
 * change them and then call refreshRegion.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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

import com.huawei.hms.hbm.uikit.R;

/**
 * Help for {@link RoundCornerImageView} implements effect of round corner.
 */
class RoundCornerHelper {
    /**
     * Four x/y radius pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public float[] radii = new float[8];

    public boolean mRoundAsCircle = false;

    public RectF mLayer = new RectF();

    private Paint mPaint;

    private RectF mAreas;

    private Region mClip;

    private Path mPath;

    private Path mClipPath = new Path();

    private Region mAreaRegion = new Region();

    private final PorterDuffXfermode mXfermodeIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private final PorterDuffXfermode mXfermodeOut = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public RoundCornerHelper() {
        mPaint = new Paint();
        mAreas = new RectF();
        mClip = new Region();
        mPath = new Path();
    }

    /**
     * Each per-corner attribute falls back to corner_radius, which itself defaults to 0. For
     * example, corner_radius 8px with left_top_corner_radius 16px gives 16 in radii[0] and
     * radii[1] and 8 elsewhere.
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        mRoundAsCircle = a.getBoolean(R.styleable.RoundCornerImageView_round_as_circle, false);
        int radius = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_corner_radius, 0);
        int topLeftRadius = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_left_top_corner_radius, radius);
        int topRightRadius = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_right_top_corner_radius, radius);
        int bottomLeftRadius = a
                .getDimensionPixelSize(R.styleable.RoundCornerImageView_left_bottom_corner_radius, radius);
        int bottomRightRadius = a
                .getDimensionPixelSize(R.styleable.RoundCornerImageView_right_bottom_corner_radius, radius);

        a.recycle();
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
    }

    /**
     * clip.
     *
     * @param canvas canvas for draw area.
     */
    public void onClipDraw(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        Path clipPath;
        // Up to API 27 the mask shape is painted with DST_IN, keeping layer pixels only inside it.
        // Later versions paint the layer rectangle minus the shape with DST_OUT, erasing pixels
        // outside it. Either way the content stays visible only within the shape.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mPaint.setXfermode(mXfermodeIn);
            clipPath = mClipPath;
        } else {
            mPaint.setXfermode(mXfermodeOut);
            mPath.reset();
            mPath.addRect(0, 0, (int) mLayer.width(), (int) mLayer.height(), Path.Direction.CW);
            mPath.op(mClipPath, Path.Op.DIFFERENCE);
            clipPath = mPath;
        }
        canvas.drawPath(clipPath, mPaint);
    }

    /**
     * calculate the layer size refresh region.
     *
     * @param view the view who show the area.
     * @param w new width.
     * @param h new height.
     */
    public void onSizeChanged(View view, int w, int h) {
        mLayer.set(0, 0, w, h);
        refreshRegion(view);
    }

    /**
     * The mask covers the view minus its padding. It must be rebuilt whenever padding, radii or
     * the circle flag change, which is why the image view calls this from invalidate.
     */
    public void refreshRegion(View view) {
        float w = mLayer.width();
        float h = mLayer.height();

        mAreas.setEmpty();
        mAreas.left = view.getPaddingLeft();
        mAreas.top = view.getPaddingTop();
        mAreas.right = w - view.getPaddingRight();
        mAreas.bottom = h - view.getPaddingBottom();
        mClipPath.reset();
        if (mRoundAsCircle) {
            // The circle radius is half the shorter padded side, centered on the full layer. A
            // 100x80 view with no padding gives r = 40 at (50, 40).
            float r = Math.min(mAreas.width(), mAreas.height()) / 2;
            float centerY = h / 2;
            PointF pointF = new PointF(w / 2, centerY);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                mClipPath.addCircle(pointF.x, pointF.y, r, Path.Direction.CW);
                // Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 draws the path with the DST_IN XferMode
                mClipPath.moveTo(0, 0);
                mClipPath.moveTo(w, h);
            } else {
                // Subtracting r here and adding it back below leaves the center at centerY; with h
                // = 80 and r = 40 the circle is centered at y 40.
                float circleCenterY = centerY - r;
                mClipPath.moveTo(mAreas.left, circleCenterY);
                mClipPath.addCircle(pointF.x, circleCenterY + r, r, Path.Direction.CW);
            }
        } else {
            mClipPath.addRoundRect(mAreas, radii, Path.Direction.CW);
        }
        // mAreaRegion holds the mask path limited to the integer-truncated padded area.
        mClip.setEmpty();
        mClip.set((int) mAreas.left, (int) mAreas.top, (int) mAreas.right, (int) mAreas.bottom);
        mAreaRegion.setPath(mClipPath, mClip);
    }
}
