/*
 * Stand-in for com.huawei.uikit.animations.drawable.HwSeekableGravitationalLoadingDrawable of Huawei's UI
 * kit (the seekable rotating-dots loading animation), which no registry serves: like
 * HwGravitationalLoadingDrawable it draws nothing; it keeps the color it is given.
 */
package com.huawei.uikit.animations.drawable;

public class HwSeekableGravitationalLoadingDrawable extends HwGravitationalLoadingDrawable {
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
