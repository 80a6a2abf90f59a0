/*
 * Loading indicator that tints its indeterminate drawable with a colour resource, using the dark
 * colour in dark mode. The resource defaults to black and is replaced by the custom tintLightColor
 * attribute when the layout sets it. applyStyleAttributes records the mode, picks the resource and
 * applies the tint. On configuration changes and when the view becomes visible, the stored mode is
 * compared with UIModeUtil and the tint is reapplied only when it differs. The one-argument
 * constructor skips this setup, so a bar made in code keeps its stock colour and alpha until a
 * mode change calls setLoadingDrawableColor.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.animations.drawable.HwSeekableGravitationalLoadingDrawable;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public class MapCustomProgressBar extends HwProgressBar {
    /**
     * Light colour resource; replaced by tintLightColor when the layout supplies it.
     */
    @ColorRes
    public int lightColorRes = R.color.hos_color_black;

    public boolean darkMode;

    public MapCustomProgressBar(@NonNull Context context) {
        super(context);
    }

    public MapCustomProgressBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(attrs);
    }

    public MapCustomProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttributes(attrs);
    }

    /**
     * set LoadingDrawableColor.
     */
    private void setLoadingDrawableColor(@ColorRes int lightColorRes) {
        // Each tint pass also sets the whole view's alpha to 0.6.
        setAlpha(0.6f);
        int tintColor = darkMode ? DarkModelColorUtil.getDarkColor(lightColorRes) : DarkModelColorUtil.getColorInt(lightColorRes);
        Drawable drawable = getIndeterminateDrawable();
        // Only this drawable type is tinted; any other indeterminate drawable is left as it is.
        if (drawable instanceof HwSeekableGravitationalLoadingDrawable) {
            ((HwSeekableGravitationalLoadingDrawable) drawable).setColor(tintColor);
        }
    }

    @SuppressLint("CustomViewStyleable")
    public final void applyStyleAttributes(AttributeSet attrs) {
        darkMode = UIModeUtil.isDarkMode();
        // Attributes are obtained through the application context from CommonUtil, not the view's
        // own context, and the typed array is used only to test whether tintLightColor is present.
        TypedArray ta = CommonUtil.getContext().obtainStyledAttributes(attrs, R.styleable.LightAndDarkStyleable);
        boolean hasTintLight = ta.hasValue(R.styleable.LightAndDarkStyleable_tintLightColor);
        ta.recycle();
        // The id is read from the raw attribute set in the app namespace, so it stays a resource
        // id that can be resolved again for either mode.
        if (hasTintLight) {
            lightColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto", "tintLightColor");
        }
        setLoadingDrawableColor(lightColorRes);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            setLoadingDrawableColor(lightColorRes);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean newMode = UIModeUtil.isDarkMode();
        if (visibility == View.VISIBLE && darkMode != newMode) {
            darkMode = UIModeUtil.isDarkMode();
            setLoadingDrawableColor(lightColorRes);
        }
    }
}
