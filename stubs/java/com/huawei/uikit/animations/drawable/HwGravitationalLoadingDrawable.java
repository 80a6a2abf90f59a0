/*
 * Stand-in for com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable of Huawei's UI kit
 * (the rotating-dots loading animation), which no registry serves: draws nothing, and start/stop only
 * track whether it runs.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class HwGravitationalLoadingDrawable extends Drawable implements Animatable {
    private boolean running;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
