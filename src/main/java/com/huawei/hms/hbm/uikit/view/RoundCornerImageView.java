/*
 * ImageView that crops its content to rounded corners or a circle using RoundCornerHelper. Each
 * draw renders the image into an offscreen layer and then masks it. Every radius or shape setter
 * writes into the helper and calls invalidate, which rebuilds the mask before redrawing.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * An {@link ImageView} which with round corner.
 */
public class RoundCornerImageView extends ImageView {
    public RoundCornerHelper mRoundCornerHelper;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        mRoundCornerHelper = new RoundCornerHelper();
        mRoundCornerHelper.initAttrs(context, attrs);
    }

    @Override
    public void invalidate() {
        // invalidate can be reached during the ImageView constructor, before the helper field is
        // assigned.
        if (mRoundCornerHelper != null) {
            mRoundCornerHelper.refreshRegion(this);
        }
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The mask must be drawn after the image and inside the saved layer, so its transfer mode
        // affects only this view's pixels. restore then composites the masked layer.
        canvas.saveLayer(mRoundCornerHelper.mLayer, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        mRoundCornerHelper.onClipDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundCornerHelper.onSizeChanged(this, w, h);
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        mRoundCornerHelper.radii[6] = mRoundCornerHelper.radii[7] = bottomLeftRadius;
        invalidate();
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        mRoundCornerHelper.radii[4] = mRoundCornerHelper.radii[5] = bottomRightRadius;
        invalidate();
    }

    /**
     * Sets all four corners, both x and y, to the same radius.
     */
    public void setRadius(int radius) {
        Arrays.fill(mRoundCornerHelper.radii, radius);
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mRoundCornerHelper.mRoundAsCircle = roundAsCircle;
        invalidate();
    }

    public void setTopLeftRadius(int topLeftRadius) {
        mRoundCornerHelper.radii[0] = mRoundCornerHelper.radii[1] = topLeftRadius;
        invalidate();
    }

    public void setTopRightRadius(int topRightRadius) {
        mRoundCornerHelper.radii[2] = mRoundCornerHelper.radii[3] = topRightRadius;
        invalidate();
    }
}
