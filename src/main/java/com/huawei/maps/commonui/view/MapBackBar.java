/*
 * A back bar with a tinted back icon and an optional title, both colored from color resource ids
 * so each can switch between light and dark colors. XML attributes set the icon, its color, the
 * title and the title color. The constructor then inflates the layout, tints and sets the icon,
 * and applies the title. The darkMode flag caches the system mode. Configuration and visibility
 * changes re-tint the icon and recolor the title only when that cached value differs from the
 * current mode.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.databinding.LayoutMapBackBarBinding;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

public class MapBackBar extends LinearLayout {
    public static final String TAG = MapBackBar.class.getSimpleName();

    public LayoutMapBackBarBinding binding;
    public Drawable icon;
    @ColorRes
    public int iconColor = R.color.hos_icon_color_primary;
    @ColorRes
    public int titleColor = R.color.hos_text_color_primary;
    /**
     * Captured at construction and compared with the current mode to decide whether a refresh is
     * needed.
     */
    public boolean darkMode = UIModeUtil.isDarkMode();

    public MapBackBar(Context context) {
        this(context, null);
    }

    public MapBackBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapBackBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapBackBar);

        if (typedArray.hasValue(R.styleable.MapBackBar_backBarIcon)) {
            icon = typedArray.getDrawable(R.styleable.MapBackBar_backBarIcon);
        }

        if (typedArray.hasValue(R.styleable.MapBackBar_backBarIconLightColor)) {
            // Stores a color resource id, not a color, because tintDrawable and updateTitleColor
            // convert it according to the mode.
            iconColor = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto",
                    "backBarIconLightColor");
        }

        if (typedArray.hasValue(R.styleable.MapBackBar_backBarTitleLightColor)) {
            titleColor = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto",
                    "backBarTitleLightColor");
        }

        String title = typedArray.getString(R.styleable.MapBackBar_backBarTitle);

        // Recycled after the last attribute read; the array must not be read after this.
        typedArray.recycle();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_map_back_bar, this, true);
        binding.setDark(darkMode);

        initIcon();
        tintDrawable(icon, iconColor);
        setTitleColorRefresh(titleColor);
        setTitleText(title);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // The listener goes on the back button only, not on the bar, and receives the bar as its
        // view. A null listener still installs a wrapper that does nothing.
        this.binding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(MapBackBar.this);
                }
            }
        });
    }

    public final void initIcon() {
        // Without an icon attribute, falls back to the drawable the layout put on the back button.
        if (icon == null) {
            icon = binding.backButton.getDrawable();
        }
        if (icon != null) {
            // Auto-mirroring flips the back arrow in right-to-left layouts.
            icon.setAutoMirrored(true);
            tintDrawable(icon, iconColor);
            binding.backButton.setImageDrawable(icon);
        }
    }

    public final void tintDrawable(Drawable logo, int colorResId) {
        if (logo == null) {
            return;
        }
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        Drawable wrapLogo = DrawableCompat.wrap(logo).mutate();
        // A resource id of 0 means no color, and the drawable is left untinted.
        if (colorResId == 0) {
            return;
        }

        // ColorDrawable and GradientDrawable get their fill color set directly; any other drawable
        // gets a tint.
        if (wrapLogo instanceof ColorDrawable) {
            ((ColorDrawable) wrapLogo).setColor(darkMode
                    ? DarkModelColorUtil.getDarkColor(colorResId) : DarkModelColorUtil.getColorInt(colorResId));
        } else if (wrapLogo instanceof GradientDrawable) {
            ((GradientDrawable) wrapLogo).setColor(darkMode
                    ? DarkModelColorUtil.getDarkColor(colorResId) : DarkModelColorUtil.getColorInt(colorResId));
        } else {
            DrawableCompat.setTint(wrapLogo, darkMode
                    ? DarkModelColorUtil.getDarkColor(colorResId) : DarkModelColorUtil.getColorInt(colorResId));
        }
    }

    public final void setTitleText(String title) {
        // A null or empty title hides the title view.
        binding.backBarTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        binding.backBarTitle.setText(title);
    }

    private void setTitleColorRefresh(@ColorRes int colorResId) {
        this.titleColor = colorResId;
        updateTitleColor();
    }

    public final void updateTitleColor() {
        int color = darkMode ? DarkModelColorUtil.getDarkColor(titleColor)
                : DarkModelColorUtil.getColorInt(titleColor);
        binding.backBarTitle.setTextColor(color);
    }

    public void setIconColor(@ColorRes int iconColor) {
        this.iconColor = iconColor;
        tintDrawable(icon, iconColor);
    }

    public void setIcon(int resId) {
        try {
            // If the resource is missing, the exception is logged and the previous icon stays in
            // place.
            icon = CommonUtil.getContext().getResources().getDrawable(resId);
            tintDrawable(icon, iconColor);
            binding.backButton.setImageDrawable(icon);
        } catch (Resources.NotFoundException e) {
            LogM.logDebug(TAG, "Resources NotFoundException");
        }
    }

    public void setTitle(int stringId) {
        // Sets the text from a string resource and, unlike setTitle(String), leaves visibility
        // unchanged.
        binding.backBarTitle.setText(stringId);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setTitleColor(@ColorRes int titleColor) {
        this.titleColor = titleColor;
        updateTitleColor();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares with the cached flag, so a configuration change without a mode switch does no
        // work.
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            binding.setDark(darkMode);
            tintDrawable(icon, iconColor);
            updateTitleColor();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Repeats the same mode check whenever the view becomes visible.
        if (visibility == VISIBLE && darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            binding.setDark(darkMode);
            tintDrawable(icon, iconColor);
            updateTitleColor();
        }
    }
}
