/*
 * A time picker fixed to 24-hour mode that recolours its spinner text and selection divider for
 * light or dark mode. The mode is read from the system UI mode at construction and cached in
 * darkMode. A configuration change, or becoming visible, reads the mode again and calls
 * refreshColors only when it differs. refreshColors reads the cached field rather than asking the
 * system, so the field must be updated before it runs.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwtimepicker.widget.HwTimePicker;

/**
 * Map custom TimePicker
 */
public class MapCustomTimePicker extends HwTimePicker {
    public static final String TAG = MapCustomTimePicker.class.getSimpleName();
    /**
     * Dark enabled
     */
    public boolean darkMode;

    public MapCustomTimePicker(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Map custom TimePicker
     *
     * @param context View context
     * @param attrs   Attr set
     */
    public MapCustomTimePicker(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initPicker();
    }

    public MapCustomTimePicker(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPicker();
    }

    public final void initPicker() {
        // The mode is cached before refreshColors, which reads darkMode rather than the system.
        darkMode = UIModeUtil.isDarkMode();
        refreshColors();

        setIs24HoursSystem(true);
        // Turns off the five-minute step for the minute spinner.
        setIsMinuteIntervalFiveMinute(false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            refreshColors();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Catches mode changes that happened while the picker was hidden.
        if (visibility == View.VISIBLE && darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            refreshColors();
        }
    }

    public final void refreshColors() {
        LogM.logDebug(TAG, "refreshColor appDarkMode:" + darkMode);

        // Selected and unselected values get the same primary colour; in dark mode the _dark
        // resource is resolved through getDarkColor.
        setSpinnersSelectorPaintColor(
                darkMode ? DarkModelColorUtil.getDarkColor(R.color.hos_text_color_primary_dark)
                        : DarkModelColorUtil.getColorInt(R.color.hos_text_color_primary));

        setSpinnersUnselectedPaintColor(
                darkMode ? DarkModelColorUtil.getDarkColor(R.color.hos_text_color_primary_dark)
                        : DarkModelColorUtil.getColorInt(R.color.hos_text_color_primary));

        int dstColor = darkMode ? DarkModelColorUtil.getDarkColor(R.color.hos_color_divider_dark)
                : DarkModelColorUtil.getColorInt(R.color.hos_color_divider);
        Drawable backgroundDrawable = getSpinnersSelectionDivider();
        // Mutated so the recolour doesn't spread to other users of the same divider drawable.
        backgroundDrawable = DrawableCompat.wrap(backgroundDrawable).mutate();

        // Only a gradient divider is recoloured; other drawable types keep their colour.
        if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(dstColor);
        }
    }
}
