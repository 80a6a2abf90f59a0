/*
 * A RelativeLayout that clips its children to a rectangle whose four corners can each have their
 * own radius. The constructor reads four corner dimensions from R.styleable.RadiusCardView and
 * stores them through setRadius. dispatchDraw then clips every child draw to that rounded
 * rectangle.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;

public class RadiusCardView extends RelativeLayout {
    private static final String TAG = RadiusCardView.class.getSimpleName();

    /**
     * Holds eight values, an x and a y radius per corner, in top-left, top-right, bottom-right,
     * bottom-left order as Path.addRoundRect expects. All zeros means square corners.
     */
    private final float[] radiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);

        // A missing attribute defaults to 0, which leaves that corner square.
        float topLeftRadius = typedArray.getDimension(2, 0);
        float topRightRadius = typedArray.getDimension(3, 0);
        float bottomRightRadius = typedArray.getDimension(1, 0);
        float bottomLeftRadius = typedArray.getDimension(0, 0);
        setRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);

        Logger.info(TAG, "topLeftRadius:" + topLeftRadius + ",topRightRadius:" + topRightRadius);
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so it follows resizes. Only
        // what super draws as children is clipped, not this view's own background.
        Path clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radiusArray, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    /**
     * Set the card radius.
     *
     * @param topLeftRadius     topLeftRadius
     * @param topRightRadius    topRightRadius
     * @param bottomRightRadius bottomRightRadius
     * @param bottomLeftRadius  bottomLeftRadius
     */
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner's radius is used for both x and y, giving circular arcs. For example,
        // setRadius(16, 16, 0, 0) yields {16,16,16,16,0,0,0,0} and rounds only the top corners;
        // invalidate makes the next dispatchDraw use the new values.
        radiusArray[0] = topLeftRadius;
        radiusArray[1] = topLeftRadius;

        radiusArray[2] = topRightRadius;
        radiusArray[3] = topRightRadius;

        radiusArray[4] = bottomRightRadius;
        radiusArray[5] = bottomRightRadius;

        radiusArray[6] = bottomLeftRadius;
        radiusArray[7] = bottomLeftRadius;

        invalidate();
    }
}
