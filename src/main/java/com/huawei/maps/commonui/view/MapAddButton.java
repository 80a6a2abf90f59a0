/*
 * Inflates the select-POI button layout into this view and sets its look through the binding's
 * selected flag, which here stands for dark mode.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.databinding.SelectPoiButtonBinding;
import com.huawei.maps.commonui.utils.UIModeUtil;

public class MapAddButton extends LinearLayout {

    public SelectPoiButtonBinding binding;

    public MapAddButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.select_poi_button, this, true);
        // The mode is read once, at construction. Later mode changes take effect only through
        // setDark.
        boolean shouldUseDarkMode = UIModeUtil.isDarkMode();
        binding.setSelected(shouldUseDarkMode);
    }

    public void setDark(boolean isDark) {
        binding.setSelected(isDark);
    }
}
