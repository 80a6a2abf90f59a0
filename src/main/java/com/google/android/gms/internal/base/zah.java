/*
 * A Drawable that draws nothing and exists as one static instance. getConstantState returns the
 * static zag, and zag's newDrawable returns this same instance, so copying through constant state
 * never makes a new object.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class zah extends Drawable{
    public static final zah a = new zah();
    public static final zag b = new zag(null);

    public zah() {
    }

    // 返回单例对象
    public static zah a() {
        return a;
    }

    /**
     * Draws nothing, so canvas and bounds are ignored.
     */
    @Override
    public final void draw(Canvas canvas) {
    }

    // 返回 Drawable.ConstantState 对象
    @Override
    public final Drawable.ConstantState getConstantState() {
        return b;
    }
    // 完全透明
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
    // 不支持透明度，空实现
    @Override
    public final void setAlpha(int alpha) {
    }
    // 不支持颜色过滤器，空实现
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
