package com.huawei.hag.abilitykit.proguard;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * RoundRectOutlineProvider 圆角边界
 *
 */
public class RoundRectOutlineProvider extends ViewOutlineProvider {
    /**
     * view 宽
     */
    public final int width;

    /**
     * view 高
     */
    public final int height;

    /**
     * 圆角半径
     */
    public final int cornerRadius;

    /**
     * RoundRectOutlineProvider
     *
     * @param width 宽
     * @param height 高
     * @param cornerRadius 半径
     */
    public RoundRectOutlineProvider(int width, int height, int cornerRadius) {
        // The size is fixed at construction. The outline does not follow the view's current size
        // if it changes later.
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    /**
     * getOutline
     *
     * @param view view
     * @param outline 边界
     */
    @Override
    public void getOutline(View view, Outline outline) {
        // The corner radius is in the same units as width and height.
        outline.setRoundRect(0, 0, width, height, cornerRadius);
    }
}
