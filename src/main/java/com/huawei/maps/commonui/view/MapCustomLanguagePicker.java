/*
 * Number picker that colours its selected text, secondary text and selection divider for light or
 * dark mode. The mode comes from a DarkModeStrategy built from the view's context and attributes,
 * and the darkMode flag caches its last answer. updateViewColors recomputes every colour from the
 * strategy, while updateColorsOnDarkModeChange calls it only when the strategy's answer differs
 * from the cache. That check runs on configuration changes and whenever the picker becomes
 * visible. init must create the strategy before the first colour update, because updateViewColors
 * dereferences it.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.adapter.DarkModeStrategy;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.uikit.phone.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

public class MapCustomLanguagePicker extends HwAdvancedNumberPicker {
    /**
     * Used for both the focused and the unfocused selected text.
     */
    @ColorRes
    public final int accentColorRes = R.color.hos_color_accent;

    @ColorRes
    public final int primaryTextColorRes = R.color.hos_text_color_primary;

    /**
     * Decides the mode; created once in initDarkModeStrategy and asked again on every check.
     */
    public DarkModeStrategy darkModeStrategy;

    public boolean darkMode;

    public MapCustomLanguagePicker(@NonNull Context context) {
        this(context, null);
    }

    public MapCustomLanguagePicker(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MapCustomLanguagePicker(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    public final void init(Context context, AttributeSet attrs) {
        initDarkModeStrategy(context, attrs);
        updateViewColors();
    }

    public final void updateColorsOnDarkModeChange() {
        // The strategy is asked afresh rather than trusting the cached flag, so a change in what
        // it resolves is picked up here.
        if (darkMode != darkModeStrategy.resolveDarkMode()) {
            darkMode = darkModeStrategy.resolveDarkMode();
            updateViewColors();
            LogM.logDebug("MapCustomLanguagePicker", " updateViewColorOnDarkModeChg curDarkMode: " + darkMode);
        }
    }

    /**
     * Reads the mode from the strategy, not from darkMode, so it paints by the current answer.
     * Example: in dark mode both selected-text colours become the dark colour of hos_color_accent
     * and the divider is hos_divider_dark.
     */
    public final void updateViewColors() {
        setSelectedFocusedTextColor(darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(accentColorRes)
            : DarkModelColorUtil.getColorInt(accentColorRes));
        setSelectedUnfocusedTextColor(darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(accentColorRes)
            : DarkModelColorUtil.getColorInt(accentColorRes));
        setSecondaryPaintColor(darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(primaryTextColorRes)
            : DarkModelColorUtil.getColorInt(primaryTextColorRes));
        if (darkModeStrategy.resolveDarkMode()) {
            setSelectionDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.hos_divider_dark, null));
        } else {
            setSelectionDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.hos_divider, null));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColorsOnDarkModeChange();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hidden pickers are not repainted; the check runs again once they become visible.
        if (visibility == View.VISIBLE) {
            updateColorsOnDarkModeChange();
        }
    }

    public final void initDarkModeStrategy(@NonNull Context context, AttributeSet attrs) {
        darkModeStrategy = new DarkModeStrategy(context, attrs);
        darkMode = darkModeStrategy.resolveDarkMode();
    }
}
