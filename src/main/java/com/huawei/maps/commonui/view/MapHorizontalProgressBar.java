/*
 * A horizontal progress bar that turns flicker on at construction and has a setter to change it
 * later.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class MapHorizontalProgressBar extends HwProgressBar {
    public MapHorizontalProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public MapHorizontalProgressBar(@NonNull Context context, AttributeSet attrs) {
        // Without an explicit style, the framework's horizontal progress bar style is used.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MapHorizontalProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setFlickerEnable(true);
    }

    public void setFlickerEnableValue(Boolean enable) {
        this.setFlickerEnable(enable);
    }
}
