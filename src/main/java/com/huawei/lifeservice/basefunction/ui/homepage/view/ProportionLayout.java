package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.log.Logger;

/**
 * A FrameLayout held to a width:height proportion, written as ConstraintLayout writes a dimension ratio
 * ("3:2"; "w,1:1" or "h,1:1" to say which side follows the other). Without a side, or with "h", the
 * height follows the measured width; with "w" the width follows the measured height. Without a valid
 * proportion it measures as a plain FrameLayout.
 */
public class ProportionLayout extends FrameLayout {
    private static final String TAG = "ProportionLayout";

    /**
     * Width over height; 0 when no proportion is set.
     */
    private float ratio;

    private boolean widthFollowsHeight;

    public ProportionLayout(Context context) {
        super(context);
    }

    public ProportionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the proportion, e.g. "45:79" (45 wide to 79 high) or "w,1:1".
     *
     * @param proportion the proportion; null, empty or malformed clears it
     */
    public void setProportion(String proportion) {
        float newRatio = 0;
        boolean newWidthFollowsHeight = false;
        if (proportion != null) {
            String value = proportion.trim();
            int comma = value.indexOf(',');
            if (comma > 0) {
                newWidthFollowsHeight = "w".equalsIgnoreCase(value.substring(0, comma).trim());
                value = value.substring(comma + 1).trim();
            }
            int colon = value.indexOf(':');
            try {
                if (colon > 0) {
                    float width = Float.parseFloat(value.substring(0, colon).trim());
                    float height = Float.parseFloat(value.substring(colon + 1).trim());
                    if (width > 0 && height > 0) {
                        newRatio = width / height;
                    }
                }
            } catch (NumberFormatException e) {
                Logger.warn(TAG, "setProportion: not a proportion: " + proportion);
            }
        }
        if (newRatio != ratio || newWidthFollowsHeight != widthFollowsHeight) {
            ratio = newRatio;
            widthFollowsHeight = newWidthFollowsHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (widthFollowsHeight) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = Math.round(height * ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width / ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
