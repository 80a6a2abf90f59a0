/*
 * Bubble layout subclass whose only addition, getInvalidWidth, derives a width from the inherited
 * bubble radius as 2r(2 − √2).
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwbubblelayout.widget.HwBubbleLayout;

/**
 * bubble layout
 *
 */
public class EmuiBubbleLayout extends HwBubbleLayout {

    public EmuiBubbleLayout(@NonNull Context context) {
        super(context);
    }

    public EmuiBubbleLayout(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EmuiBubbleLayout(@NonNull Context context, AttributeSet attributeSet, int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
    }

    /**
     * 获取圆角失效的宽度.
     *
     * @return 圆角失效的宽度
     */
    public double getInvalidWidth() {
        // For a radius of 10 this gives 20 × (2 − 1.4142) ≈ 11.72; a radius of 0 gives 0.
        return getBubbleRadius() * 2 * (2 - Math.sqrt(2));
    }
}
