/*
 * Button that colors its text and tints its background and an optional start drawable, all from
 * color resource ids resolved for light or dark mode. Construction reads size, drawable and color
 * attributes, caches the background, and applies the text color and tints. The cached darkMode
 * field decides which variant is used, and configuration changes or becoming visible reapply both
 * when UIModeUtil reports a flip. Every layout pass repositions the start drawable against the
 * measured width and text width, then attaches it as the start compound drawable.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class MapCustomButton extends HwButton {
    public boolean darkMode;

    @ColorRes
    public int textColorRes;
    /**
     * Default tint, used unless the XML sets tintLightColor.
     */
    public int tintLightColorRes = R.color.hos_text_color_primary;

    /**
     * Start drawable size in pixels, defaulting to the dp_24 dimension when it is not set in XML.
     */
    public int drawableStartWidth;
    public int drawableStartHeight;

    public Drawable startDrawable;
    /**
     * Captured once during construction, so a background set later is not tinted by mode changes.
     */
    public Drawable backgroundDrawable;

    /**
     * Create the CustomButton
     *
     * @param context Context
     */
    public MapCustomButton(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Create the CustomButton
     *
     * @param context      Context
     * @param attrsFromXML The attribute set.
     */
    public MapCustomButton(@NonNull Context context, AttributeSet attrsFromXML) {
        super(context, attrsFromXML);
        initAttributes(context, attrsFromXML);
    }

    /**
     * Create the CustomButton
     *
     * @param context      Context
     * @param attrsFromXML The attribute set.
     * @param defStyle     The def style.
     */
    public MapCustomButton(@NonNull Context context, AttributeSet attrsFromXML, int defStyle) {
        super(context, attrsFromXML, defStyle);
        initAttributes(context, attrsFromXML);
    }

    @SuppressLint("CustomViewStyleable")
    public final void initAttributes(Context context, AttributeSet attrsFromXML) {
        String RES_AUTO_NAMESPACE = "http://schemas.android.com/apk/res-auto";
        String ANDROID_STYLE_NAMESPACE = "http://schemas.android.com/apk/res/android";
        TypedArray typedArray = context.obtainStyledAttributes(attrsFromXML, R.styleable.LightAndDarkStyleable);

        darkMode = UIModeUtil.isDarkMode();
        int defaultDrawableSize = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        drawableStartWidth = typedArray.getDimensionPixelOffset(R.styleable.LightAndDarkStyleable_drawableStartWidth,
                defaultDrawableSize);
        drawableStartHeight = typedArray.getDimensionPixelOffset(R.styleable.LightAndDarkStyleable_drawableStartHeight,
                defaultDrawableSize);
        startDrawable = typedArray.getDrawable(R.styleable.LightAndDarkStyleable_buttonStartDrawable);
        backgroundDrawable = getBackground();

        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_tintLightColor)) {
            // hasValue only checks that the attribute is present; the resource id itself is read
            // from the raw app-namespace attribute.
            tintLightColorRes = DarkModelColorUtil.readColorRes(attrsFromXML, RES_AUTO_NAMESPACE, "tintLightColor");
        }

        textColorRes = DarkModelColorUtil.readColorRes(attrsFromXML, ANDROID_STYLE_NAMESPACE, "textColor");

        // When the read id is -1, setTextColorRes returns at once and the text keeps its current
        // color.
        setTextColorRes(textColorRes);

        setClickable(true);
        setAllCaps(true);
        setEllipsize(TextUtils.TruncateAt.END);

        typedArray.recycle();
        updateTintColors();
    }

    public final void layoutStartDrawable() {
        if (startDrawable == null) {
            return;
        }
        startDrawable.setAutoMirrored(true);
        CharSequence showText = getText();
        String text = showText.toString();
        Rect bounds = new Rect();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        int drawMarginSize = (int) ((getResources().getDimension(R.dimen.dp_10)));
        // The offset centers the drawable, a dp_10 gap and the text, then shifts left by dp_5. For
        // example, at width 300 px with a 24 px drawable, 100 px of text and dimensions of 10 and
        // 5 px: (300 - 24 - 100 - 10) / 2 - 5 = 78, giving horizontal bounds 78..102.
        int drawableLeft = ((getMeasuredWidth() - drawableStartWidth - textWidth) - drawMarginSize) / 2
                - (int) ((this.getResources().getDimension(R.dimen.dp_5)));
        int drawableRight = drawableLeft + drawableStartWidth;
        int drawableBottom = drawableStartHeight;
        startDrawable.setBounds(drawableLeft, 0, drawableRight, drawableBottom);
        // Drawn at partial opacity, 0xcc out of 0xff.
        startDrawable.setAlpha(0xcc);
    }

    private void setDrawableTintColor(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // mutate() keeps the tint from spreading to other drawables from the same resource. Color
        // and gradient fills are replaced, and other types are tinted.
        drawable = DrawableCompat.wrap(drawable).mutate();
        int currentColor;
        // Uses the cached darkMode field, so that field must be updated before retinting.
        if (darkMode) {
            currentColor = DarkModelColorUtil.getDarkColor(tintLightColorRes);
        } else {
            currentColor = DarkModelColorUtil.getColorInt(tintLightColorRes);
        }
        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(currentColor);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(currentColor);
        } else {
            DrawableCompat.setTint(drawable, currentColor);
        }
    }

    public final void updateTintColors() {
        setDrawableTintColor(startDrawable);
        setDrawableTintColor(backgroundDrawable);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a real flip, both tints and the text color are redone from the stored resource ids.
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateTintColors();
            setTextColorRes(textColorRes);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds depend on the measured width and the current text, so they are recomputed on
        // every layout before being attached. The relative setter keeps these bounds instead of
        // using intrinsic ones.
        layoutStartDrawable();
        setCompoundDrawablesRelative(startDrawable, null, null, null);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Same flip check when the view becomes visible again.
        if (visibility == VISIBLE) {
            if (darkMode != UIModeUtil.isDarkMode()) {
                darkMode = UIModeUtil.isDarkMode();
                updateTintColors();
                setTextColorRes(textColorRes);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons are drawn at half opacity.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Set the text color
     *
     * @param textColorRes textColorRes
     */
    public void setTextColorRes(@ColorRes int textColorRes) {
        // -1 is treated as no resource, so the call returns without storing or applying anything.
        if (textColorRes == -1) return;
        this.textColorRes = textColorRes;
        setTextColor(darkMode ? DarkModelColorUtil.getDarkColor(textColorRes)
                : DarkModelColorUtil.getColorInt(textColorRes));
    }

    /**
     * Set the tint color of the start drawable and background
     *
     * @param tintLightColorRes tintLightColorRes
     */
    public void setTintLightColor(@ColorRes int tintLightColorRes) {
        // Stored so later mode switches reuse it, and applied at once.
        this.tintLightColorRes = tintLightColorRes;
        updateTintColors();
    }

    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        // Raw colors set here are not remembered, so a mode flip replaces them with the color from
        // textColorRes.
        super.setTextColor(color);
    }
}
