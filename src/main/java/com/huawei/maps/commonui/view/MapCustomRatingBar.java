/*
 * Rating bar that tints the three layers of its progress drawable for light or dark mode. It uses
 * two colour resources: a normal colour for the background and secondary layers, and an active
 * colour for the filled layer. They come from colorControlNormal and colorControlActivated in the
 * app namespace, or fall back to hos_rating_star_normal and hos_rating_star. resolveColor turns a
 * resource into its dark or normal colour by the darkMode flag, which is refreshed on
 * configuration changes and on becoming visible, with a retint only when it flips. The
 * one-argument constructor skips init, so such a bar is not tinted until the mode changes.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwratingbar.widget.HwRatingBar;

public class MapCustomRatingBar extends HwRatingBar {
    @ColorRes
    public int starColorRes = R.color.hos_rating_star;

    @ColorRes
    public int starNormalColorRes = R.color.hos_rating_star_normal;

    public boolean darkMode;

    /**
     * Set on every press; cleared only when the release lands more than 10 pixels sideways from
     * the press point, so it stays true after a plain tap.
     */
    public boolean touchDown;

    /**
     * X coordinate, in view pixels, of the last ACTION_DOWN.
     */
    public float touchDownX;

    public MapCustomRatingBar(@NonNull Context context) {
        super(context);
    }

    public MapCustomRatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MapCustomRatingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // The typed array only reports which colours the layout sets; the ids themselves are read
        // from the raw attributes so they stay resource ids that resolveColor can use.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MapCustomRatingBar);
        starColorRes = typedArray.hasValue(R.styleable.MapCustomRatingBar_colorControlActivated)
            ? DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto", "colorControlActivated")
            : R.color.hos_rating_star;
        starNormalColorRes = typedArray.hasValue(R.styleable.MapCustomRatingBar_colorControlNormal)
            ? DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto", "colorControlNormal")
            : R.color.hos_rating_star_normal;
        typedArray.recycle();
        darkMode = UIModeUtil.isDarkMode();
        updateProgressDrawableTint();
    }

    public final void updateProgressDrawableTint() {
        Drawable pd = getProgressDrawable();
        // Only a layer drawable with exactly three layers is tinted, taken by position as
        // background, secondary and primary; any other progress drawable is left untouched.
        if (pd instanceof LayerDrawable && ((LayerDrawable) pd).getNumberOfLayers() == 3) {
            LayerDrawable layerDrawable = (LayerDrawable) pd;
            Drawable colorBg = layerDrawable.getDrawable(0);
            Drawable secondaryColor = layerDrawable.getDrawable(1);
            Drawable primaryColor = layerDrawable.getDrawable(2);
            int colorNormal = resolveColor(starNormalColorRes);
            int colorActive = resolveColor(starColorRes);
            if (colorBg instanceof BitmapDrawable) {
                // mutate() keeps the tint on this bar's own drawable state instead of the state
                // shared with other drawables loaded from the same resource.
                Drawable drawable = DrawableCompat.wrap(colorBg).mutate();
                ((BitmapDrawable) drawable).setTint(colorNormal);
            }
            if (secondaryColor instanceof ClipDrawable) {
                Drawable drawable = DrawableCompat.wrap(secondaryColor).mutate();
                ((ClipDrawable) drawable).setTint(colorNormal);
            }
            // Only the primary layer gets the active colour; the other two share the normal
            // colour.
            if (primaryColor instanceof ClipDrawable) {
                Drawable drawable = DrawableCompat.wrap(primaryColor).mutate();
                ((ClipDrawable) drawable).setTint(colorActive);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateProgressDrawableTint();
        }
    }

    /**
     * Returns the dark colour for the resource in dark mode and the plain colour otherwise.
     */
    public final int resolveColor(@ColorRes int colorRes) {
        return darkMode ? DarkModelColorUtil.getDarkColor(colorRes) : DarkModelColorUtil.getColorInt(colorRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDown = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - touchDownX) > 10) {
            touchDown = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hidden bars are not retinted; the check waits until they are visible again.
        if (visibility != VISIBLE) {
            return;
        }
        boolean newMode = UIModeUtil.isDarkMode();
        if (darkMode != newMode) {
            darkMode = newMode;
            updateProgressDrawableTint();
        }
    }
}
