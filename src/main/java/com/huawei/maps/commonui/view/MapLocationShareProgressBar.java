/*
 * Progress bar that recolors its indeterminate loading animation with a fixed color resource. Each
 * constructor stores the white color resource in colorRes, then resolves it to a color int and
 * applies it once, at construction.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.uikit.animations.drawable.HwSeekableGravitationalLoadingDrawable;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * 位置共享专用ProgressBar.
 */
public class MapLocationShareProgressBar extends HwProgressBar {
    /**
     * Only read by the constructors; changing it later does not recolor the drawable.
     */
    @ColorRes
    public int colorRes;

    public MapLocationShareProgressBar(@NonNull Context context) {
        super(context);
        colorRes = R.color.hos_color_white;
        setLoadingDrawableColor(colorRes);
    }

    @SuppressLint("ResourceAsColor")
    private void setLoadingDrawableColor(@ColorRes int colorRes) {
        int colorInt = DarkModelColorUtil.getColorInt(colorRes);
        Drawable drawable = getIndeterminateDrawable();
        // The color is applied only when the indeterminate drawable is the gravitational loading
        // type; any other drawable keeps its own color.
        if (drawable instanceof HwSeekableGravitationalLoadingDrawable) {
            ((HwSeekableGravitationalLoadingDrawable) drawable).setColor(colorInt);
        }
    }

    public MapLocationShareProgressBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        colorRes = R.color.hos_color_white;
        setLoadingDrawableColor(colorRes);
    }

    public MapLocationShareProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorRes = R.color.hos_color_white;
        setLoadingDrawableColor(colorRes);
    }
}
