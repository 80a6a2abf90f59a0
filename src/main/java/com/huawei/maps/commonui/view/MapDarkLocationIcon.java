/*
 * A Lottie view for a location button. It shows either a tinted location icon with a light or dark
 * animation, or an error icon, depending on locationEnabled and the cached system dark mode.
 * updateIcon makes this choice. It runs at construction, and again whenever a configuration change
 * or becoming visible finds that the system mode differs from darkMode.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * 定位按钮
 */
public class MapDarkLocationIcon extends LottieAnimationView {
    public boolean darkMode;

    /**
     * Starts false, so a new view shows the error icon; changing it has no visible effect until
     * updateIcon runs.
     */
    public boolean locationEnabled = false;
    public int locationIconRes = R.drawable.hos_ic_location;
    public int errorIconRes = R.drawable.hos_ic_location_error;
    public int darkErrorIconRes = R.drawable.hos_ic_location_error_dark;

    public MapDarkLocationIcon(@NonNull Context context) {
        this(context, null);
    }

    public MapDarkLocationIcon(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapDarkLocationIcon(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDarkMode(context, attrs);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateIcon();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (darkMode != UIModeUtil.isDarkMode()) {
                darkMode = UIModeUtil.isDarkMode();
                updateIcon();
            }
        }
    }

    @SuppressLint("CustomViewStyleable")
    public final void initDarkMode(Context context, AttributeSet attrs) {
        // Only the system mode is read here; the context and attributes are not.
        this.darkMode = UIModeUtil.isDarkMode();
        updateIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes every touch event to the base class without handling any itself.
        return super.onTouchEvent(event);
    }

    public final void updateIcon() {
        if (locationEnabled) {
            // The icon is set first, so tintIcon recolours the drawable that getDrawable now
            // returns.
            this.setImageDrawable(CommonUtil.getDrawable(this.locationIconRes));
            tintIcon(this.getDrawable(), R.color.hos_icon_color_primary);
            // Only the animation file is chosen here; nothing in this method starts it.
            this.setAnimation(darkMode ? "main_location_anim_dark.json" : "main_location_anim_light.json");
        } else {
            // The error icons come as separate light and dark files, so this branch applies no
            // tint.
            this.setImageDrawable(CommonUtil.getDrawable(darkMode ? this.darkErrorIconRes : this.errorIconRes));
            this.clearAnimation();
        }
    }

    public final void tintIcon(Drawable src, int colorId) {
        if (src == null) {
            return;
        }
        Drawable backgroundDrawable = DrawableCompat.wrap(src).mutate();
        // A zero id means there is no colour to apply, so the drawable is left untinted.
        if (colorId == 0) {
            return;
        }
        int dstColor = darkMode ? DarkModelColorUtil.getDarkColor(colorId)
                : DarkModelColorUtil.getColorInt(colorId);
        // Solid and gradient drawables take the colour directly; other types, such as vector
        // icons, are tinted.
        if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(dstColor);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(dstColor);
        } else {
            DrawableCompat.setTint(backgroundDrawable, dstColor);
        }
    }
}
