/*
 * Check box whose end compound drawable switches between a dark selector and a larger light
 * selector to match the UI mode. Construction reads the mode into darkMode and then picks the
 * drawable. Configuration changes and becoming visible re-read the mode and swap the drawable only
 * when it differs from the cached flag, so the resource is not reloaded needlessly.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;

/**
 * Check box with a larger end drawable that follows the dark mode.
 */
public class MapLargerCustomCheckBox extends HwCheckBox {
    /**
     * Cached UI mode used to pick the drawable; it must be refreshed before updateCompoundDrawable
     * runs, or the selector for the other mode is shown.
     */
    public boolean darkMode;

    public MapLargerCustomCheckBox(Context context) {
        this(context, null);
    }

    public MapLargerCustomCheckBox(Context context, AttributeSet attrs) {
        // The superclass picks its own default style attribute here.
        super(context, attrs);
        refreshDarkMode();
        updateCompoundDrawable();
    }

    /**
     * The dark-mode flag is read before the end drawable is chosen.
     */
    public MapLargerCustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDarkMode();
        updateCompoundDrawable();
    }

    public final void refreshDarkMode() {
        darkMode = UIModeUtil.isDarkMode();
    }

    public final void updateCompoundDrawable() {
        Drawable checkBoxFinalDrawable;
        // Dark mode selects the dark selector, otherwise the larger light one; the drawable goes
        // in the end slot with its intrinsic size as its bounds.
        if (darkMode) {
            checkBoxFinalDrawable = getResources().getDrawable(R.drawable.map_checkbox_selector_dark);
        } else {
            checkBoxFinalDrawable = getResources().getDrawable(R.drawable.map_checkbox_selector_larger);
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkBoxFinalDrawable, null);
    }

    @Override
    public void setChecked(boolean isChecked) {
        super.setChecked(isChecked);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateCompoundDrawable();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Same compare-then-swap as in onConfigurationChanged, run each time the view becomes
            // visible.
            if (darkMode != UIModeUtil.isDarkMode()) {
                darkMode = UIModeUtil.isDarkMode();
                updateCompoundDrawable();
            }
        }
    }
}
