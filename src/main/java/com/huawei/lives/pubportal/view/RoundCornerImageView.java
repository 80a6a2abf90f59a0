/*
 * An ImageView that centre-crops its image and clips it to rounded corners or a circle through a
 * RoundCornerHelper. Every size change and every invalidate rebuilds the helper's clip path. Each
 * draw renders the image into an offscreen layer, which the helper then masks.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;

public class RoundCornerImageView extends ImageView {

    public RoundCornerHelper helper;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        this.helper = new RoundCornerHelper();
        this.helper.readAttributes(context, attrs);
    }

    @Override
    public void invalidate() {
        // helper is still null while the ImageView constructor runs, because the field is assigned
        // only afterwards, so any invalidate reached then skips the path update.
        if (helper != null) {
            helper.updateClipPath(this);
        }
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layer spans helper.viewBounds, so the helper's transfer modes act only on this
        // image, and restore then composites the masked result.
        canvas.saveLayer(helper.viewBounds, null, 31);
        super.onDraw(canvas);
        helper.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.setSize(this, w, h);
    }

    /**
     * Sets both the x and y radius of one corner, then invalidate rebuilds the clip path.
     */
    public void setTopLeftRadius(int radius) {
        this.helper.cornerRadii[1] = radius;
        this.helper.cornerRadii[0] = radius;
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        this.helper.cornerRadii[3] = radius;
        this.helper.cornerRadii[2] = radius;
        invalidate();
    }

    public void setBottomLeftRadius(int radius) {
        this.helper.cornerRadii[7] = radius;
        this.helper.cornerRadii[6] = radius;
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        this.helper.cornerRadii[5] = radius;
        this.helper.cornerRadii[4] = radius;
        invalidate();
    }

    /**
     * Sets all four corners, both x and y radii, to one value.
     */
    public void setRadius(int radius) {
        Arrays.fill(this.helper.cornerRadii, radius);
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        this.helper.roundAsCircle = roundAsCircle;
        invalidate();
    }
}
