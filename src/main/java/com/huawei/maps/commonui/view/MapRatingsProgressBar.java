/*
 * Recolors a rating progress bar whose progress drawable is a three-layer LayerDrawable. The
 * background layer gets a solid normal color and both progress layers are tinted with the star
 * color, each resolved for light or dark mode. The mode is read once after construction and cached
 * in isDarkMode. Configuration changes and becoming visible compare it with the current mode and
 * re-tint only when it has flipped.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * ratings progress bar for hwprogressbar
 */
public class MapRatingsProgressBar extends HwProgressBar {
    public boolean isDarkMode;

    /**
     * Resource ids rather than colors are kept so each re-tint can resolve them for the current
     * mode.
     */
    @ColorRes
    public int starColorRes = R.color.hos_rating_star;

    @ColorRes
    public int normalColorRes = R.color.hos_rating_progress_normal;

    public MapRatingsProgressBar(@NonNull Context context) {
        super(context);
        initDarkModeState();
    }

    public MapRatingsProgressBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initDarkModeState();
    }

    public MapRatingsProgressBar(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDarkModeState();
    }

    /**
     * Resolves a color resource to its dark-mode variant or its plain color, depending on the
     * cached flag.
     */
    public final int getThemeColor(@ColorRes int colorId) {
        return isDarkMode ? DarkModelColorUtil.getDarkColor(colorId) : DarkModelColorUtil.getColorInt(colorId);
    }

    /**
     * Called after super, so the progress drawable from the XML attributes already exists to be
     * tinted.
     */
    public final void initDarkModeState() {
        isDarkMode = UIModeUtil.isDarkMode();
        applyProgressTint();
    }

    public final void applyProgressTint() {
        Drawable drawable = this.getProgressDrawable();
        // Any other drawable type, or a layer list with a layer count other than three, is left
        // untouched.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable progressDrawable = (LayerDrawable) drawable;
            if (progressDrawable.getNumberOfLayers() == 3) {
                Drawable background = progressDrawable.getDrawable(0);
                Drawable proDrawable = progressDrawable.getDrawable(1);
                Drawable proDrawableSecond = progressDrawable.getDrawable(2);
                // mutate() gives each layer its own state, so the color change doesn't spread to
                // other drawables loaded from the same resource.
                background = DrawableCompat.wrap(background).mutate();
                proDrawable = DrawableCompat.wrap(proDrawable).mutate();
                proDrawableSecond = DrawableCompat.wrap(proDrawableSecond).mutate();

                // The background is filled while the two ScaleDrawable progress layers are tinted;
                // auto-mirroring flips them in right-to-left layouts.
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setAutoMirrored(true);
                    ((GradientDrawable) background).setColor(getThemeColor(normalColorRes));
                }
                if (proDrawable instanceof ScaleDrawable) {
                    ((ScaleDrawable) proDrawable).setAutoMirrored(true);
                    ((ScaleDrawable) proDrawable).setTint(getThemeColor(starColorRes));
                }
                if (proDrawableSecond instanceof ScaleDrawable) {
                    ((ScaleDrawable) proDrawableSecond).setAutoMirrored(true);
                    ((ScaleDrawable) proDrawableSecond).setTint(getThemeColor(starColorRes));
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isDarkMode != UIModeUtil.isDarkMode()) {
            isDarkMode = UIModeUtil.isDarkMode();
            applyProgressTint();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding never re-tints; a mode change made while hidden is picked up when the bar is
        // shown again.
        if (visibility != View.VISIBLE) {
            return;
        }
        if (isDarkMode != UIModeUtil.isDarkMode()) {
            isDarkMode = UIModeUtil.isDarkMode();
            applyProgressTint();
        }
    }


}
