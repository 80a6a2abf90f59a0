/*
 * Image button that colors its image and background from color resource ids, resolving each
 * through DarkModelColorUtil to a dark or light color. init reads the resource ids and flags from
 * attributes, then captures the current image and background drawables and tints them. When the
 * dark-mode setting differs from the last one applied, the cached drawables are tinted again on a
 * configuration change, if changeWithConfig allows, and on becoming visible. Setting a new image
 * or background recaptures and tints it.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.huawei.uikit.hwimagebutton.widget.HwImageButton;

public class MapVectorGraphView extends HwImageButton {

    /**
     * A color resource id, not a color; 0 means leave the image untinted.
     */
    @ColorRes
    public int tintLightColor = R.color.hos_text_color_primary;

    /**
     * Background tint resource id; 0 likewise skips tinting.
     */
    public int backgroundTintLightColor = R.color.transparent;

    /**
     * Cached from getDrawable and getBackground by the apply methods; these are what mode switches
     * retint.
     */
    public Drawable imageDrawable;

    public Drawable backgroundDrawable;

    /**
     * Mode used for the last tint, compared with the current mode to detect a switch.
     */
    public boolean isDarkMode;

    /**
     * Gates only onConfigurationChanged; onVisibilityChanged retints regardless.
     */
    public boolean changeWithConfig = true;

    public boolean autoMirrored = true;

    public MapVectorGraphView(@NonNull Context context) {
        this(context, null);
    }

    public MapVectorGraphView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapVectorGraphView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Takes a color int, not a resource. Zeroing tintLightColor makes later retints return early,
     * so this tint survives dark-mode switches.
     */
    public void setTintLightColor(int color) {
        this.tintLightColor = 0;
        if (imageDrawable != null && color != 0) {
            imageDrawable = DrawableCompat.wrap(imageDrawable).mutate();
            DrawableCompat.setTint(imageDrawable, color);
        }
    }

    /**
     * for global color defs
     */
    public void setTintLightColorRes(int colorRes) {
        // Keeps the resource id so later mode switches retint with it.
        this.tintLightColor = colorRes;
        tintDrawable(imageDrawable, colorRes);
    }

    @SuppressLint({"CustomViewStyleable"})
    public final void init(Context context, AttributeSet attrs) {
        this.isDarkMode = UIModeUtil.isDarkMode();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightAndDarkStyleable);

        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_tintLightColor)) {
            // The raw resource id is kept rather than a resolved color, so it can be mapped to a
            // dark color later.
            this.tintLightColor = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto", "tintLightColor");
        }
        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_backgroundTintLightColor)) {
            this.backgroundTintLightColor = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto", "backgroundTintLightColor");
        }
        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_changeWithConfig)) {
            this.changeWithConfig = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "changeWithConfig", true);
        }
        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_android_autoMirrored)) {
            this.autoMirrored = typedArray.getBoolean(R.styleable.LightAndDarkStyleable_android_autoMirrored, true);
        }

        typedArray.recycle();

        applyImageTint();
        applyBackgroundTint();
        tintDrawable(imageDrawable, tintLightColor);
        tintDrawable(backgroundDrawable, backgroundTintLightColor);
    }

    /**
     * Mutating keeps the tint from reaching other users of the same drawable state. ColorDrawable
     * and GradientDrawable get their fill color replaced; any other drawable is tinted.
     */
    public final void tintDrawable(Drawable drawable, int tintColor) {
        if (drawable == null) {
            return;
        }

        drawable = DrawableCompat.wrap(drawable).mutate();
        // A zero id means no tint is set.
        if (tintColor == 0) {
            return;
        }

        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(isDarkMode ? DarkModelColorUtil.getDarkColor(tintColor) : DarkModelColorUtil.getColorInt(tintColor));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(isDarkMode ? DarkModelColorUtil.getDarkColor(tintColor) : DarkModelColorUtil.getColorInt(tintColor));
        } else {
            DrawableCompat.setTint(drawable, isDarkMode ? DarkModelColorUtil.getDarkColor(tintColor) : DarkModelColorUtil.getColorInt(tintColor));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isDarkMode != UIModeUtil.isDarkMode() && changeWithConfig) {
            isDarkMode = UIModeUtil.isDarkMode();

            tintDrawable(imageDrawable, tintLightColor);
            tintDrawable(backgroundDrawable, backgroundTintLightColor);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Catches mode switches that happened while the view was hidden.
            if (isDarkMode != UIModeUtil.isDarkMode()) {
                isDarkMode = UIModeUtil.isDarkMode();

                tintDrawable(imageDrawable, tintLightColor);
                tintDrawable(backgroundDrawable, backgroundTintLightColor);
            }
        }
    }

    @Deprecated
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // Recaptures the new background so it is tinted and later switches reach it.
        applyBackgroundTint();
    }

    public void setBackgroundColorRes(@ColorRes int colorRes) {
        this.backgroundTintLightColor = colorRes;
        tintDrawable(backgroundDrawable, colorRes);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Recaptures the new image so it is tinted and later switches reach it.
        applyImageTint();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the cache even when the view has no image, so a null image stops later retints.
     */
    public final void applyImageTint() {
        Drawable imageSrc = getDrawable();
        imageDrawable = imageSrc;
        if (imageSrc != null) {
            imageDrawable.setAutoMirrored(autoMirrored);
            tintDrawable(imageDrawable, tintLightColor);
        }
    }

    public final void applyBackgroundTint() {
        Drawable background = getBackground();
        backgroundDrawable = background;
        if (background != null) {
            backgroundDrawable.setAutoMirrored(autoMirrored);
            tintDrawable(backgroundDrawable, backgroundTintLightColor);
        }
    }
}
