/*
 * Button that draws a start icon sized from XML attributes and offset so the icon and text sit
 * roughly centered together. The icon, background and text are colored from color resources
 * resolved for the current light or dark mode. initAttributes reads the attributes, sets
 * isDarkMode before any color is resolved and applies the first tint, and onLayout positions the
 * icon once the width is measured. Configuration changes and becoming visible re-resolve all
 * colors only when dark mode has flipped, and disabling the button halves its alpha.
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
import com.huawei.uikit.hwbutton.widget.HwButton;

/**
 * Custom button to customize image in button text
 */
public class MapRoadUgcCustomButton extends HwButton {
    /**
     * Resource id from android:textColor; setTextColorRes treats -1 as no resource and skips it.
     */
    @ColorRes
    public int textColorRes;
    /**
     * Tint for the icon and background; replaced by the tintLightColor attribute when present.
     */
    public int tintLightColorRes = R.color.hos_text_color_primary;

    public Drawable startDrawable;

    /**
     * Icon size in px, dp_24 when the attributes are absent.
     */
    public int drawableHeight;
    public int drawableWidth;
    public boolean isDarkMode;
    /**
     * Background captured at init; only this drawable is re-tinted on a mode flip, not a
     * background set later.
     */
    public Drawable originalBackground;

    public MapRoadUgcCustomButton(@NonNull Context context) {
        this(context, null);
    }

    public MapRoadUgcCustomButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MapRoadUgcCustomButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Solid ColorDrawable and GradientDrawable fills take the color directly and other drawables
     * get a tint; wrap and mutate keep the change from reaching drawables that share the same
     * resource state.
     */
    private void setDrawableTintColor(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        drawable = (DrawableCompat.wrap(drawable));
        drawable = drawable.mutate();
        int drawableLightColor = isDarkMode ? DarkModelColorUtil.getDarkColor(tintLightColorRes)
            : DarkModelColorUtil.getColorInt(tintLightColorRes);
        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(drawableLightColor);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(drawableLightColor);
        } else {
            DrawableCompat.setTint(drawable, drawableLightColor);
        }
    }

    @SuppressLint("CustomViewStyleable")
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightAndDarkStyleable);
        // Set before any color is resolved below, since setTextColorRes and updateTint both read
        // it.
        isDarkMode = UIModeUtil.isDarkMode();
        drawableWidth = typedArray.getDimensionPixelOffset(
                R.styleable.LightAndDarkStyleable_drawableStartWidth,
                getResources().getDimensionPixelOffset(R.dimen.dp_24));
        drawableHeight = typedArray.getDimensionPixelOffset(
                R.styleable.LightAndDarkStyleable_drawableStartHeight,
                getResources().getDimensionPixelOffset(R.dimen.dp_24));
        startDrawable = typedArray.getDrawable(R.styleable.LightAndDarkStyleable_buttonStartDrawable);
        originalBackground = getBackground();

        if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_tintLightColor)) {
            // Read as a resource id from the attribute set, not as a resolved color, so it can be
            // resolved again for the other mode later.
            tintLightColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto",
                    "tintLightColor");
        }
        textColorRes = DarkModelColorUtil.readColorRes(attrs,
                        "http://schemas.android.com/apk/res/android", "textColor");
        setTextColorRes(textColorRes);
        setClickable(true);
        setAllCaps(false);
        setEllipsize(TextUtils.TruncateAt.END);
        typedArray.recycle();
        // Runs after startDrawable and originalBackground are captured, so both receive the tint.
        updateTint();
    }

    public final void positionStartDrawable() {
        if (startDrawable == null) {
            return;
        }
        startDrawable.setAutoMirrored(true);
        String buttonStr = getText().toString();
        Rect rect = new Rect();
        getPaint().getTextBounds(buttonStr, 0, buttonStr.length(), rect);
        // Start offset that centers icon, text and a dp_10 gap, shifted back by dp_5; e.g. width
        // 300 px, icon 24, text 100 and those dimens at 10 and 5 px give (300-24-100-10)/2-5 = 78,
        // so the icon spans 78 to 102.
        int paddingStartPx = (getMeasuredWidth() - drawableWidth - rect.width() - (int) getResources()
            .getDimension(R.dimen.dp_10)) / 2 - (int) getResources().getDimension(R.dimen.dp_5);
        int drawableMarginStartPx = paddingStartPx + drawableWidth;
        startDrawable.setBounds(paddingStartPx, 0, drawableMarginStartPx, drawableHeight);
        // 204 of 255 is 80% opacity, reapplied at every positioning.
        startDrawable.setAlpha(204);
    }

    public final void updateTint() {
        setDrawableTintColor(startDrawable);
        setDrawableTintColor(originalBackground);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isDarkMode != UIModeUtil.isDarkMode()) {
            isDarkMode = UIModeUtil.isDarkMode();
            updateTint();
            setTextColorRes(textColorRes);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positioning waits for layout because it needs the measured width;
        // setCompoundDrawablesRelative keeps the bounds already set instead of computing its own.
        super.onLayout(changed, left, top, right, bottom);
        positionStartDrawable();
        setCompoundDrawablesRelative(startDrawable, null, null, null);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView,visibility);
        if (visibility != View.VISIBLE) return;
        if (isDarkMode != UIModeUtil.isDarkMode()) {
            isDarkMode = UIModeUtil.isDarkMode();
            updateTint();
            setTextColorRes(textColorRes);
        }
    }

    /**
     * Stores the id so a later mode flip can re-resolve it; -1 leaves both the stored id and the
     * current color unchanged.
     */
    public void setTextColorRes(@ColorRes int textColorRes) {
        if (textColorRes == -1) {
            return;
        }
        this.textColorRes = textColorRes;
        setTextColor(isDarkMode ? DarkModelColorUtil.getDarkColor(textColorRes)
                : DarkModelColorUtil.getColorInt(textColorRes));
    }

    /**
     * Changes the icon and background tint together.
     */
    public void setTintLightColor(@ColorRes int tintLightColor) {
        this.tintLightColorRes = tintLightColor;
        updateTint();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons draw at half opacity.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        // A raw color set here is not kept; the next mode flip replaces it with textColorRes's
        // color whenever that id isn't -1.
        super.setTextColor(color);
    }
}
