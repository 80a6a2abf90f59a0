/*
 * Check box whose end compound drawable is a light or dark selector picked from the current UI
 * mode. The selector is swapped again when a configuration change or becoming visible reveals a
 * mode flip.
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

public class MapCustomCheckBox extends HwCheckBox {

    /**
     * Mode of the selector currently installed.
     */
    public boolean darkMode;

    public MapCustomCheckBox(Context context) {
        this(context, null);
    }

    public MapCustomCheckBox(Context context, AttributeSet attrs) {
        // The superclass picks its own default style attribute here, so init runs once in this
        // constructor as well.
        super(context, attrs);
        initDarkMode();
        updateDrawable();
    }

    public MapCustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDarkMode();
        updateDrawable();
    }

    public final void initDarkMode() {
        darkMode = UIModeUtil.isDarkMode();
    }

    /**
     * The start, top and bottom compound drawables are cleared because null is passed for them;
     * the end selector is set at its intrinsic size.
     */
    public final void updateDrawable() {
        Drawable drawableEnd;
        if (darkMode) {
            drawableEnd = getResources().getDrawable(R.drawable.map_checkbox_selector_dark);
        } else {
            drawableEnd = getResources().getDrawable(R.drawable.map_checkbox_selector);
        }

        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Loads a new selector only when the mode actually changed.
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateDrawable();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Repeats the check on becoming visible, so a box that was hidden shows the right
        // selector.
        if (visibility == VISIBLE) {
            if (darkMode != UIModeUtil.isDarkMode()) {
                darkMode = UIModeUtil.isDarkMode();
                updateDrawable();
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }
}
