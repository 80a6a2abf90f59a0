/*
 * A divider view whose height, when it is inflated with attributes, is forced at measure time to
 * one of three dimension attributes chosen by the current font scale. HUGE1, HUGE2 and HUGE3 pick
 * attribute indexes 0, 1 and 2. Any other scale, a zero attribute, or construction without
 * attributes leaves normal measurement in place.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;

/**
 * 根据系统字号自适应的分隔线
 *
 */
public class SuitableDivider extends View {
    private static final String TAG = "SuitableDivider";

    /**
     * Zero means no override.
     */
    private int mSuitableHeight = 0;

    public SuitableDivider(@NonNull Context context) {
        this(context, null);
    }

    public SuitableDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitableDivider(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        suitedConfig(context, attrs, defStyleAttr);
    }

    /**
     * The font scale is read once, during construction, so a later scale change is not picked up
     * by this instance.
     */
    private void setSuitableHeight(Context context, int height, int huge2, int huge3) {
        FontScale curFontScale = FontScaleHelper.getCurrentFontScale(context);
        Logger.debugObject(TAG, "curFontScale " + curFontScale);

        switch (curFontScale) {
            case HUGE1:
                mSuitableHeight = height;
                break;
            case HUGE2:
                mSuitableHeight = huge2;
                break;
            case HUGE3:
                mSuitableHeight = huge3;
                break;
            default:
                break;
        }
    }

    private void suitedConfig(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.huawei.lives.R.styleable.SuitableDivider,
                    defStyleAttr, 0);

            // Indexes 0, 1 and 2 follow the attribute order in the SuitableDivider styleable, and
            // each defaults to 0 when absent.
            setSuitableHeight(context, ta.getDimensionPixelSize(0, 0), ta.getDimensionPixelSize(
                    1, 0),
                    ta.getDimensionPixelSize(2, 0));

            // The TypedArray goes back to the pool once all three values are read.
            ta.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive height overrides the spec; EXACTLY forces that height whatever the
        // parent offered, and the width spec is passed through unchanged.
        if (mSuitableHeight > 0) {
            Logger.debugObject(TAG, "mSuitableHeight " + mSuitableHeight);
            heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(mSuitableHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
