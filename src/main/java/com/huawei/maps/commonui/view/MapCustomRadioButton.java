/*
 * Radio button whose check drawable follows either the system dark mode or a fixed mode chosen by
 * the caller. Without the isSelfModel attribute, the darkMode flag tracks UIModeUtil at
 * construction, on configuration changes and when the button becomes visible. Once isSelfModel is
 * given in the layout or setSelfModel is called, hasSelfModel pins the flag and those system
 * checks no longer change it. updateButtonDrawable maps the flag to one of two selector drawables.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;

public class MapCustomRadioButton extends HwRadioButton {
    public boolean darkMode = false;

    /**
     * True once the mode is fixed by the attribute or by setSelfModel; nothing here resets it, so
     * tracking of the system mode does not resume.
     */
    public boolean hasSelfModel = false;

    public MapCustomRadioButton(Context context) {
        this(context, null);
    }

    public MapCustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MapCustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        darkMode = UIModeUtil.isDarkMode();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightAndDarkStyleable);
        hasSelfModel = typedArray.hasValue(R.styleable.LightAndDarkStyleable_isSelfModel);
        if (hasSelfModel) {
            // The attribute's value becomes the mode: true gives the dark drawable and false the
            // light one, whatever the system setting.
            darkMode = typedArray.getBoolean(R.styleable.LightAndDarkStyleable_isSelfModel, false);
        }
        updateButtonDrawable();
        typedArray.recycle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (darkMode != UIModeUtil.isDarkMode() && !hasSelfModel) {
            darkMode = UIModeUtil.isDarkMode();
            updateButtonDrawable();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean newMode = UIModeUtil.isDarkMode();
        if (visibility == View.VISIBLE && darkMode != newMode && !hasSelfModel) {
            darkMode = UIModeUtil.isDarkMode();
            updateButtonDrawable();
        }
    }

    /**
     * Calling this with false also pins the mode, to light, and stops the button from following
     * the system.
     */
    public void setSelfModel(boolean darkModel) {
        hasSelfModel = true;
        this.darkMode = darkModel;
        updateButtonDrawable();
    }

    public final void updateButtonDrawable() {
        setButtonDrawable(darkMode ? R.drawable.map_hwradiobutton_selector_emui_dark : R.drawable.map_hwradiobutton_selector_emui);
    }
}
