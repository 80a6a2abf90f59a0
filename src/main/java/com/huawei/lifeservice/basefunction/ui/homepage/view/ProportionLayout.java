package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.log.Logger;

/**
 * 按宽高比例布局：高度 = 宽度 × 高 / 宽，比例写作 "宽:高"（如 "45:79"）
 */
public class ProportionLayout extends FrameLayout {
    private static final String TAG = "ProportionLayout";

    /**
     * Width part of the proportion; 0 means none is set and the layout measures as a FrameLayout.
     */
    private float widthPart;

    private float heightPart;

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
     * 设置宽高比例
     *
     * @param proportion "宽:高"，格式不对时取消比例
     */
    public void setProportion(String proportion) {
        widthPart = 0;
        heightPart = 0;
        if (proportion != null) {
            String[] parts = proportion.split(":");
            if (parts.length == 2) {
                try {
                    widthPart = Float.parseFloat(parts[0].trim());
                    heightPart = Float.parseFloat(parts[1].trim());
                } catch (NumberFormatException e) {
                    Logger.warn(TAG, "proportion is not a number");
                    widthPart = 0;
                }
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthPart <= 0 || heightPart <= 0 || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = (int) (width * heightPart / widthPart);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
