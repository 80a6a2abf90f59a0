/*
 * Constraint layout that recolors its background from a tint color resource for light or dark mode
 * and can draw an error stroke. Construction caches the mode and the background, then applies the
 * fill. When a configuration change or becoming visible shows a mode flip, both the fill and the
 * stroke are redone. The stroke depends on the public showError flag and is drawn only on a
 * GradientDrawable background.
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
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

public class MapCustomConstraintLayout extends ConstraintLayout {
    /**
     * Captured from getBackground once during construction and then replaced by its mutated
     * wrapper, so a background set later is not recolored.
     */
    public Drawable background;

    /**
     * Read only by applyErrorStroke, so changing it alone redraws nothing.
     */
    public boolean showError;

    /**
     * White is the default tint unless the XML provides tintLightColor.
     */
    public int tintLightColorRes = R.color.white;

    public boolean darkMode;

    /**
     * Create the MapCustomConstraintLayout
     *
     * @param context Context
     */
    public MapCustomConstraintLayout(Context context) {
        this(context, null);
    }

    /**
     * Create the MapCustomConstraintLayout
     *
     * @param context      Context
     * @param attrsFromXML The attribute set.
     */
    public MapCustomConstraintLayout(Context context, AttributeSet attrsFromXML) {
        // Both shorter constructors end in the three-argument one with defStyle 0, so attributes
        // are parsed once per construction.
        this(context, attrsFromXML, 0);
    }

    /**
     * Create the MapCustomConstraintLayout
     *
     * @param context      Context
     * @param attrsFromXML The attribute set.
     * @param defStyle     The def style.
     */
    public MapCustomConstraintLayout(Context context, AttributeSet attrsFromXML, int defStyle) {
        super(context, attrsFromXML, defStyle);
        initFromAttributes(context, attrsFromXML);
    }

    @SuppressLint("CustomViewStyleable")
    public final void initFromAttributes(Context context, AttributeSet attrsFromXML) {
        darkMode = UIModeUtil.isDarkMode();

        TypedArray typedArray = context.obtainStyledAttributes(attrsFromXML, R.styleable.LightAndDarkStyleable);

        // Only checks that the attribute is present in the typed array; the id comes from the raw
        // app-namespace attribute.
        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_tintLightColor)) {
            tintLightColorRes = DarkModelColorUtil.readColorRes(attrsFromXML,
                    "http://schemas.android.com/apk/res-auto", "tintLightColor");
        }

        typedArray.recycle();
        background = getBackground();
        applyBackgroundColor();
    }

    public final void applyBackgroundColor() {
        if (background == null) {
            return;
        }
        // mutate() keeps the new fill from spreading to other drawables from the same resource.
        // Color and gradient fills are set directly, and other types are tinted.
        background = DrawableCompat.wrap(background).mutate();
        if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(darkMode ? DarkModelColorUtil.getDarkColor(tintLightColorRes)
                    : DarkModelColorUtil.getColorInt(tintLightColorRes));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(darkMode ? DarkModelColorUtil.getDarkColor(tintLightColorRes)
                    : DarkModelColorUtil.getColorInt(tintLightColorRes));
        } else {
            DrawableCompat.setTint(background, darkMode ? DarkModelColorUtil.getDarkColor(tintLightColorRes)
                    : DarkModelColorUtil.getColorInt(tintLightColorRes));
        }
    }

    public final void applyErrorStroke() {
        if (background == null) {
            return;
        }
        background = DrawableCompat.wrap(background).mutate();
        // With showError false the color is 0, which is fully transparent, so the one-pixel stroke
        // is invisible. With it true, the dark or light error resource is chosen by mode, and both
        // are resolved via getColorInt.
        int strokeColor = showError
                ? darkMode ? DarkModelColorUtil.getColorInt(R.color.hos_color_error_dark)
                        : DarkModelColorUtil.getColorInt(R.color.hos_color_error)
                : 0;
        // Only gradient backgrounds accept a stroke; other drawable types are left without one.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(1, strokeColor);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On a real flip, the fill is recolored first and the stroke is reapplied, both on the
        // same mutated background.
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            applyBackgroundColor();
            applyErrorStroke();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Same flip check when the layout becomes visible again.
        if (visibility == VISIBLE) {
            if (darkMode != UIModeUtil.isDarkMode()) {
                darkMode = UIModeUtil.isDarkMode();
                applyBackgroundColor();
                applyErrorStroke();
            }
        }
    }
}
